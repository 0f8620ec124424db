/*
 * Wraps a HelloWorldSubChild implementation so that each call on its interface is counted against
 * a lifecycle controller and, when intent handlers are registered for that method, sent through an
 * intent join point instead of being invoked directly. initFcController must run before any call:
 * it finds the SCALifeCycleControllerImpl behind the "lifecycle-controller" interface and builds
 * the handler map keyed by the reflective Method objects in METHODS. Each interface method then
 * follows one sequence: raise the invocation counter under the controller's lock, obtain the
 * implementation from "service", dispatch, release it, and lower the counter in a finally block.
 * clone copies the delegate and controller and rebuilds the handler map on the copy.
 */
package com.sellefen.easycommons.sca.helper.util;

import com.sellefen.easycommons.sca.helper.api.SCAException;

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

/**
 * Implements HelloWorldSubChild itself so it can stand in front of the real implementation, and
 * Interceptor so a chain of interceptors can be unwrapped through getFcItfDelegate, as
 * initFcController does for the controller.
 */
public class HelloWorldSubChildInterceptorSCALCb56bb98SCACCIntent extends TinfiComponentInterceptor<HelloWorldSubChild> implements HelloWorldSubChild, Interceptor {
    /**
     * Set only in initFcController or clone; every method synchronizes on it, so any interface
     * call made before initialization fails on a null lock.
     */
    private SCALifeCycleControllerImpl _lc;

    /**
     * Index order is a contract with the methods below: 0 getRef, 1 setMessage, 2 getName, 3
     * setName, 4 getComponent, 5 createSCAComponent, 6 startSCAComponent, 7 stopSCAComponent, 8
     * destroySCAComponent, 9 run; reordering this array without updating those indexes would
     * attach handlers to the wrong method.
     */
    private static Method[] METHODS;

    static {
        try {
            // Each lookup names the exact parameter types, so a HelloWorldSubChild whose signature
            // differs (for example setName taking something other than String) throws
            // NoSuchMethodException here.
            METHODS = new Method[] {
                HelloWorldSubChild.class.getMethod("getRef", new Class<?>[] { }),
                HelloWorldSubChild.class.getMethod("setMessage", new Class<?>[] { String.class }),
                HelloWorldSubChild.class.getMethod("getName", new Class<?>[] { }),
                HelloWorldSubChild.class.getMethod("setName", new Class<?>[] { String.class }),
                HelloWorldSubChild.class.getMethod("getComponent", new Class<?>[] { }),
                HelloWorldSubChild.class.getMethod("createSCAComponent", new Class<?>[] { }),
                HelloWorldSubChild.class.getMethod("startSCAComponent", new Class<?>[] { }),
                HelloWorldSubChild.class.getMethod("stopSCAComponent", new Class<?>[] { }),
                HelloWorldSubChild.class.getMethod("destroySCAComponent", new Class<?>[] { }),
                HelloWorldSubChild.class.getMethod("run", new Class<?>[] { })
            };
        } catch (NoSuchMethodException nsme) {
            // Thrown from a static initializer, so the JVM wraps it in ExceptionInInitializerError
            // and the class cannot be loaded at all.
            throw new TinfiRuntimeException(nsme);
        }
    }

    public HelloWorldSubChildInterceptorSCALCb56bb98SCACCIntent() {
    }

    /**
     * Used only by clone, which passes the current delegate so the copy forwards to the same
     * target.
     */
    private HelloWorldSubChildInterceptorSCALCb56bb98SCACCIntent(Object delegate) {
        setFcItfDelegate(delegate);
    }

    @Override
    public void initFcController(InitializationContext ic) throws org.objectweb.fractal.api.factory.InstantiationException {
        // Runs first so the base class has processed the context before this class reads the
        // controller from it and builds its own handler map.
        super.initFcController(ic);
        Object olc = ic.getInterface("lifecycle-controller");
        // Unwrap interceptors until the lifecycle controller implementation is reached
        if (!(olc instanceof SCALifeCycleControllerImpl)) {
            // If the object found is not already the controller implementation, each Interceptor
            // layer is peeled off through its delegate until a non-interceptor object remains.
            while (olc instanceof Interceptor) {
                olc = ((Interceptor) olc).getFcItfDelegate();
            }
        }
        // The cast throws ClassCastException if the object left after unwrapping is not an
        // SCALifeCycleControllerImpl, which makes initialization fail.
        _lc = (SCALifeCycleControllerImpl) olc;
        // Must use the same METHODS array the methods index into, because intentHandlersMap.get is
        // keyed by these Method objects.
        initIntentHandlersMap(METHODS);
    }

