/*
 * Forwards each SCAComponent call made on this Tinfi component interface to its impl object,
 * passing arguments and return values through unchanged. Every method first checks impl and, when
 * it is null, throws NullPointerException saying the complementary interface is not bound. No
 * state is kept beyond the inherited fields, and calls need no particular order. The full
 * constructor hands owner, name, type, the internal flag and impl straight to
 * TinfiComponentInterface.
 */
package com.sellefen.easycommons.sca.helper.api;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.ow2.frascati.tinfi.TinfiComponentInterface;

public class SCAComponentFcInItf extends
		TinfiComponentInterface<SCAComponent> implements SCAComponent {

	/**
	 * Default constructor for the component interface type.
	 */
	public SCAComponentFcInItf() {
	}

	/**
	 * Constructor for the component interface type.
	 * 
	 * @see TinfiComponentInterface#TinfiComponentInterface(Component, String,
	 *      Type, boolean, Object)
	 */
	public SCAComponentFcInItf(Component owner, String name, Type type,
			boolean isInternal, Object impl) {
		super(owner, name, type, isInternal, impl);
	}

	@Override
	public String getName() {
		// The same null check opens all seven methods, and impl is read again at each call; an
		// SCAException or any other exception thrown by impl passes through untouched.
		if (this.impl == null)
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		else {
			String ret = impl.getName();
			return ret;
		}
	}

	@Override
	public void startSCAComponent() throws SCAException {
		if (this.impl == null)
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		else {
			impl.startSCAComponent();

		}
	}

	@Override
	public void stopSCAComponent() throws SCAException {
		if (this.impl == null)
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		else {
			impl.stopSCAComponent();

		}
	}

	@Override
	public void createSCAComponent() throws SCAException {
		if (this.impl == null)
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		else {
			impl.createSCAComponent();

		}
	}

	@Override
	public void setName(String name) {
		if (this.impl == null)
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		else {
			// The name, null included, goes to impl without any check here.
			impl.setName(name);

		}
	}

	@Override
	public Component getComponent() {
		if (this.impl == null)
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		else {
			Component ret = impl.getComponent();
			return ret;
		}
	}

	@Override
	public void destroySCAComponent() throws SCAException {
		if (this.impl == null)
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
		else {
			impl.destroySCAComponent();

		}
	}

}
