/*
 * Wraps every call on an SCAComponent interface with lifecycle bookkeeping and optional intent
 * handling. Each of the seven business methods raises the lifecycle controller's invocation
 * counter and obtains the target with pushFcAndGet. It then calls the target directly or, when
 * intent handlers are registered for that method, runs them through an IntentJoinPointImpl, and
 * finally releases the target and lowers the counter. initFcController must run before any call,
 * since it locates the controller and builds the handler map keyed by the Method objects in
 * METHODS. Declared SCAException and unchecked exceptions pass through; any other Throwable,
 * Errors included, is wrapped in TinfiRuntimeException.
 */
package com.sellefen.easycommons.sca.helper.api;

import java.lang.reflect.Method;
import java.util.List;

import juliac.generated.SCALifeCycleControllerImpl;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.IntentJoinPointImpl;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.api.IntentHandler;

public class SCAComponentInterceptorSCALCb56bb98SCACCIntent
	extends TinfiComponentInterceptor<SCAComponent>
	implements SCAComponent, Interceptor
{
	// Private fields for the class
	private SCALifeCycleControllerImpl lifeCycle;
	/**
	 * Shared by all instances and indexed by position: each business method looks up its handlers
	 * with a fixed index (getName 0, setName 1, getComponent 2, createSCAComponent 3,
	 * startSCAComponent 4, stopSCAComponent 5, destroySCAComponent 6), so changing the order here
	 * means changing those indexes too.
	 */
	private static Method[] METHODS = new Method[7];
	static {
		try {
			METHODS[0] = SCAComponent.class.getMethod("getName", new Class<?>[] {});
			METHODS[1] = SCAComponent.class.getMethod("setName", new Class<?>[] {String.class});
			METHODS[2] = SCAComponent.class.getMethod("getComponent", new Class<?>[] {});
			METHODS[3] = SCAComponent.class.getMethod("createSCAComponent", new Class<?>[] {});
			METHODS[4] = SCAComponent.class.getMethod("startSCAComponent", new Class<?>[] {});
			METHODS[5] = SCAComponent.class.getMethod("stopSCAComponent", new Class<?>[] {});
			METHODS[6] = SCAComponent.class.getMethod("destroySCAComponent", new Class<?>[] {});		
		} catch (NoSuchMethodException e) {
			// If SCAComponent lacks any of these signatures, this unchecked exception escapes the
			// static initializer, so loading the class fails with ExceptionInInitializerError
			// instead of failing later on a call.
			throw new TinfiRuntimeException(e);
		}
	}
	
	// Constructors for the class
	public SCAComponentInterceptorSCALCb56bb98SCACCIntent() {
		super();
	}
	/**
	 * Used only by clone, so the copy forwards to the same delegate as the original.
	 */
	private SCAComponentInterceptorSCALCb56bb98SCACCIntent(Object itfDelegate) {
		setFcItfDelegate(itfDelegate);
	}
	
	@Override
	public void initFcController(
			InitializationContext ic)
		throws org.objectweb.fractal.api.factory.InstantiationException
	{
		super.initFcController(ic);
		Object lifecycleCtrl = ic.getInterface("lifecycle-controller");
		// The lifecycle-controller entry may be the controller itself or an interceptor in front
		// of it. In the second case getFcItfDelegate is followed until a non-interceptor object is
		// reached, because the business methods read and write the counter fields directly on
		// SCALifeCycleControllerImpl.
		if (lifecycleCtrl instanceof SCALifeCycleControllerImpl) {
			this.lifeCycle = (SCALifeCycleControllerImpl) lifecycleCtrl; 
		} else {
			// Walk down the interceptor chain to reach the actual controller.
			while (lifecycleCtrl instanceof Interceptor) {
				lifecycleCtrl = ((Interceptor) lifecycleCtrl).getFcItfDelegate();
			}
			// If the end of the chain is not an SCALifeCycleControllerImpl, this cast throws
			// ClassCastException during initialization.
			this.lifeCycle = (SCALifeCycleControllerImpl) lifecycleCtrl;
		}
		// Builds the map read by every business method; each method finds its handler list through
		// the same Method object stored in METHODS.
		initIntentHandlersMap(METHODS);
	}

	/**
	 * Clone method of the interceptor.
	 *
	 * @return the cloned interceptor object.
	 */
	public Object clone() {
		// clone the interceptor.
		SCAComponentInterceptorSCALCb56bb98SCACCIntent clone =
			new SCAComponentInterceptorSCALCb56bb98SCACCIntent(getFcItfDelegate());
		// clone the parent interceptors.
		initFcClone(clone);
		// clone the control fields.
		clone.lifeCycle = this.lifeCycle;
		// initialize intent handler list
		clone.initIntentHandlersMap(METHODS);
		// The copy shares this.lifeCycle, so calls through either instance count against one
		// controller, while its handler map is built anew by initIntentHandlersMap instead of
		// being copied.
		return clone;
	}
	
	public Component getComponent() {
		// The counter changes under the controller's monitor. When fcState is 2 the field is
		// bumped directly; otherwise incrementFcInvocationCounter on the controller does it. Every
		// business method below opens with this same pattern.
		synchronized (lifeCycle) {
		if (lifeCycle.fcState == 2) {
			lifeCycle.fcInvocationCounter++;
		} else {
			lifeCycle.incrementFcInvocationCounter();
		}
		}
		// Everything after the increment sits in this try, so the decrement in the outer finally
		// runs even when pushFcAndGet, a handler or the target throws; each increment stays paired
		// with one decrement.
		try {
		// Get the target implementation.
		SCAComponent impl = pushFcAndGet("service", SCAComponent.class, this);
		// The inner finally hands the target obtained from pushFcAndGet back through
		// releaseFcAndPop, pairing the two on every exit path.
		try {
			// Invoke the implementation.
			List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[2]);
			try {
				// With no handlers the target is called directly and no join point is built.
				// Otherwise the join point receives the handler list, the owning component, this
				// interface, the target, METHODS[2] and an empty argument array, and the value
				// from proceed is cast back to Component.
				if (handlers.size() == 0) {
					Component ret = impl.getComponent();
					return ret;
				} else {
					Component comp = getFcComponent();
					Interface itf = this.getFcItf();
					IntentJoinPointImpl<SCAComponent> ijp = new IntentJoinPointImpl<SCAComponent>();
					ijp.init(handlers, comp, itf, impl, METHODS[2], new Object[] {});
					Component ret = (Component) ijp.proceed();
					return ret;
				}
			} catch (Throwable t) {
				if (t instanceof RuntimeException) {
					throw (RuntimeException) t;
				}
				throw new TinfiRuntimeException(t);
			}
		} finally {
			releaseFcAndPop(impl, false);
		}
		} finally {
		// fcState is read again here rather than reused from the increment, so the decrement picks
		// its path from the state at the end of the call.
		synchronized (lifeCycle) {
		if (lifeCycle.fcState == 2) {
			lifeCycle.fcInvocationCounter--;
		} else {
			lifeCycle.decrementFcInvocationCounter();
		}
		}
		}
	}
	
	/**
	 * Same bookkeeping as getComponent, with the handlers stored under METHODS[5]; the value of
	 * proceed is ignored since the method returns nothing.
	 */
	public void stopSCAComponent() throws SCAException {
		synchronized (lifeCycle) {
		if (lifeCycle.fcState == 2) {
			lifeCycle.fcInvocationCounter++;
		} else {
			lifeCycle.incrementFcInvocationCounter();
		}
		}
		try {
		// Get the target implementation.
		SCAComponent impl = pushFcAndGet("service", SCAComponent.class, this);
		try {
			// Invoke the implementation.
			List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[5]);
			try {
				if (handlers.size() == 0) {
					impl.stopSCAComponent();
					return;
				} else {
					Component comp = getFcComponent();
					Interface itf = this.getFcItf();
					IntentJoinPointImpl<SCAComponent> ijp = new IntentJoinPointImpl<SCAComponent>();
					ijp.init(handlers, comp, itf, impl, METHODS[5], new Object[] {});
					ijp.proceed();
					return ;
				}
			} catch (Throwable t) {
				// SCAException is tested first so the declared exception reaches the caller
				// unwrapped; only other non-runtime Throwables end up in TinfiRuntimeException.
				if (t instanceof SCAException) {
					throw (SCAException) t;
				}
				if (t instanceof RuntimeException) {
					throw (RuntimeException) t;
				}
				throw new TinfiRuntimeException(t);
			}
		} finally {
			releaseFcAndPop(impl, false);
		}
		} finally {
		synchronized (lifeCycle) {
		if (lifeCycle.fcState == 2) {
			lifeCycle.fcInvocationCounter--;
		} else {
			lifeCycle.decrementFcInvocationCounter();
		}
		}
		}
	}
	
	/**
	 * Same flow as stopSCAComponent, keyed by METHODS[3].
	 */
	public void createSCAComponent() throws SCAException {
		synchronized (lifeCycle) {
		if (lifeCycle.fcState == 2) {
			lifeCycle.fcInvocationCounter++;
		} else {
			lifeCycle.incrementFcInvocationCounter();
		}
		}
		try {
		// Get the target implementation.
		SCAComponent impl = pushFcAndGet("service", SCAComponent.class, this);
		try {
			// Invoke the implementation.
			List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[3]);
			try {
				if (handlers.size() == 0) {
					impl.createSCAComponent();
					return;
				} else {
					Component comp = getFcComponent();
					Interface itf = this.getFcItf();
					IntentJoinPointImpl<SCAComponent> ijp = new IntentJoinPointImpl<SCAComponent>();
					ijp.init(handlers, comp, itf, impl, METHODS[3], new Object[] {});
					ijp.proceed();
					return ;
				}
			} catch (Throwable t) {
				if (t instanceof SCAException) {
					throw (SCAException) t;
				}
				if (t instanceof RuntimeException) {
					throw (RuntimeException) t;
				}
				throw new TinfiRuntimeException(t);
			}
		} finally {
			releaseFcAndPop(impl, false);
		}
		} finally {
		synchronized (lifeCycle) {
		if (lifeCycle.fcState == 2) {
			lifeCycle.fcInvocationCounter--;
		} else {
			lifeCycle.decrementFcInvocationCounter();
		}
		}
		}
	}
	
	/**
	 * Same flow as getComponent, keyed by METHODS[1]. The name goes into the join point's argument
	 * array so handlers see it, and it is forwarded unchanged on the direct path.
	 */
	public void setName(String arg0) {
		synchronized (lifeCycle) {
		if (lifeCycle.fcState == 2) {
			lifeCycle.fcInvocationCounter++;
		} else {
			lifeCycle.incrementFcInvocationCounter();
		}
		}
		try {
		// Get the target implementation.
		SCAComponent impl = pushFcAndGet("service", SCAComponent.class, this);
		try {
			// Invoke the implementation.
			List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[1]);
			try {
				if (handlers.size() == 0) {
					impl.setName( arg0);
					return;
				} else {
					Component comp = getFcComponent();
					Interface itf = this.getFcItf();
					IntentJoinPointImpl<SCAComponent> ijp = new IntentJoinPointImpl<SCAComponent>();
					ijp.init(handlers, comp, itf, impl, METHODS[1], new Object[] {arg0});
					ijp.proceed();
					return ;
				}
			} catch (Throwable t) {
				if (t instanceof RuntimeException) {
					throw (RuntimeException) t;
				}
				throw new TinfiRuntimeException(t);
			}
		} finally {
			releaseFcAndPop(impl, false);
		}
		} finally {
		synchronized (lifeCycle) {
		if (lifeCycle.fcState == 2) {
			lifeCycle.fcInvocationCounter--;
		} else {
			lifeCycle.decrementFcInvocationCounter();
		}
		}
		}
	}
	
	/**
	 * Same flow as getComponent, keyed by METHODS[0], with the value from proceed cast to String.
	 */
	public String getName() {
		synchronized (lifeCycle) {
		if (lifeCycle.fcState == 2) {
			lifeCycle.fcInvocationCounter++;
		} else {
			lifeCycle.incrementFcInvocationCounter();
		}
		}
		try {
		// Get the target implementation.
		SCAComponent impl = pushFcAndGet("service", SCAComponent.class, this);
		try {
			// Invoke the implementation.
			List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[0]);
			try {
				if (handlers.size() == 0) {
					String ret = impl.getName();
					return ret;
				} else {
					Component comp = getFcComponent();
					Interface itf = this.getFcItf();
					IntentJoinPointImpl<SCAComponent> ijp = new IntentJoinPointImpl<SCAComponent>();
					ijp.init(handlers, comp, itf, impl, METHODS[0], new Object[] {});
					String ret = (String) ijp.proceed();
					return ret;
				}
			} catch (Throwable t) {
				if (t instanceof RuntimeException) {
					throw (RuntimeException) t;
				}
				throw new TinfiRuntimeException(t);
			}
		} finally {
			releaseFcAndPop(impl, false);
		}
		} finally {
		synchronized (lifeCycle) {
		if (lifeCycle.fcState == 2) {
			lifeCycle.fcInvocationCounter--;
		} else {
			lifeCycle.decrementFcInvocationCounter();
		}
		}
		}
	}
	
	/**
	 * Same flow as stopSCAComponent, keyed by METHODS[4].
	 */
	public void startSCAComponent() throws SCAException {
		synchronized (lifeCycle) {
		if (lifeCycle.fcState == 2) {
			lifeCycle.fcInvocationCounter++;
		} else {
			lifeCycle.incrementFcInvocationCounter();
		}
		}
		try {
		// Get the target implementation.
		SCAComponent impl = pushFcAndGet("service", SCAComponent.class, this);
		try {
			// Invoke the implementation.
			List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[4]);
			try {
				if (handlers.size() == 0) {
					impl.startSCAComponent();
					return;
				} else {
					Component comp = getFcComponent();
					Interface itf = this.getFcItf();
					IntentJoinPointImpl<SCAComponent> ijp = new IntentJoinPointImpl<SCAComponent>();
					ijp.init(handlers, comp, itf, impl, METHODS[4], new Object[] {});
					ijp.proceed();
					return ;
				}
			} catch (Throwable t) {
				if (t instanceof SCAException) {
					throw (SCAException) t;
				}
				if (t instanceof RuntimeException) {
					throw (RuntimeException) t;
				}
				throw new TinfiRuntimeException(t);
			}
		} finally {
			releaseFcAndPop(impl, false);
		}
		} finally {
		synchronized (lifeCycle) {
		if (lifeCycle.fcState == 2) {
			lifeCycle.fcInvocationCounter--;
		} else {
			lifeCycle.decrementFcInvocationCounter();
		}
		}
		}
	}
	
	/**
	 * Same flow as stopSCAComponent, keyed by METHODS[6].
	 */
	public void destroySCAComponent() throws SCAException {
		synchronized (lifeCycle) {
		if (lifeCycle.fcState == 2) {
			lifeCycle.fcInvocationCounter++;
		} else {
			lifeCycle.incrementFcInvocationCounter();
		}
		}
		try {
		// Get the target implementation.
		SCAComponent impl = pushFcAndGet("service", SCAComponent.class, this);
		try {
			// Invoke the implementation.
			List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[6]);
			try {
				if (handlers.size() == 0) {
					impl.destroySCAComponent();
					return;
				} else {
					Component comp = getFcComponent();
					Interface itf = this.getFcItf();
					IntentJoinPointImpl<SCAComponent> ijp = new IntentJoinPointImpl<SCAComponent>();
					ijp.init(handlers, comp, itf, impl, METHODS[6], new Object[] {});
					ijp.proceed();
					return ;
				}
			} catch (Throwable t) {
				if (t instanceof SCAException) {
					throw (SCAException) t;
				}
				if (t instanceof RuntimeException) {
					throw (RuntimeException) t;
				}
				throw new TinfiRuntimeException(t);
			}
		} finally {
			releaseFcAndPop(impl, false);
		}
		} finally {
		synchronized (lifeCycle) {
		if (lifeCycle.fcState == 2) {
			lifeCycle.fcInvocationCounter--;
		} else {
			lifeCycle.decrementFcInvocationCounter();
		}
		}
		}
	}
	
}