    public Object clone() {
    	HelloWorldSubChildInterceptorSCALCb56bb98SCACCIntent clone = new HelloWorldSubChildInterceptorSCALCb56bb98SCACCIntent(getFcItfDelegate());
        // initFcClone is called before the copy's own fields are set, so the base-class state is
        // prepared first and _lc and the handler map are filled in afterwards.
        initFcClone(clone);
        // The copy shares the same controller object, so calls on either instance count against
        // one invocation counter and lock on one monitor.
        clone._lc = _lc;
        clone.initIntentHandlersMap(METHODS);
        return clone;
    }

    public void startSCAComponent() throws SCAException {
        synchronized (_lc) {
            // The counter is raised while holding the controller's lock; when fcState equals 2 the
            // field is incremented directly, otherwise incrementFcInvocationCounter is called, so
            // the two paths differ only in that case.
            if (_lc.fcState != 2) { _lc.incrementFcInvocationCounter(); } else { _lc.fcInvocationCounter++; }
        }
        // The outer finally pairs with the increment above, so the counter is lowered even if
        // pushFcAndGet, a handler or the implementation throws.
        try {
            // Obtains the implementation behind the "service" interface; the inner finally
            // guarantees the matching releaseFcAndPop for every successful push.
            final HelloWorldSubChild impl = pushFcAndGet("service", HelloWorldSubChild.class, this);
            try {
                // Looks up handlers by the Method object at index 6; the list is expected to exist
                // for every METHODS entry because initIntentHandlersMap was given the same array.
                final List<IntentHandler> _handlers = intentHandlersMap.get(METHODS[6]);
                try {
                    // With an empty handler list the implementation is called directly and no join
                    // point is created, so calls without intents avoid that setup.
                    if (_handlers.size() == 0) {                 impl.startSCAComponent();
                    } else {
                        Component comp = getFcComponent();
                        Interface itf = getFcItf();
                        // With handlers present, a fresh join point is built per call from the
                        // handler list, the owning component, this interface, the implementation,
                        // the Method and an argument array, and proceed runs it.
                        IntentJoinPointImpl<HelloWorldSubChild> ijp = new IntentJoinPointImpl<HelloWorldSubChild>();
                        ijp.init(_handlers, comp, itf, impl, METHODS[6], new Object[]{});
                        ijp.proceed();                                             
                    }
                } catch (Throwable t) {
                    // Checked SCAException passes through unchanged because this method declares
                    // it; a RuntimeException is rethrown as is; anything else, including Errors
                    // and other checked exceptions, is wrapped in TinfiRuntimeException.
                    if (t instanceof SCAException) { throw (SCAException) t; }
                    if (t instanceof RuntimeException) { throw (RuntimeException) t; }
                    throw new TinfiRuntimeException(t);
                }
            } finally {
                // The second argument is always false at every call site here.
                releaseFcAndPop(impl,false);
            }
        } finally {
            synchronized (_lc) {
                // Mirrors the entry step: decrementFcInvocationCounter unless fcState equals 2, in
                // which case the field is decremented directly, so every entry and exit take
                // matching paths only if fcState does not change between them.
                if (_lc.fcState != 2) { _lc.decrementFcInvocationCounter(); } else { _lc.fcInvocationCounter--; }
            }
        }
    }

    /**
     * Same sequence as startSCAComponent, using METHODS[7] and passing SCAException through
     * unchanged.
     */
    public void stopSCAComponent() throws SCAException {
        synchronized (_lc) {
            if (_lc.fcState != 2) { _lc.incrementFcInvocationCounter(); } else { _lc.fcInvocationCounter++; }
        }
        try {
            final HelloWorldSubChild impl = pushFcAndGet("service", HelloWorldSubChild.class, this);
            try {
                final List<IntentHandler> _handlers = intentHandlersMap.get(METHODS[7]);
                try {
                    if (_handlers.size() == 0) {                 impl.stopSCAComponent();
                    } else {
                        Component comp = getFcComponent();
                        Interface itf = getFcItf();
                        IntentJoinPointImpl<HelloWorldSubChild> ijp = new IntentJoinPointImpl<HelloWorldSubChild>();
                        ijp.init(_handlers, comp, itf, impl, METHODS[7], new Object[]{});
                        ijp.proceed();                                             
                    }
                } catch (Throwable t) {
                    if (t instanceof SCAException) { throw (SCAException) t; }
                    if (t instanceof RuntimeException) { throw (RuntimeException) t; }
                    throw new TinfiRuntimeException(t);
                }
            } finally {
                releaseFcAndPop(impl,false);
            }
        } finally {
            synchronized (_lc) {
                if (_lc.fcState != 2) { _lc.decrementFcInvocationCounter(); } else { _lc.fcInvocationCounter--; }
            }
        }
    }

