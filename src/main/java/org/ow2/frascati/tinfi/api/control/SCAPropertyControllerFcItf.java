/*
 * Wraps a component's sca-property-controller interface, forwarding each SCAPropertyController
 * call with its arguments to the object in impl and returning that object's result unchanged. The
 * only logic of its own is a check that impl has been set. Until setFcItfImpl supplies a non-null
 * target, every method throws NullPointerException. Exceptions raised by the target, such as
 * IllegalPromoterException or IllegalArgumentException, propagate to the caller untouched.
 */
package org.ow2.frascati.tinfi.api.control;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

/**
 * The interface class for the Fractal interface named
 * <code>sca-property-controller</code>.
 */
public class SCAPropertyControllerFcItf extends BasicComponentInterface
		implements SCAPropertyController {

	/**
	 * The implementation of this interface (may be a
	 * <code>ComponentServerInterface</code> or a
	 * <code>ComponentClientInterface</code>, or, if an interceptor class was
	 * generated, an interceptor for one of these two interfaces).
	 */
	private SCAPropertyController impl;

	/**
	 * Does nothing.
	 */
	public SCAPropertyControllerFcItf() {
	}

	/**
	 * Calls the corresponding super constructor.
	 */
	public SCAPropertyControllerFcItf(final Component component,
			final String name, final Type type, final boolean isInternal,
			final Object implementation) {
		// This constructor does not assign impl itself; the values go to BasicComponentInterface
		// as they are.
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
		// The cast rejects a non-SCAPropertyController target at once with ClassCastException.
		// Null is accepted and brings back the state where every method throws
		// NullPointerException.
		this.impl = (SCAPropertyController) implementation;
	}

	// -------------------------------------------------------------------------
	// Implementation of the SCAPropertyController interface
	// -------------------------------------------------------------------------

	public String[] getPropertyNames() {
		// This guard is repeated in every method, so a call made before a delegate is set fails
		// with a clear message.
		if (this.impl == null) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface "
							+ "whose complementary interface is not bound.");
		}
		// The array is the delegate's own, and this method does not copy it.
		final String[] result = this.impl.getPropertyNames();
		return result;
	}

	public void setPromoter(final String arg0,
			final org.ow2.frascati.tinfi.api.control.SCAPropertyController arg1,
			final String arg2)
			throws org.ow2.frascati.tinfi.api.control.IllegalPromoterException {
		if (this.impl == null) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface "
							+ "whose complementary interface is not bound.");
		}
		// This three-argument overload passes a second name in arg2 along with the promoter. The
		// two-argument overload below omits it; the delegate decides how each case is handled.
		this.impl.setPromoter(arg0, arg1, arg2);
	}

	@SuppressWarnings("unchecked")
	public java.lang.Class<?> getType(final String arg0) {
		if (this.impl == null) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface "
							+ "whose complementary interface is not bound.");
		}
		// The delegate's answer is returned as given, including null if the delegate returns null
		// for an unknown name.
		final java.lang.Class<?> result = this.impl.getType(arg0);
		return result;
	}

	public boolean hasBeenSet(final String arg0) {
		if (this.impl == null) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface "
							+ "whose complementary interface is not bound.");
		}
		// The primitive result is returned directly, so no null can come back from this method.
		final boolean result = this.impl.hasBeenSet(arg0);
		return result;
	}

	public void setValue(final String arg0, final Object arg1)
			throws java.lang.IllegalArgumentException {
		if (this.impl == null) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface "
							+ "whose complementary interface is not bound.");
		}
		// An IllegalArgumentException from the delegate, for instance for a value it rejects,
		// propagates unchanged.
		this.impl.setValue(arg0, arg1);
	}

	@SuppressWarnings("unchecked")
	public void setType(final String arg0, final java.lang.Class<?> arg1) {
		if (this.impl == null) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface "
							+ "whose complementary interface is not bound.");
		}
		// Forwards the name and Class in the same order; this wrapper does not check them against
		// any stored value.
		this.impl.setType(arg0, arg1);
	}

	public boolean containsPropertyName(final String arg0) {
		if (this.impl == null) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface "
							+ "whose complementary interface is not bound.");
		}
		final boolean result = this.impl.containsPropertyName(arg0);
		return result;
	}

	public Object getValue(final String arg0) {
		if (this.impl == null) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface "
							+ "whose complementary interface is not bound.");
		}
		// The value comes back exactly as the delegate returns it, with no conversion to the type
		// reported by getType.
		final Object result = this.impl.getValue(arg0);
		return result;
	}

	public org.ow2.frascati.tinfi.api.control.SCAPropertyController getPromoter(
			final String arg0) {
		if (this.impl == null) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface "
							+ "whose complementary interface is not bound.");
		}
		final org.ow2.frascati.tinfi.api.control.SCAPropertyController result = this.impl
				.getPromoter(arg0);
		// The promoter is itself an SCAPropertyController, and it is returned as the same object
		// the delegate gives.
		return result;
	}

	public void setPromoter(
			final String arg0,
			final org.ow2.frascati.tinfi.api.control.SCAPropertyController arg1)
			throws org.ow2.frascati.tinfi.api.control.IllegalPromoterException {
		if (this.impl == null) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface "
							+ "whose complementary interface is not bound.");
		}
		// The declared IllegalPromoterException from the delegate passes through with its own
		// type.
		this.impl.setPromoter(arg0, arg1);
	}

	public boolean isDeclared(final String arg0) {
		if (this.impl == null) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface "
							+ "whose complementary interface is not bound.");
		}
		// Like hasBeenSet and containsPropertyName, this returns the delegate's boolean unchanged.
		final boolean result = this.impl.isDeclared(arg0);
		return result;
	}

	public String getPromoterPropertyName(final String arg0) {
		if (this.impl == null) {
			throw new NullPointerException(
					"Trying to invoke a method on a client or server interface "
							+ "whose complementary interface is not bound.");
		}
		// Returns the delegate's name string, or null if the delegate returns null.
		final String result = this.impl.getPromoterPropertyName(arg0);
		return result;
	}
}
