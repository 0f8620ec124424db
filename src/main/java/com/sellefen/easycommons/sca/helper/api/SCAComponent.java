package com.sellefen.easycommons.sca.helper.api;

import org.objectweb.fractal.api.Component;

/**
 * An object that builds, runs and names its own Tinfi component.
 */
public interface SCAComponent {

	String getName();

	void setName(String name);

	Component getComponent();

	void createSCAComponent() throws SCAException;

	void startSCAComponent() throws SCAException;

	void stopSCAComponent() throws SCAException;

	void destroySCAComponent() throws SCAException;

}