    /**
     * Same sequence as startSCAComponent, using METHODS[8]; destroySCAComponent is invoked on the
     * implementation like any other call, with the invocation counter held up for its whole
     * duration.
     */
    public void destroySCAComponent() throws SCAException {
        synchronized (_lc) {
            if (_lc.fcState != 2) { _lc.incrementFcInvocationCounter(); } else { _lc.fcInvocationCounter++; }
        }
        try {
            final HelloWorldSubChild impl = pushFcAndGet("service", HelloWorldSubChild.class, this);
            try {
                final List<IntentHandler> _handlers = intentHandlersMap.get(METHODS[8]);
                try {
                    if (_handlers.size() == 0) {                 impl.destroySCAComponent();
                    } else {
                        Component comp = getFcComponent();
                        Interface itf = getFcItf();
                        IntentJoinPointImpl<HelloWorldSubChild> ijp = new IntentJoinPointImpl<HelloWorldSubChild>();
                        ijp.init(_handlers, comp, itf, impl, METHODS[8], new Object[]{});
                        ijp.proceed();                                             
                    }
                } catch (Throwable t) {
                    if (t instanceof SCAException) { throw (SCAException) t; }
                    if (t instanceof RuntimeException) { throw (RuntimeException) t; }
                    throw new TinfiRuntimeException(t);
                }
            } finally {
                releaseFcAndPop(impl,false);
            }
        } finally {
            synchronized (_lc) {
                if (_lc.fcState != 2) { _lc.decrementFcInvocationCounter(); } else { _lc.fcInvocationCounter--; }
            }
        }
    }

    /**
     * Same counting and dispatch as the lifecycle methods, but setMessage declares no checked
     * exception, so only RuntimeException passes through and everything else is wrapped.
     */
    public void setMessage(String message) {
        synchronized (_lc) {
            if (_lc.fcState != 2) { _lc.incrementFcInvocationCounter(); } else { _lc.fcInvocationCounter++; }
        }
        try {
            final HelloWorldSubChild impl = pushFcAndGet("service", HelloWorldSubChild.class, this);
            try {
                final List<IntentHandler> _handlers = intentHandlersMap.get(METHODS[1]);
                try {
                    if (_handlers.size() == 0) {                 impl.setMessage(message);
                    } else {
                        Component comp = getFcComponent();
                        Interface itf = getFcItf();
                        IntentJoinPointImpl<HelloWorldSubChild> ijp = new IntentJoinPointImpl<HelloWorldSubChild>();
                        // The argument array carries the caller's value, e.g. setMessage("hi")
                        // with one handler gives init(..., METHODS[1], {"hi"}) so handlers see the
                        // argument before the implementation does.
                        ijp.init(_handlers, comp, itf, impl, METHODS[1], new Object[]{message});
                        ijp.proceed();                                             
                    }
                } catch (Throwable t) {
                    // A checked SCAException raised by a handler here would not be rethrown as
                    // such; it would arrive at the caller wrapped in TinfiRuntimeException.
                    if (t instanceof RuntimeException) { throw (RuntimeException) t; }
                    throw new TinfiRuntimeException(t);
                }
            } finally {
                releaseFcAndPop(impl,false);
            }
        } finally {
            synchronized (_lc) {
                if (_lc.fcState != 2) { _lc.decrementFcInvocationCounter(); } else { _lc.fcInvocationCounter--; }
            }
        }
    }

