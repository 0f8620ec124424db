/*
 * Service reference for SCAComponent that forwards each business method to the wrapped service,
 * passing arguments, results and exceptions through unchanged.
 */
package com.sellefen.easycommons.sca.helper.api;

import org.objectweb.fractal.api.Component;
import org.ow2.frascati.tinfi.oasis.ServiceReferenceImpl;

public class SCAComponentFcSR
	extends ServiceReferenceImpl<SCAComponent>
	implements SCAComponent
{

	public SCAComponentFcSR(Class<SCAComponent> businessInterface, SCAComponent service) {
		super(businessInterface, service);
	}

	@Override
	public SCAComponent getService() {
		// Returns this reference rather than the wrapped service, so callers keep going through
		// the forwarding methods below.
		return this;
	}
	
	public void startSCAComponent() throws SCAException {
		service.startSCAComponent();

	}
	
	public void destroySCAComponent() throws SCAException {
		service.destroySCAComponent();

	}
	
	public String getName() {
		String ret = service.getName();
		return ret;
	}
	
	public Component getComponent() {
		Component ret = service.getComponent();
		return ret;
	}
	
	public void stopSCAComponent() throws SCAException {
		service.stopSCAComponent();

	}
	
	public void createSCAComponent() throws SCAException {
		service.createSCAComponent();

	}
	
	public void setName(String name) {
		service.setName(name);

	}

}
