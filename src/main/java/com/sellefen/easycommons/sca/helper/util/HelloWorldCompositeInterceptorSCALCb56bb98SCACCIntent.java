/*
 * Intercepts every HelloWorldComposite call on its way to the component's target, wrapping it in
 * lifecycle bookkeeping and optional intent handlers. initFcController, or clone for a copy, must
 * run first: it finds the SCALifeCycleControllerImpl and fills the per-method handler lists keyed
 * by the Method objects in METHODS. Each business method then follows one path: count the
 * invocation on _lc, obtain the target with pushFcAndGet, and look up its handlers. It then either
 * calls the target directly or runs the handlers through an IntentJoinPointImpl. Finally it
 * releases the target and uncounts the invocation in nested finally blocks.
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
 * Generated Fractal interceptor for the 'HelloWorldComposite' interface.
 */
public class HelloWorldCompositeInterceptorSCALCb56bb98SCACCIntent
    extends TinfiComponentInterceptor<HelloWorldComposite> implements HelloWorldComposite, Interceptor {

    /* ----------------------------------------------------------------------------------
     * Attributes
     * ----------------------------------------------------------------------------------
     */

    /** The lifecycle controller */
    private SCALifeCycleControllerImpl _lc;

    /** The methods */
    private static Method[] METHODS;

    /* ----------------------------------------------------------------------------------
     * Initialization of the static attribute(s)
     * ----------------------------------------------------------------------------------
     */
    static {
        // getMethod resolves each public method of HelloWorldComposite once per class load. If a
        // name or parameter list stops matching, the NoSuchMethodException is wrapped, and class
        // initialization fails with ExceptionInInitializerError, so no instance can ever be
        // created.
        try {
            // Positions in this array are the lookup keys used by the business methods, each
            // reading a fixed index. For example, getServer uses METHODS[1] because getComponent
            // is listed first and getServer second. Reordering or inserting entries must be
            // matched by changing those indexes, or handlers end up applied to the wrong method.
            METHODS = new Method[]{
               HelloWorldComposite.class.getMethod("getComponent"),
               HelloWorldComposite.class.getMethod("getServer"),
               HelloWorldComposite.class.getMethod("createClient"),
               HelloWorldComposite.class.getMethod("createServer"),
               HelloWorldComposite.class.getMethod("getClient"),
               HelloWorldComposite.class.getMethod("getName"),
               HelloWorldComposite.class.getMethod("setName",
                                                   String.class),
               HelloWorldComposite.class.getMethod("createSCAComponent"),
               HelloWorldComposite.class.getMethod("startSCAComponent"),
               HelloWorldComposite.class.getMethod("stopSCAComponent"),
               HelloWorldComposite.class.getMethod("destroySCAComponent")
            };
        } catch(NoSuchMethodException e) {
            // A static initializer cannot throw a checked exception, hence the unchecked wrapper.
            throw new TinfiRuntimeException(e);
        }
    }

    /* ----------------------------------------------------------------------------------
     * Constructor(s)
     * ----------------------------------------------------------------------------------
     */

    /**
     * Constructor
     */
    public HelloWorldCompositeInterceptorSCALCb56bb98SCACCIntent() {
    }

    /**
     * Constructor
     */
    private HelloWorldCompositeInterceptorSCALCb56bb98SCACCIntent(Object delegate) {
        // Reached only from clone, so the copy points at the same delegate as the original.
        setFcItfDelegate(delegate);
    }

    /* ----------------------------------------------------------------------------------
     * 'Control' method(s)
     * ----------------------------------------------------------------------------------
     */

    @Override
    public void initFcController(InitializationContext ic)
        throws org.objectweb.fractal.api.factory.InstantiationException {
        // The superclass is initialized with the same context before the lifecycle controller is
        // taken from it; the handler map is filled only after both steps.
        super.initFcController(ic);

        // The object registered under this name may itself be wrapped by interceptors, which the
        // loop below strips off.
        Object lc = ic.getInterface("lifecycle-controller");

        if (!(lc instanceof SCALifeCycleControllerImpl)) {
            // Follows getFcItfDelegate from interceptor to interceptor until a non-interceptor is
            // reached. A null delegate also ends the loop, because null is not an instance of
            // anything.
            while (lc instanceof Interceptor) {
                lc = ((Interceptor)lc).getFcItfDelegate();
            }
        }
        // The cast throws ClassCastException if the unwrapped object is another type. A null
        // passes the cast, but then every business method fails with NullPointerException when it
        // synchronizes on _lc.
        _lc = (SCALifeCycleControllerImpl)lc;

        // Initialize the intent handlers map
        initIntentHandlersMap(METHODS);
    }

    @Override
    public java.lang.Object clone() {
        // The copy shares the delegate and the already-resolved lifecycle controller with the
        // original. initFcClone and a fresh initIntentHandlersMap call set up the copy's own
        // interceptor state, because a clone never goes through initFcController.
        HelloWorldCompositeInterceptorSCALCb56bb98SCACCIntent clone =
            new HelloWorldCompositeInterceptorSCALCb56bb98SCACCIntent(getFcItfDelegate());
        initFcClone(clone);
        // Assigned after initFcClone, reusing the controller found earlier instead of repeating
        // the lookup and unwrapping.
        clone._lc = _lc;

        // Initialize the intent handlers map
        clone.initIntentHandlersMap(METHODS);

        return clone;
    }

    /* ----------------------------------------------------------------------------------
     * 'HelloWorldComposite' interface method(s)
     * ----------------------------------------------------------------------------------
     */

    /**
     * @see HelloWorldComposite#getServer()
     */
    public Component getServer() {
        // Entry bookkeeping under the _lc monitor: the invocation counter is raised through
        // incrementFcInvocationCounter unless fcState equals 2, in which case the field is
        // incremented directly. The matching decrement sits in the outer finally, so the count
        // returns to its earlier value even when the call throws.
        synchronized (_lc) {
            if (_lc.fcState != 2) {
                _lc.incrementFcInvocationCounter();
            } else {
                _lc.fcInvocationCounter++;
            }
        }
        try {

            // Obtaining the target happens inside the outer try, so a failure here still undoes
            // the counter increment; the inner try pairs it with releaseFcAndPop.
            HelloWorldComposite impl =
                pushFcAndGet("service", HelloWorldComposite.class,
                                                  this);
            try {

                // Handlers registered for getServer, keyed by METHODS[1]. The map is filled by
                // initIntentHandlersMap, so this lookup depends on initFcController or clone
                // having run.
                List<IntentHandler> handlers =
                    intentHandlersMap.get(METHODS[1]);

                try {
                    // An empty list means the target is called directly and no join point object
                    // is allocated.
                    if (handlers.size() == 0) {
                        Component ret = impl.getServer();

                        return ret;
                    } else {
                        // With handlers present, the join point gets the handler list, this
                        // component, this interface, the target, the Method and an empty argument
                        // array. proceed hands back the final result as an Object, which is cast
                        // to Component.
                        Component comp = getFcComponent();
                        Interface itf = getFcItf();
                        IntentJoinPointImpl<HelloWorldComposite> ijp =
                            new IntentJoinPointImpl<HelloWorldComposite>();
                        ijp.init(handlers, comp, itf, impl, METHODS[1],
                                 new Object[0]);

                        Component ret = (Component)ijp.proceed();
                        return ret;
                    }
                } catch (Throwable t) {
                    // Catching Throwable covers anything proceed may raise. getServer declares no
                    // checked exception, so runtime exceptions pass through unchanged, and
                    // anything else, including an Error, is wrapped in TinfiRuntimeException.
                    if (t instanceof RuntimeException)
                        throw (RuntimeException)t;
                    else
                        throw new TinfiRuntimeException(t);
                }
            } finally {
                // Always runs, even after an exception from a handler or the target, keeping each
                // pushFcAndGet matched by one release; every method passes false here.
                releaseFcAndPop(impl, false);
            }
        } finally {
            // fcState is read again on exit, so if it changed to or from 2 during the call, the
            // decrement takes a different path from the increment.
            synchronized (_lc) {
                if (_lc.fcState != 2) {
                    _lc.decrementFcInvocationCounter();
                } else {
                    _lc.fcInvocationCounter--;
                }
            }
        }
    }

    /**
     * @see HelloWorldComposite#startSCAComponent()
     */
    public void startSCAComponent() throws SCAException {
        synchronized (_lc) {
            if (_lc.fcState != 2) {
                _lc.incrementFcInvocationCounter();
            } else {
                _lc.fcInvocationCounter++;
            }
        }
        try {

            HelloWorldComposite impl =
                pushFcAndGet("service", HelloWorldComposite.class,
                                                  this);
            try {

                // Index 8 is startSCAComponent's place in METHODS.
                List<IntentHandler> handlers =
                    intentHandlersMap.get(METHODS[8]);

                try {
                    // For a void method the direct branch falls through to the finally blocks. The
                    // handler branch returns explicitly after proceed, and its Object result is
                    // discarded.
                    if (handlers.size() == 0) {
                        impl.startSCAComponent();
                    } else {
                        Component comp = getFcComponent();
                        Interface itf = getFcItf();
                        IntentJoinPointImpl<HelloWorldComposite> ijp =
                            new IntentJoinPointImpl<HelloWorldComposite>();
                        ijp.init(handlers, comp, itf, impl, METHODS[8],
                                 new Object[0]);

                        ijp.proceed();
              return;
                    }
                } catch (Throwable t) {
                    // startSCAComponent declares SCAException, so that type is checked first and
                    // rethrown as is. RuntimeException also passes through unchanged, and any
                    // other Throwable is wrapped.
                    if (t instanceof SCAException)
                        throw (SCAException)t;
                    else if (t instanceof RuntimeException)
                        throw (RuntimeException)t;
                    else
                        throw new TinfiRuntimeException(t);
                }
            } finally {
                releaseFcAndPop(impl, false);
            }
        } finally {
            synchronized (_lc) {
                if (_lc.fcState != 2) {
                    _lc.decrementFcInvocationCounter();
                } else {
                    _lc.fcInvocationCounter--;
                }
            }
        }
    }

    /**
     * @see HelloWorldComposite#destroySCAComponent()
     */
    public void destroySCAComponent() throws SCAException {
        synchronized (_lc) {
            if (_lc.fcState != 2) {
                _lc.incrementFcInvocationCounter();
            } else {
                _lc.fcInvocationCounter++;
            }
        }
        try {

            HelloWorldComposite impl =
                pushFcAndGet("service", HelloWorldComposite.class,
                                                  this);
            try {

                // Index 10, the last entry in METHODS.
                List<IntentHandler> handlers =
                    intentHandlersMap.get(METHODS[10]);

                try {
                    if (handlers.size() == 0) {
                        impl.destroySCAComponent();
                    } else {
                        Component comp = getFcComponent();
                        Interface itf = getFcItf();
                        IntentJoinPointImpl<HelloWorldComposite> ijp =
                            new IntentJoinPointImpl<HelloWorldComposite>();
                        ijp.init(handlers, comp, itf, impl, METHODS[10],
                                 new Object[0]);

                        ijp.proceed();
              return;
                    }
                } catch (Throwable t) {
                    if (t instanceof SCAException)
                        throw (SCAException)t;
                    else if (t instanceof RuntimeException)
                        throw (RuntimeException)t;
                    else
                        throw new TinfiRuntimeException(t);
                }
            } finally {
                // Released before the counter is lowered, the same order as in every other method.
                releaseFcAndPop(impl, false);
            }
        } finally {
            synchronized (_lc) {
                if (_lc.fcState != 2) {
                    _lc.decrementFcInvocationCounter();
                } else {
                    _lc.fcInvocationCounter--;
                }
            }
        }
    }

    /**
     * @see HelloWorldComposite#getClient()
     */
    public Component getClient() {
        synchronized (_lc) {
            if (_lc.fcState != 2) {
                _lc.incrementFcInvocationCounter();
            } else {
                _lc.fcInvocationCounter++;
            }
        }
        try {

            HelloWorldComposite impl =
                pushFcAndGet("service", HelloWorldComposite.class,
                                                  this);
            try {

                // Index 4 matches getClient's place in METHODS.
                List<IntentHandler> handlers =
                    intentHandlersMap.get(METHODS[4]);

                try {
                    if (handlers.size() == 0) {
                        Component ret = impl.getClient();

                        return ret;
                    } else {
                        Component comp = getFcComponent();
                        Interface itf = getFcItf();
                        IntentJoinPointImpl<HelloWorldComposite> ijp =
                            new IntentJoinPointImpl<HelloWorldComposite>();
                        ijp.init(handlers, comp, itf, impl, METHODS[4],
                                 new Object[0]);

                        Component ret = (Component)ijp.proceed();
                        return ret;
                    }
                } catch (Throwable t) {
                    if (t instanceof RuntimeException)
                        throw (RuntimeException)t;
                    else
                        throw new TinfiRuntimeException(t);
                }
            } finally {
                releaseFcAndPop(impl, false);
            }
        } finally {
            synchronized (_lc) {
                if (_lc.fcState != 2) {
                    _lc.decrementFcInvocationCounter();
                } else {
                    _lc.fcInvocationCounter--;
                }
            }
        }
    }

    /**
     * @see HelloWorldComposite#setName(java.lang.String)
     */
    public void setName(java.lang.String name) {
        synchronized (_lc) {
            if (_lc.fcState != 2) {
                _lc.incrementFcInvocationCounter();
            } else {
                _lc.fcInvocationCounter++;
            }
        }
        try {

            HelloWorldComposite impl =
                pushFcAndGet("service", HelloWorldComposite.class,
                                                  this);
            try {

                // Index 6, the only entry looked up with a parameter type, String.
                List<IntentHandler> handlers =
                    intentHandlersMap.get(METHODS[6]);

                try {
                    if (handlers.size() == 0) {
                        // name reaches the target as given, null included.
                        impl.setName(name);
                    } else {
                        Component comp = getFcComponent();
                        Interface itf = getFcItf();
                        IntentJoinPointImpl<HelloWorldComposite> ijp =
                            new IntentJoinPointImpl<HelloWorldComposite>();
                        // Unlike the other methods, the join point receives a one-element argument
                        // array holding name, so handlers see the value the direct branch would
                        // pass.
                        ijp.init(handlers, comp, itf, impl, METHODS[6],
                                 new Object[]{name});

                        ijp.proceed();
                        return;
                    }
                } catch (Throwable t) {
                    // setName declares no checked exception, so only runtime exceptions keep their
                    // type and everything else is wrapped.
                    if (t instanceof RuntimeException)
                        throw (RuntimeException)t;
                    else
                        throw new TinfiRuntimeException(t);
                }
            } finally {
                releaseFcAndPop(impl, false);
            }
        } finally {
            synchronized (_lc) {
                if (_lc.fcState != 2) {
                    _lc.decrementFcInvocationCounter();
                } else {
                    _lc.fcInvocationCounter--;
                }
            }
        }
    }

    /**
     * @see HelloWorldComposite#createServer()
     */
    public Component createServer() {
        synchronized (_lc) {
            if (_lc.fcState != 2) {
                _lc.incrementFcInvocationCounter();
            } else {
                _lc.fcInvocationCounter++;
            }
        }
        try {

            HelloWorldComposite impl =
                pushFcAndGet("service", HelloWorldComposite.class,
                                                  this);
            try {

                // Index 3 is createServer's place in METHODS.
                List<IntentHandler> handlers =
                    intentHandlersMap.get(METHODS[3]);

                try {
                    if (handlers.size() == 0) {
                        Component ret = impl.createServer();

                        return ret;
                    } else {
                        Component comp = getFcComponent();
                        Interface itf = getFcItf();
                        IntentJoinPointImpl<HelloWorldComposite> ijp =
                            new IntentJoinPointImpl<HelloWorldComposite>();
                        ijp.init(handlers, comp, itf, impl, METHODS[3],
                                 new Object[0]);

                        // If the handler chain returns something other than a Component, this cast
                        // throws ClassCastException, which the catch below rethrows unchanged as a
                        // RuntimeException.
                        Component ret = (Component)ijp.proceed();
                        return ret;
                    }
                } catch (Throwable t) {
                    if (t instanceof RuntimeException)
                        throw (RuntimeException)t;
                    else
                        throw new TinfiRuntimeException(t);
                }
            } finally {
                releaseFcAndPop(impl, false);
            }
        } finally {
            synchronized (_lc) {
                if (_lc.fcState != 2) {
                    _lc.decrementFcInvocationCounter();
                } else {
                    _lc.fcInvocationCounter--;
                }
            }
        }
    }

    /**
     * @see HelloWorldComposite#createClient()
     */
    public Component createClient() {
        synchronized (_lc) {
            if (_lc.fcState != 2) {
                _lc.incrementFcInvocationCounter();
            } else {
                _lc.fcInvocationCounter++;
            }
        }
        try {

            HelloWorldComposite impl =
                pushFcAndGet("service", HelloWorldComposite.class,
                                                  this);
            try {

                // Index 2 is createClient's place in METHODS.
                List<IntentHandler> handlers =
                    intentHandlersMap.get(METHODS[2]);

                try {
                    if (handlers.size() == 0) {
                        Component ret = impl.createClient();

                        return ret;
                    } else {
                        Component comp = getFcComponent();
                        Interface itf = getFcItf();
                        IntentJoinPointImpl<HelloWorldComposite> ijp =
                            new IntentJoinPointImpl<HelloWorldComposite>();
                        ijp.init(handlers, comp, itf, impl, METHODS[2],
                                 new Object[0]);

                        Component ret = (Component)ijp.proceed();
                        return ret;
                    }
                } catch (Throwable t) {
                    if (t instanceof RuntimeException)
                        throw (RuntimeException)t;
                    else
                        throw new TinfiRuntimeException(t);
                }
            } finally {
                releaseFcAndPop(impl, false);
            }
        } finally {
            synchronized (_lc) {
                if (_lc.fcState != 2) {
                    _lc.decrementFcInvocationCounter();
                } else {
                    _lc.fcInvocationCounter--;
                }
            }
        }
    }

    /**
     * @see HelloWorldComposite#createSCAComponent()
     */
    public void createSCAComponent() throws SCAException {
        synchronized (_lc) {
            if (_lc.fcState != 2) {
                _lc.incrementFcInvocationCounter();
            } else {
                _lc.fcInvocationCounter++;
            }
        }
        try {

            HelloWorldComposite impl =
                pushFcAndGet("service", HelloWorldComposite.class,
                                                  this);
            try {

                // Index 7 is createSCAComponent's place in METHODS.
                List<IntentHandler> handlers =
                    intentHandlersMap.get(METHODS[7]);

                try {
                    if (handlers.size() == 0) {
                        impl.createSCAComponent();
                    } else {
                        Component comp = getFcComponent();
                        Interface itf = getFcItf();
                        IntentJoinPointImpl<HelloWorldComposite> ijp =
                            new IntentJoinPointImpl<HelloWorldComposite>();
                        ijp.init(handlers, comp, itf, impl, METHODS[7],
                                 new Object[0]);

                        ijp.proceed();
              return;
                    }
                } catch (Throwable t) {
                    if (t instanceof SCAException)
                        throw (SCAException)t;
                    else if (t instanceof RuntimeException)
                        throw (RuntimeException)t;
                    else
                        throw new TinfiRuntimeException(t);
                }
            } finally {
                releaseFcAndPop(impl, false);
            }
        } finally {
            synchronized (_lc) {
                if (_lc.fcState != 2) {
                    _lc.decrementFcInvocationCounter();
                } else {
                    _lc.fcInvocationCounter--;
                }
            }
        }
    }

    /**
     * @see HelloWorldComposite#stopSCAComponent()
     */
    public void stopSCAComponent() throws SCAException {
        synchronized (_lc) {
            if (_lc.fcState != 2) {
                _lc.incrementFcInvocationCounter();
            } else {
                _lc.fcInvocationCounter++;
            }
        }
        try {

            HelloWorldComposite impl =
                pushFcAndGet("service", HelloWorldComposite.class,
                                                  this);
            try {

                // Index 9 is stopSCAComponent's place in METHODS.
                List<IntentHandler> handlers =
                    intentHandlersMap.get(METHODS[9]);

                try {
                    if (handlers.size() == 0) {
                        impl.stopSCAComponent();
                    } else {
                        Component comp = getFcComponent();
                        Interface itf = getFcItf();
                        IntentJoinPointImpl<HelloWorldComposite> ijp =
                            new IntentJoinPointImpl<HelloWorldComposite>();
                        ijp.init(handlers, comp, itf, impl, METHODS[9],
                                 new Object[0]);

                        ijp.proceed();
              return;
                    }
                } catch (Throwable t) {
                    if (t instanceof SCAException)
                        throw (SCAException)t;
                    else if (t instanceof RuntimeException)
                        throw (RuntimeException)t;
                    else
                        throw new TinfiRuntimeException(t);
                }
            } finally {
                releaseFcAndPop(impl, false);
            }
        } finally {
            // The decrement runs here even when stopSCAComponent throws SCAException, so the
            // counter stays balanced for a failed stop.
            synchronized (_lc) {
                if (_lc.fcState != 2) {
                    _lc.decrementFcInvocationCounter();
                } else {
                    _lc.fcInvocationCounter--;
                }
            }
        }
    }

    /**
     * @see HelloWorldComposite#getName()
     */
    public java.lang.String getName() {
        synchronized (_lc) {
            if (_lc.fcState != 2) {
                _lc.incrementFcInvocationCounter();
            } else {
                _lc.fcInvocationCounter++;
            }
        }
        try {

            HelloWorldComposite impl =
                pushFcAndGet("service", HelloWorldComposite.class,
                                                  this);
            try {

                // Index 5 is getName's place in METHODS.
                List<IntentHandler> handlers =
                    intentHandlersMap.get(METHODS[5]);

                try {
                    if (handlers.size() == 0) {
                        String ret = impl.getName();

                        return ret;
                    } else {
                        Component comp = getFcComponent();
                        Interface itf = getFcItf();
                        IntentJoinPointImpl<HelloWorldComposite> ijp =
                            new IntentJoinPointImpl<HelloWorldComposite>();
                        ijp.init(handlers, comp, itf, impl, METHODS[5],
                                 new Object[0]);

                        // A null result from proceed passes the String cast and is returned as
                        // null.
                        String ret = (String)ijp.proceed();
                        return ret;
                    }
                } catch (Throwable t) {
                    if (t instanceof RuntimeException)
                        throw (RuntimeException)t;
                    else
                        throw new TinfiRuntimeException(t);
                }
            } finally {
                releaseFcAndPop(impl, false);
            }
        } finally {
            synchronized (_lc) {
                if (_lc.fcState != 2) {
                    _lc.decrementFcInvocationCounter();
                } else {
                    _lc.fcInvocationCounter--;
                }
            }
        }
    }

    /**
     * @see HelloWorldComposite#getComponent()
     */
    public Component getComponent() {
        synchronized (_lc) {
            if (_lc.fcState != 2) {
                _lc.incrementFcInvocationCounter();
            } else {
                _lc.fcInvocationCounter++;
            }
        }
        try {

            HelloWorldComposite impl =
                pushFcAndGet("service", HelloWorldComposite.class,
                                                  this);
            try {

                // Index 0, the first entry in METHODS.
                List<IntentHandler> handlers =
                    intentHandlersMap.get(METHODS[0]);

                try {
                    if (handlers.size() == 0) {
                        Component ret = impl.getComponent();

                        return ret;
                    } else {
                        Component comp = getFcComponent();
                        Interface itf = getFcItf();
                        IntentJoinPointImpl<HelloWorldComposite> ijp =
                            new IntentJoinPointImpl<HelloWorldComposite>();
                        ijp.init(handlers, comp, itf, impl, METHODS[0],
                                 new Object[0]);

                        Component ret = (Component)ijp.proceed();
                        return ret;
                    }
                } catch (Throwable t) {
                    if (t instanceof RuntimeException)
                        throw (RuntimeException)t;
                    else
                        throw new TinfiRuntimeException(t);
                }
            } finally {
                releaseFcAndPop(impl, false);
            }
        } finally {
            // The counter is lowered under the same monitor used on entry, ending the bookkeeping
            // started at the top of the method.
            synchronized (_lc) {
                if (_lc.fcState != 2) {
                    _lc.decrementFcInvocationCounter();
                } else {
                    _lc.fcInvocationCounter--;
                }
            }
        }
    }

}