    /**
     * Returns the implementation's value on the direct path; on the handler path the value
     * returned by proceed is cast to String, so a handler returning another type makes the caller
     * see ClassCastException.
     */
    public String getName() {
        synchronized (_lc) {
            if (_lc.fcState != 2) { _lc.incrementFcInvocationCounter(); } else { _lc.fcInvocationCounter++; }
        }
        try {
            final HelloWorldSubChild impl = pushFcAndGet("service", HelloWorldSubChild.class, this);
            try {
                final List<IntentHandler> _handlers = intentHandlersMap.get(METHODS[2]);
                try {
                    // The return inside the try still runs both finally blocks, so the
                    // implementation is released and the counter lowered before the value reaches
                    // the caller.
                    if (_handlers.size() == 0) {                 String ret = impl.getName();
                        return ret;
                    } else {
                        Component comp = getFcComponent();
                        Interface itf = getFcItf();
                        IntentJoinPointImpl<HelloWorldSubChild> ijp = new IntentJoinPointImpl<HelloWorldSubChild>();
                        ijp.init(_handlers, comp, itf, impl, METHODS[2], new Object[]{});
                        return (java.lang.String) ijp.proceed();
                    }
                } catch (Throwable t) {
                    if (t instanceof RuntimeException) { throw (RuntimeException) t; }
                    throw new TinfiRuntimeException(t);
                }
            } finally {
                releaseFcAndPop(impl,false);
            }
        } finally {
            synchronized (_lc) {
                if (_lc.fcState != 2) { _lc.decrementFcInvocationCounter(); } else { _lc.fcInvocationCounter--; }
            }
        }
    }

    /**
     * Same shape as getName using METHODS[4]; the join-point result is cast to Component.
     */
    public Component getComponent() {
        synchronized (_lc) {
            if (_lc.fcState != 2) { _lc.incrementFcInvocationCounter(); } else { _lc.fcInvocationCounter++; }
        }
        try {
            final HelloWorldSubChild impl = pushFcAndGet("service", HelloWorldSubChild.class, this);
            try {
                final List<IntentHandler> _handlers = intentHandlersMap.get(METHODS[4]);
                try {
                    if (_handlers.size() == 0) {                 Component ret = impl.getComponent();
                        return ret;
                    } else {
                        Component comp = getFcComponent();
                        Interface itf = getFcItf();
                        IntentJoinPointImpl<HelloWorldSubChild> ijp = new IntentJoinPointImpl<HelloWorldSubChild>();
                        ijp.init(_handlers, comp, itf, impl, METHODS[4], new Object[]{});
                        // The cast happens inside the try, so a ClassCastException from a mistyped
                        // handler result is rethrown unchanged as a RuntimeException.
                        return (org.objectweb.fractal.api.Component) ijp.proceed();
                    }
                } catch (Throwable t) {
                    if (t instanceof RuntimeException) { throw (RuntimeException) t; }
                    throw new TinfiRuntimeException(t);
                }
            } finally {
                releaseFcAndPop(impl,false);
            }
        } finally {
            synchronized (_lc) {
                if (_lc.fcState != 2) { _lc.decrementFcInvocationCounter(); } else { _lc.fcInvocationCounter--; }
            }
        }
    }

    /**
     * Same counting and dispatch using METHODS[9], with an empty argument array because run takes
     * no parameters.
     */
    public void run() {
        synchronized (_lc) {
            if (_lc.fcState != 2) { _lc.incrementFcInvocationCounter(); } else { _lc.fcInvocationCounter++; }
        }
        try {
            final HelloWorldSubChild impl = pushFcAndGet("service", HelloWorldSubChild.class, this);
            try {
                final List<IntentHandler> _handlers = intentHandlersMap.get(METHODS[9]);
                try {
                    if (_handlers.size() == 0) {                 impl.run();
                    } else {
                        Component comp = getFcComponent();
                        Interface itf = getFcItf();
                        IntentJoinPointImpl<HelloWorldSubChild> ijp = new IntentJoinPointImpl<HelloWorldSubChild>();
                        ijp.init(_handlers, comp, itf, impl, METHODS[9], new Object[]{});
                        ijp.proceed();                                             
                    }
                } catch (Throwable t) {
                    if (t instanceof RuntimeException) { throw (RuntimeException) t; }
                    throw new TinfiRuntimeException(t);
                }
            } finally {
                releaseFcAndPop(impl,false);
            }
        } finally {
            synchronized (_lc) {
                if (_lc.fcState != 2) { _lc.decrementFcInvocationCounter(); } else { _lc.fcInvocationCounter--; }
            }
        }
    }

