/*
 * Intercepts calls on a component's sca-intent-controller interface so that intent handlers can
 * run around them. Each method fetches the handler list stored in intentHandlersMap under its own
 * reflected Method from METHODS. An empty list means a direct call on impl. Otherwise an
 * IntentJoinPointImpl is built from the handlers, the component, the interface, impl, that Method
 * and the arguments, and proceed() runs it. The map must be built from METHODS, by
 * initFcController or clone, before any method is called. Every Throwable is rethrown as a
 * declared checked exception or as a RuntimeException, or is wrapped in TinfiRuntimeException.
 */
package org.ow2.frascati.tinfi.api.control;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.IntentJoinPointImpl;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.api.IntentHandler;

/**
 * The interceptor class for the Fractal interface named
 * <code>sca-intent-controller</code>.
 */
public class SCAIntentControllerInterceptorSCAIntent extends
		TinfiComponentInterceptor<SCAIntentController> implements Interceptor,
		SCAIntentController {

	/**
	 * All the methods of the SCAIntentController interface.
	 */
	private static Method[] METHODS;

	static {
		// The index order fixed here is relied on by every method below: 0 is add(handler, Class,
		// String), 1 add(handler), 2 add(handler, InterfaceFilter), 3 add(handler,
		// InterfaceMethodFilter), 4 add(handler, String), 5 add(handler, String, Method), 6
		// list(String), 7 list(String, Method), 8 remove(handler), 9 remove(handler, String), 10
		// remove(handler, String, Method). Reordering entries would make methods read another
		// overload's handlers and pass the wrong Method to join points.
		try {
			// The generic parameter Class<T> is looked up as Class.class because reflection sees
			// only its erased type.
			METHODS = new Method[] {
					SCAIntentController.class.getMethod("addFcIntentHandler",
							IntentHandler.class, java.lang.Class.class,
							String.class),
					SCAIntentController.class.getMethod("addFcIntentHandler",
							IntentHandler.class),
					SCAIntentController.class.getMethod("addFcIntentHandler",
							IntentHandler.class,
							org.ow2.frascati.tinfi.api.InterfaceFilter.class),
					SCAIntentController.class.getMethod("addFcIntentHandler",
							IntentHandler.class,
							org.ow2.frascati.tinfi.api.InterfaceMethodFilter.class),
					SCAIntentController.class.getMethod("addFcIntentHandler",
							IntentHandler.class, String.class),
					SCAIntentController.class.getMethod("addFcIntentHandler",
							IntentHandler.class, String.class,
							java.lang.reflect.Method.class),
					SCAIntentController.class.getMethod("listFcIntentHandler",
							String.class),
					SCAIntentController.class.getMethod("listFcIntentHandler",
							String.class, java.lang.reflect.Method.class),
					SCAIntentController.class.getMethod("removeFcIntentHandler",
							IntentHandler.class),
					SCAIntentController.class.getMethod("removeFcIntentHandler",
							IntentHandler.class, String.class),
					SCAIntentController.class.getMethod("removeFcIntentHandler",
							IntentHandler.class, String.class,
							java.lang.reflect.Method.class) };
		} catch (final NoSuchMethodException e) {
			// A static initializer cannot throw a checked exception, so the failure is wrapped.
			// Escaping the initializer, it makes loading this class fail with
			// ExceptionInInitializerError.
			throw new TinfiRuntimeException(e);
		}
	}

	/**
	 * Does nothing.
	 */
	public SCAIntentControllerInterceptorSCAIntent() {
	}

	/**
	 * Sets the delegate object.
	 */
	private SCAIntentControllerInterceptorSCAIntent(final Object delegate) {
		// Private, and called only from clone. It stores the delegate through setFcItfDelegate, so
		// the copy forwards to the same target as the original.
		setFcItfDelegate(delegate);
	}

	/**
	 * Initializes all the data structures of this AOP interceptor, at component
	 * creation time.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void initFcController(final InitializationContext initContext)
			throws org.objectweb.fractal.api.factory.InstantiationException {
		// The superclass initialization runs first. The handler map is then built from METHODS,
		// and every method below reads from that map.
		super.initFcController(initContext);
		initIntentHandlersMap(METHODS);
	}

	/**
	 * Clones the interface and the delegation chain.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Object clone() {
		// The clone shares this interceptor's delegate, and initFcClone handles the base-class
		// part of the copy. The handler map is then built again on the clone, because this path
		// never goes through initFcController.
		final SCAIntentControllerInterceptorSCAIntent clone = new SCAIntentControllerInterceptorSCAIntent(
				getFcItfDelegate());
		initFcClone(clone);
		clone.initIntentHandlersMap(METHODS);
		return clone;
	}

	// -------------------------------------------------------------------------
	// Implementation of the SCAIntentController interceptor
	// -------------------------------------------------------------------------

	@SuppressWarnings("unchecked")
	public java.util.List<org.ow2.frascati.tinfi.api.IntentHandler> listFcIntentHandler(
			final String arg0, final java.lang.reflect.Method arg1)
			throws org.objectweb.fractal.api.NoSuchInterfaceException,
			java.lang.NoSuchMethodException {
		// METHODS[7] is the list(String, Method) overload. This lookup relies on the map already
		// holding a list under that key; a null result would make size() throw
		// NullPointerException, which the catch rethrows.
		java.util.List<org.ow2.frascati.tinfi.api.IntentHandler> handlers = intentHandlersMap
				.get(METHODS[7]);
		try {
			// Fast path: when no handler is registered for this method, impl is called directly
			// and no join point is allocated.
			if (handlers.size() == 0) {
				final java.util.List<org.ow2.frascati.tinfi.api.IntentHandler> result = this.impl
						.listFcIntentHandler(arg0, arg1);
				return result;
			}
			Component comp = getFcComponent();
			Interface itf = getFcItf();
			// A new join point is created for each call, so no per-call state is carried from one
			// invocation to the next.
			IntentJoinPointImpl<SCAIntentController> ijp = new IntentJoinPointImpl<SCAIntentController>();
			// Arguments are packed in declaration order, e.g. listFcIntentHandler("svc", m) gives
			// the array { "svc", m }, together with impl and METHODS[7].
			ijp.init(handlers, comp, itf, this.impl, METHODS[7],
					new Object[] { arg0, arg1 });
			// proceed() returns Object, so the value is cast back. A non-List value fails here
			// with ClassCastException, which the catch rethrows as a RuntimeException. A list
			// holding other element types is not checked by the cast and would only fail where its
			// elements are used.
			java.util.List<org.ow2.frascati.tinfi.api.IntentHandler> result = (java.util.List<org.ow2.frascati.tinfi.api.IntentHandler>) ijp
					.proceed();
			return result;
		} catch (Throwable t) {
			// Checked exceptions that this method declares are rethrown with their own type, so
			// callers can still catch them specifically.
			if (t instanceof org.objectweb.fractal.api.NoSuchInterfaceException) {
				throw (org.objectweb.fractal.api.NoSuchInterfaceException) t;
			}
			if (t instanceof NoSuchMethodException) {
				throw (java.lang.NoSuchMethodException) t;
			}
			if (t instanceof RuntimeException) {
				throw (RuntimeException) t;
			}
			// Anything left, including an Error or a checked exception this method does not
			// declare, is wrapped in TinfiRuntimeException.
			throw new TinfiRuntimeException(t);
		}
	}

	@SuppressWarnings("unchecked")
	public void addFcIntentHandler(
			final org.ow2.frascati.tinfi.api.IntentHandler arg0,
			final String arg1)
			throws org.objectweb.fractal.api.NoSuchInterfaceException,
			org.objectweb.fractal.api.control.IllegalLifeCycleException {
		// METHODS[4] is add(handler, String). Same pattern as above: direct call when the list is
		// empty, otherwise a join point.
		java.util.List<org.ow2.frascati.tinfi.api.IntentHandler> handlers = intentHandlersMap
				.get(METHODS[4]);
		try {
			if (handlers.size() == 0) {
				this.impl.addFcIntentHandler(arg0, arg1);
				return;
			}
			Component comp = getFcComponent();
			Interface itf = getFcItf();
			IntentJoinPointImpl<SCAIntentController> ijp = new IntentJoinPointImpl<SCAIntentController>();
			ijp.init(handlers, comp, itf, this.impl, METHODS[4], new Object[] {
					arg0, arg1 });
			// proceed()'s return value is ignored because this method is void.
			ijp.proceed();
			return;
		} catch (Throwable t) {
			// Both checked exceptions this overload declares, NoSuchInterfaceException and
			// IllegalLifeCycleException, are rethrown with their own type.
			if (t instanceof org.objectweb.fractal.api.NoSuchInterfaceException) {
				throw (org.objectweb.fractal.api.NoSuchInterfaceException) t;
			}
			if (t instanceof org.objectweb.fractal.api.control.IllegalLifeCycleException) {
				throw (org.objectweb.fractal.api.control.IllegalLifeCycleException) t;
			}
			if (t instanceof RuntimeException) {
				throw (RuntimeException) t;
			}
			throw new TinfiRuntimeException(t);
		}
	}

	@SuppressWarnings("unchecked")
	public void removeFcIntentHandler(
			final org.ow2.frascati.tinfi.api.IntentHandler arg0,
			final String arg1)
			throws org.objectweb.fractal.api.NoSuchInterfaceException,
			org.objectweb.fractal.api.control.IllegalLifeCycleException {
		// METHODS[9] is remove(handler, String). Using another index here would run the handlers
		// registered for a different overload.
		java.util.List<org.ow2.frascati.tinfi.api.IntentHandler> handlers = intentHandlersMap
				.get(METHODS[9]);
		try {
			if (handlers.size() == 0) {
				this.impl.removeFcIntentHandler(arg0,
						arg1);
				return;
			}
			Component comp = getFcComponent();
			Interface itf = getFcItf();
			IntentJoinPointImpl<SCAIntentController> ijp = new IntentJoinPointImpl<SCAIntentController>();
			// For example, removeFcIntentHandler(h, "svc") hands { h, "svc" } to the join point
			// together with METHODS[9].
			ijp.init(handlers, comp, itf, this.impl, METHODS[9], new Object[] {
					arg0, arg1 });
			ijp.proceed();
			return;
		} catch (Throwable t) {
			if (t instanceof org.objectweb.fractal.api.NoSuchInterfaceException) {
				throw (org.objectweb.fractal.api.NoSuchInterfaceException) t;
			}
			if (t instanceof org.objectweb.fractal.api.control.IllegalLifeCycleException) {
				throw (org.objectweb.fractal.api.control.IllegalLifeCycleException) t;
			}
			if (t instanceof RuntimeException) {
				throw (RuntimeException) t;
			}
			throw new TinfiRuntimeException(t);
		}
	}

	@SuppressWarnings("unchecked")
	public <T extends Annotation> void addFcIntentHandler(
			final org.ow2.frascati.tinfi.api.IntentHandler arg0,
			final java.lang.Class<T> arg1, final String arg2)
			throws org.objectweb.fractal.api.control.IllegalLifeCycleException {
		// METHODS[0] is the generic add(handler, Class, String). Its Method key was looked up with
		// the erased Class parameter.
		java.util.List<org.ow2.frascati.tinfi.api.IntentHandler> handlers = intentHandlersMap
				.get(METHODS[0]);
		try {
			if (handlers.size() == 0) {
				this.impl.addFcIntentHandler(arg0, arg1,
						arg2);
				return;
			}
			Component comp = getFcComponent();
			Interface itf = getFcItf();
			IntentJoinPointImpl<SCAIntentController> ijp = new IntentJoinPointImpl<SCAIntentController>();
			// The annotation class is stored as a plain Object in the argument array, so T is not
			// visible to the handlers.
			ijp.init(handlers, comp, itf, this.impl, METHODS[0], new Object[] {
					arg0, arg1, arg2 });
			ijp.proceed();
			return;
		} catch (Throwable t) {
			// Only IllegalLifeCycleException is declared by this overload. A
			// NoSuchInterfaceException or similar checked exception from a handler would be
			// wrapped below.
			if (t instanceof org.objectweb.fractal.api.control.IllegalLifeCycleException) {
				throw (org.objectweb.fractal.api.control.IllegalLifeCycleException) t;
			}
			if (t instanceof RuntimeException) {
				throw (RuntimeException) t;
			}
			throw new TinfiRuntimeException(t);
		}
	}

	@SuppressWarnings("unchecked")
	public void addFcIntentHandler(
			final org.ow2.frascati.tinfi.api.IntentHandler arg0,
			final org.ow2.frascati.tinfi.api.InterfaceFilter arg1)
			throws org.objectweb.fractal.api.control.IllegalLifeCycleException {
		// METHODS[2] is add(handler, InterfaceFilter), kept apart from the InterfaceMethodFilter
		// overload at index 3.
		java.util.List<org.ow2.frascati.tinfi.api.IntentHandler> handlers = intentHandlersMap
				.get(METHODS[2]);
		try {
			if (handlers.size() == 0) {
				this.impl.addFcIntentHandler(arg0, arg1);
				return;
			}
			Component comp = getFcComponent();
			Interface itf = getFcItf();
			IntentJoinPointImpl<SCAIntentController> ijp = new IntentJoinPointImpl<SCAIntentController>();
			ijp.init(handlers, comp, itf, this.impl, METHODS[2], new Object[] {
					arg0, arg1 });
			ijp.proceed();
			return;
		} catch (Throwable t) {
			if (t instanceof org.objectweb.fractal.api.control.IllegalLifeCycleException) {
				throw (org.objectweb.fractal.api.control.IllegalLifeCycleException) t;
			}
			if (t instanceof RuntimeException) {
				throw (RuntimeException) t;
			}
			throw new TinfiRuntimeException(t);
		}
	}

	@SuppressWarnings("unchecked")
	public java.util.List<org.ow2.frascati.tinfi.api.IntentHandler> listFcIntentHandler(
			final String arg0)
			throws org.objectweb.fractal.api.NoSuchInterfaceException {
		// METHODS[6] is list(String). The single-argument array built below must match this
		// Method's one parameter.
		java.util.List<org.ow2.frascati.tinfi.api.IntentHandler> handlers = intentHandlersMap
				.get(METHODS[6]);
		try {
			if (handlers.size() == 0) {
				final java.util.List<org.ow2.frascati.tinfi.api.IntentHandler> result = this.impl
						.listFcIntentHandler(arg0);
				return result;
			}
			Component comp = getFcComponent();
			Interface itf = getFcItf();
			IntentJoinPointImpl<SCAIntentController> ijp = new IntentJoinPointImpl<SCAIntentController>();
			ijp.init(handlers, comp, itf, this.impl, METHODS[6],
					new Object[] { arg0 });
			// As in the two-argument list method, the Object from proceed() is cast back to the
			// list type.
			java.util.List<org.ow2.frascati.tinfi.api.IntentHandler> result = (java.util.List<org.ow2.frascati.tinfi.api.IntentHandler>) ijp
					.proceed();
			return result;
		} catch (Throwable t) {
			if (t instanceof org.objectweb.fractal.api.NoSuchInterfaceException) {
				throw (org.objectweb.fractal.api.NoSuchInterfaceException) t;
			}
			if (t instanceof RuntimeException) {
				throw (RuntimeException) t;
			}
			throw new TinfiRuntimeException(t);
		}
	}

	@SuppressWarnings("unchecked")
	public void addFcIntentHandler(
			final org.ow2.frascati.tinfi.api.IntentHandler arg0)
			throws org.objectweb.fractal.api.control.IllegalLifeCycleException {
		// METHODS[1] is add(handler) with no filter or name. Its handler list is separate from the
		// list for remove(handler) at index 8.
		java.util.List<org.ow2.frascati.tinfi.api.IntentHandler> handlers = intentHandlersMap
				.get(METHODS[1]);
		try {
			if (handlers.size() == 0) {
				this.impl.addFcIntentHandler(arg0);
				return;
			}
			Component comp = getFcComponent();
			Interface itf = getFcItf();
			IntentJoinPointImpl<SCAIntentController> ijp = new IntentJoinPointImpl<SCAIntentController>();
			// A one-element array, e.g. { h }, matching the single parameter of METHODS[1].
			ijp.init(handlers, comp, itf, this.impl, METHODS[1],
					new Object[] { arg0 });
			ijp.proceed();
			return;
		} catch (Throwable t) {
			if (t instanceof org.objectweb.fractal.api.control.IllegalLifeCycleException) {
				throw (org.objectweb.fractal.api.control.IllegalLifeCycleException) t;
			}
			if (t instanceof RuntimeException) {
				throw (RuntimeException) t;
			}
			throw new TinfiRuntimeException(t);
		}
	}

	@SuppressWarnings("unchecked")
	public void addFcIntentHandler(
			final org.ow2.frascati.tinfi.api.IntentHandler arg0,
			final String arg1, final java.lang.reflect.Method arg2)
			throws org.objectweb.fractal.api.NoSuchInterfaceException,
			java.lang.NoSuchMethodException,
			org.objectweb.fractal.api.control.IllegalLifeCycleException {
		// METHODS[5] is add(handler, String, Method). This overload declares three checked
		// exceptions, and all three are rethrown unchanged below.
		java.util.List<org.ow2.frascati.tinfi.api.IntentHandler> handlers = intentHandlersMap
				.get(METHODS[5]);
		try {
			if (handlers.size() == 0) {
				this.impl.addFcIntentHandler(arg0, arg1,
						arg2);
				return;
			}
			Component comp = getFcComponent();
			Interface itf = getFcItf();
			IntentJoinPointImpl<SCAIntentController> ijp = new IntentJoinPointImpl<SCAIntentController>();
			// The reflected Method given by the caller in arg2 travels as data in the array,
			// distinct from METHODS[5], which identifies the intercepted call.
			ijp.init(handlers, comp, itf, this.impl, METHODS[5], new Object[] {
					arg0, arg1, arg2 });
			ijp.proceed();
			return;
		} catch (Throwable t) {
			if (t instanceof org.objectweb.fractal.api.NoSuchInterfaceException) {
				throw (org.objectweb.fractal.api.NoSuchInterfaceException) t;
			}
			if (t instanceof NoSuchMethodException) {
				throw (java.lang.NoSuchMethodException) t;
			}
			if (t instanceof org.objectweb.fractal.api.control.IllegalLifeCycleException) {
				throw (org.objectweb.fractal.api.control.IllegalLifeCycleException) t;
			}
			if (t instanceof RuntimeException) {
				throw (RuntimeException) t;
			}
			throw new TinfiRuntimeException(t);
		}
	}

	@SuppressWarnings("unchecked")
	public void removeFcIntentHandler(
			final org.ow2.frascati.tinfi.api.IntentHandler arg0,
			final String arg1, final java.lang.reflect.Method arg2)
			throws org.objectweb.fractal.api.NoSuchInterfaceException,
			java.lang.NoSuchMethodException,
			org.objectweb.fractal.api.control.IllegalLifeCycleException {
		// METHODS[10] is remove(handler, String, Method), the last array entry. Adding methods to
		// the interface means extending both METHODS and these indexes.
		java.util.List<org.ow2.frascati.tinfi.api.IntentHandler> handlers = intentHandlersMap
				.get(METHODS[10]);
		try {
			if (handlers.size() == 0) {
				this.impl.removeFcIntentHandler(arg0,
						arg1, arg2);
				return;
			}
			Component comp = getFcComponent();
			Interface itf = getFcItf();
			IntentJoinPointImpl<SCAIntentController> ijp = new IntentJoinPointImpl<SCAIntentController>();
			ijp.init(handlers, comp, itf, this.impl, METHODS[10], new Object[] {
					arg0, arg1, arg2 });
			ijp.proceed();
			return;
		} catch (Throwable t) {
			if (t instanceof org.objectweb.fractal.api.NoSuchInterfaceException) {
				throw (org.objectweb.fractal.api.NoSuchInterfaceException) t;
			}
			if (t instanceof NoSuchMethodException) {
				throw (java.lang.NoSuchMethodException) t;
			}
			if (t instanceof org.objectweb.fractal.api.control.IllegalLifeCycleException) {
				throw (org.objectweb.fractal.api.control.IllegalLifeCycleException) t;
			}
			if (t instanceof RuntimeException) {
				throw (RuntimeException) t;
			}
			throw new TinfiRuntimeException(t);
		}
	}

	@SuppressWarnings("unchecked")
	public void addFcIntentHandler(
			final org.ow2.frascati.tinfi.api.IntentHandler arg0,
			final org.ow2.frascati.tinfi.api.InterfaceMethodFilter arg1)
			throws org.objectweb.fractal.api.control.IllegalLifeCycleException {
		// METHODS[3] is add(handler, InterfaceMethodFilter).
		java.util.List<org.ow2.frascati.tinfi.api.IntentHandler> handlers = intentHandlersMap
				.get(METHODS[3]);
		try {
			if (handlers.size() == 0) {
				this.impl.addFcIntentHandler(arg0, arg1);
				return;
			}
			Component comp = getFcComponent();
			Interface itf = getFcItf();
			IntentJoinPointImpl<SCAIntentController> ijp = new IntentJoinPointImpl<SCAIntentController>();
			ijp.init(handlers, comp, itf, this.impl, METHODS[3], new Object[] {
					arg0, arg1 });
			ijp.proceed();
			return;
		} catch (Throwable t) {
			if (t instanceof org.objectweb.fractal.api.control.IllegalLifeCycleException) {
				throw (org.objectweb.fractal.api.control.IllegalLifeCycleException) t;
			}
			if (t instanceof RuntimeException) {
				throw (RuntimeException) t;
			}
			throw new TinfiRuntimeException(t);
		}
	}

	@SuppressWarnings("unchecked")
	public void removeFcIntentHandler(
			final org.ow2.frascati.tinfi.api.IntentHandler arg0)
			throws org.objectweb.fractal.api.control.IllegalLifeCycleException {
		// METHODS[8] is remove(handler). Like every method here, it sends any non-declared
		// Throwable to TinfiRuntimeException.
		java.util.List<org.ow2.frascati.tinfi.api.IntentHandler> handlers = intentHandlersMap
				.get(METHODS[8]);
		try {
			if (handlers.size() == 0) {
				this.impl.removeFcIntentHandler(arg0);
				return;
			}
			Component comp = getFcComponent();
			Interface itf = getFcItf();
			IntentJoinPointImpl<SCAIntentController> ijp = new IntentJoinPointImpl<SCAIntentController>();
			ijp.init(handlers, comp, itf, this.impl, METHODS[8],
					new Object[] { arg0 });
			// Control returns only after the join point finishes. An exception from the handlers
			// or impl skips the return and goes to the catch.
			ijp.proceed();
			return;
		} catch (Throwable t) {
			if (t instanceof org.objectweb.fractal.api.control.IllegalLifeCycleException) {
				throw (org.objectweb.fractal.api.control.IllegalLifeCycleException) t;
			}
			if (t instanceof RuntimeException) {
				throw (RuntimeException) t;
			}
			throw new TinfiRuntimeException(t);
		}
	}
}
