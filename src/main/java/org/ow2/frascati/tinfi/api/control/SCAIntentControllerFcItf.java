/*
 * Wraps a component's sca-intent-controller interface so that each SCAIntentController call is
 * forwarded, with the same arguments, to the object held in impl, and any result comes back
 * unchanged. The wrapper keeps no state besides impl and does no work of its own. The only
 * required order is that setFcItfImpl must supply a non-null target before any controller method
 * is used; until then every method throws a NullPointerException. Each method declares the same
 * throws clause as the interface method it forwards to, so checked exceptions from the target
 * reach the caller with their own type.
 */
package org.ow2.frascati.tinfi.api.control;

import java.lang.annotation.Annotation;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

/**
 * The interface class for the Fractal interface named
 * <code>sca-intent-controller</code>.
 */
public class SCAIntentControllerFcItf extends BasicComponentInterface
		implements SCAIntentController {

	/**
	 * The implementation of this interface (may be a
	 * <code>ComponentServerInterface</code> or a
	 * <code>ComponentClientInterface</code>, or, if an interceptor class was
	 * generated, an interceptor for one of these two interfaces).
	 */
	private SCAIntentController impl;

	/**
	 * Does nothing.
	 */
	public SCAIntentControllerFcItf() {
	}

	/**
	 * Calls the corresponding super constructor.
	 */
	public SCAIntentControllerFcItf(final Component component,
			final String name, final Type type, final boolean isInternal,
			final Object implementation) {
		// This constructor does not assign impl itself; the five values go to
		// BasicComponentInterface as they are.
		super(component, name, type, isInternal, implementation);
	}

	/**
	 * Returns {@link #impl}.
	 */
	public Object getFcItfImpl() {
		// Returns the delegate as a plain Object, or null while nothing has been set.
		return this.impl;
	}

	/**
	 * Sets {@link #impl} to the given value.
	 */
	public void setFcItfImpl(final Object implementation) {
		// A non-SCAIntentController argument fails here at once with ClassCastException instead of
		// at the first forwarded call. Null passes the cast and puts the wrapper back in the state
		// where every method throws NullPointerException.
		this.impl = (SCAIntentController) implementation;
	}

	// -------------------------------------------------------------------------
	// Implementation of the SCAIntentController interface
	// -------------------------------------------------------------------------

	public void removeFcIntentHandler(
			final org.ow2.frascati.tinfi.api.IntentHandler arg0)
			throws org.objectweb.fractal.api.control.IllegalLifeCycleException {
		// This guard is repeated in every method. With no delegate, the call fails with this
		// explicit message instead of a bare NullPointerException from the dereference below.
		if (this.impl == null) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface "
							+ "whose complementary interface is not bound.");
		}
		// Pure pass-through; an IllegalLifeCycleException raised by the delegate propagates
		// unchanged.
		this.impl.removeFcIntentHandler(arg0);
	}

	@SuppressWarnings("unchecked")
	public void removeFcIntentHandler(
			final org.ow2.frascati.tinfi.api.IntentHandler arg0,
			final String arg1)
			throws org.objectweb.fractal.api.NoSuchInterfaceException,
			org.objectweb.fractal.api.control.IllegalLifeCycleException {
		if (this.impl == null) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface "
							+ "whose complementary interface is not bound.");
		}
		// This overload with an interface name in arg1 also declares NoSuchInterfaceException, so
		// that exception from the delegate passes through with its own type.
		this.impl.removeFcIntentHandler(arg0, arg1);
	}

	@SuppressWarnings("unchecked")
	public void removeFcIntentHandler(
			final org.ow2.frascati.tinfi.api.IntentHandler arg0,
			final String arg1, final java.lang.reflect.Method arg2)
			throws org.objectweb.fractal.api.NoSuchInterfaceException,
			java.lang.NoSuchMethodException,
			org.objectweb.fractal.api.control.IllegalLifeCycleException {
		if (this.impl == null) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface "
							+ "whose complementary interface is not bound.");
		}
		// The variant taking a reflected Method in arg2 adds NoSuchMethodException to the checked
		// exceptions that pass through.
		this.impl.removeFcIntentHandler(arg0, arg1, arg2);
	}

	@SuppressWarnings("unchecked")
	public <T extends Annotation> void addFcIntentHandler(
			final org.ow2.frascati.tinfi.api.IntentHandler arg0,
			final java.lang.Class<T> arg1, final String arg2)
			throws org.objectweb.fractal.api.control.IllegalLifeCycleException {
		if (this.impl == null) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface "
							+ "whose complementary interface is not bound.");
		}
		// T only ties arg1 to an annotation class, and the forwarded call keeps the same T.
		this.impl.addFcIntentHandler(arg0, arg1, arg2);
	}

	@SuppressWarnings("unchecked")
	public void addFcIntentHandler(
			final org.ow2.frascati.tinfi.api.IntentHandler arg0,
			final org.ow2.frascati.tinfi.api.InterfaceMethodFilter arg1)
			throws org.objectweb.fractal.api.control.IllegalLifeCycleException {
		if (this.impl == null) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface "
							+ "whose complementary interface is not bound.");
		}
		// Java picks this overload or the InterfaceFilter one below at compile time from the
		// static type of arg1.
		this.impl.addFcIntentHandler(arg0, arg1);
	}

	@SuppressWarnings("unchecked")
	public void addFcIntentHandler(
			final org.ow2.frascati.tinfi.api.IntentHandler arg0,
			final org.ow2.frascati.tinfi.api.InterfaceFilter arg1)
			throws org.objectweb.fractal.api.control.IllegalLifeCycleException {
		if (this.impl == null) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface "
							+ "whose complementary interface is not bound.");
		}
		this.impl.addFcIntentHandler(arg0, arg1);
	}

	@SuppressWarnings("unchecked")
	public void addFcIntentHandler(
			final org.ow2.frascati.tinfi.api.IntentHandler arg0,
			final String arg1)
			throws org.objectweb.fractal.api.NoSuchInterfaceException,
			org.objectweb.fractal.api.control.IllegalLifeCycleException {
		if (this.impl == null) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface "
							+ "whose complementary interface is not bound.");
		}
		// The String overload is a separate method from the filter overloads, so a caller's
		// argument type decides which delegate method is reached.
		this.impl.addFcIntentHandler(arg0, arg1);
	}

	@SuppressWarnings("unchecked")
	public void addFcIntentHandler(
			final org.ow2.frascati.tinfi.api.IntentHandler arg0)
			throws org.objectweb.fractal.api.control.IllegalLifeCycleException {
		if (this.impl == null) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface "
							+ "whose complementary interface is not bound.");
		}
		this.impl.addFcIntentHandler(arg0);
	}

	@SuppressWarnings("unchecked")
	public java.util.List<org.ow2.frascati.tinfi.api.IntentHandler> listFcIntentHandler(
			final String arg0)
			throws org.objectweb.fractal.api.NoSuchInterfaceException {
		if (this.impl == null) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface "
							+ "whose complementary interface is not bound.");
		}
		// The delegate's list is returned as the same object, and no copy is made here.
		final java.util.List<org.ow2.frascati.tinfi.api.IntentHandler> result = this.impl
				.listFcIntentHandler(arg0);
		return result;
	}

	@SuppressWarnings("unchecked")
	public void addFcIntentHandler(
			final org.ow2.frascati.tinfi.api.IntentHandler arg0,
			final String arg1, final java.lang.reflect.Method arg2)
			throws org.objectweb.fractal.api.NoSuchInterfaceException,
			java.lang.NoSuchMethodException,
			org.objectweb.fractal.api.control.IllegalLifeCycleException {
		if (this.impl == null) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface "
							+ "whose complementary interface is not bound.");
		}
		// Forwards all three arguments in the same order, e.g. (h, "svc", m) reaches the delegate
		// as (h, "svc", m).
		this.impl.addFcIntentHandler(arg0, arg1, arg2);
	}

	@SuppressWarnings("unchecked")
	public java.util.List<org.ow2.frascati.tinfi.api.IntentHandler> listFcIntentHandler(
			final String arg0, final java.lang.reflect.Method arg1)
			throws org.objectweb.fractal.api.NoSuchInterfaceException,
			java.lang.NoSuchMethodException {
		if (this.impl == null) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface "
							+ "whose complementary interface is not bound.");
		}
		// Returns whatever list the delegate builds for the given name and method, including null
		// if the delegate returns null.
		final java.util.List<org.ow2.frascati.tinfi.api.IntentHandler> result = this.impl
				.listFcIntentHandler(arg0, arg1);
		return result;
	}
}