    /**
     * Same sequence using METHODS[3]; with no handlers the name goes straight to the
     * implementation.
     */
    public void setName(String name) {
        synchronized (_lc) {
            if (_lc.fcState != 2) { _lc.incrementFcInvocationCounter(); } else { _lc.fcInvocationCounter++; }
        }
        try {
            final HelloWorldSubChild impl = pushFcAndGet("service", HelloWorldSubChild.class, this);
            try {
                final List<IntentHandler> _handlers = intentHandlersMap.get(METHODS[3]);
                try {
                    if (_handlers.size() == 0) {                 impl.setName(name);
                    } else {
                        Component comp = getFcComponent();
                        Interface itf = getFcItf();
                        IntentJoinPointImpl<HelloWorldSubChild> ijp = new IntentJoinPointImpl<HelloWorldSubChild>();
                        // For setName("x") with handlers registered, the join point receives
                        // METHODS[3] and {"x"}, matching the single String parameter looked up for
                        // that entry.
                        ijp.init(_handlers, comp, itf, impl, METHODS[3], new Object[]{name});
                        ijp.proceed();                                             
                    }
                } catch (Throwable t) {
                    if (t instanceof RuntimeException) { throw (RuntimeException) t; }
                    throw new TinfiRuntimeException(t);
                }
            } finally {
                releaseFcAndPop(impl,false);
            }
        } finally {
            synchronized (_lc) {
                if (_lc.fcState != 2) { _lc.decrementFcInvocationCounter(); } else { _lc.fcInvocationCounter--; }
            }
        }
    }

    /**
     * Same sequence using METHODS[0]; the join-point result is cast to HelloWorldService before
     * being returned.
     */
    public com.sellefen.easycommons.sca.helper.util.HelloWorldService getRef() {
        synchronized (_lc) {
            if (_lc.fcState != 2) { _lc.incrementFcInvocationCounter(); } else { _lc.fcInvocationCounter++; }
        }
        try {
            final HelloWorldSubChild impl = pushFcAndGet("service", HelloWorldSubChild.class, this);
            try {
                final List<IntentHandler> _handlers = intentHandlersMap.get(METHODS[0]);
                try {
                    if (_handlers.size() == 0) {                 com.sellefen.easycommons.sca.helper.util.HelloWorldService ret = impl.getRef();
                        return ret;
                    } else {
                        Component comp = getFcComponent();
                        Interface itf = getFcItf();
                        IntentJoinPointImpl<HelloWorldSubChild> ijp = new IntentJoinPointImpl<HelloWorldSubChild>();
                        ijp.init(_handlers, comp, itf, impl, METHODS[0], new Object[]{});
                        return (com.sellefen.easycommons.sca.helper.util.HelloWorldService) ijp.proceed();
                    }
                } catch (Throwable t) {
                    if (t instanceof RuntimeException) { throw (RuntimeException) t; }
                    throw new TinfiRuntimeException(t);
                }
            } finally {
                releaseFcAndPop(impl,false);
            }
        } finally {
            synchronized (_lc) {
                if (_lc.fcState != 2) { _lc.decrementFcInvocationCounter(); } else { _lc.fcInvocationCounter--; }
            }
        }
    }

    /**
     * Same sequence as startSCAComponent using METHODS[5]; SCAException passes through unchanged,
     * other checked throwables are wrapped.
     */
    public void createSCAComponent() throws SCAException {
        synchronized (_lc) {
            if (_lc.fcState != 2) { _lc.incrementFcInvocationCounter(); } else { _lc.fcInvocationCounter++; }
        }
        try {
            final HelloWorldSubChild impl = pushFcAndGet("service", HelloWorldSubChild.class, this);
            try {
                final List<IntentHandler> _handlers = intentHandlersMap.get(METHODS[5]);
                try {
                    if (_handlers.size() == 0) {                 impl.createSCAComponent();
                    } else {
                        Component comp = getFcComponent();
                        Interface itf = getFcItf();
                        IntentJoinPointImpl<HelloWorldSubChild> ijp = new IntentJoinPointImpl<HelloWorldSubChild>();
                        ijp.init(_handlers, comp, itf, impl, METHODS[5], new Object[]{});
                        ijp.proceed();                                             
                    }
                } catch (Throwable t) {
                    if (t instanceof SCAException) { throw (SCAException) t; }
                    if (t instanceof RuntimeException) { throw (RuntimeException) t; }
                    throw new TinfiRuntimeException(t);
                }
            } finally {
                releaseFcAndPop(impl,false);
            }
        } finally {
            synchronized (_lc) {
                // Runs even when the call failed, keeping the counter balanced with the increment
                // made on entry.
                if (_lc.fcState != 2) { _lc.decrementFcInvocationCounter(); } else { _lc.fcInvocationCounter--; }
            }
        }
    }

}
