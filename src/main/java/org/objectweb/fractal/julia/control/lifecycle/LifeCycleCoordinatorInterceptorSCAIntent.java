package org.objectweb.fractal.julia.control.lifecycle;

import java.lang.reflect.Method;
import java.util.List;

import org.objectweb.fractal.api.Interface;
import org.ow2.frascati.tinfi.IntentJoinPointImpl;
import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.api.IntentHandler;

/**
 * Intent LifeCycleCoordinator interceptor implementation.
 */
public class LifeCycleCoordinatorInterceptorSCAIntent 
      extends
        org.ow2.frascati.tinfi.TinfiComponentInterceptor<LifeCycleCoordinator>
      implements org.objectweb.fractal.julia.Interceptor, LifeCycleCoordinator
{
  /**
   * Methods of the {@link LifeCycleCoordinator} interface for which there can be {@link IntentHandler}.
   */
  private static Method[] METHODS;
  
  /**
   * Static initialization.
   */
  static {
    try {
      // Handlers are looked up by position: 0 getFcState, 1 startFc, 2 stopFc, 3 setFcStarted, 4
      // setFcStopping, 5 setFcStopped, 6 fcActivated, 7 fcInactivated. Reordering breaks the
      // lookups below.
      METHODS = new Method[] {
        LifeCycleCoordinator.class.getMethod("getFcState", new Class[] {}),
        LifeCycleCoordinator.class.getMethod("startFc", new Class[] {}),
        LifeCycleCoordinator.class.getMethod("stopFc", new Class[] {}),
        LifeCycleCoordinator.class.getMethod("setFcStarted", new Class[] {}),
        LifeCycleCoordinator.class.getMethod("setFcStopping", new Class[] { org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator.class }),
        LifeCycleCoordinator.class.getMethod("setFcStopped", new Class[] {}),
        LifeCycleCoordinator.class.getMethod("fcActivated", new Class[] { org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator.class }),
        LifeCycleCoordinator.class.getMethod("fcInactivated", new Class[] { org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator.class })
      };
    } catch (final NoSuchMethodException exc) {
      // Only reached if LifeCycleCoordinator lacks one of these signatures. The unchecked
      // exception aborts class initialization.
      throw new TinfiRuntimeException(exc);
    }
  }

  /**
   * Default constructor.
   */
  public LifeCycleCoordinatorInterceptorSCAIntent() {
  }

  /**
   * Constructor for clone method
   */
  private LifeCycleCoordinatorInterceptorSCAIntent(final Object delegate) {
    setFcItfDelegate(delegate);
  }

  /**
   * Initializes the interceptor.
   * 
   * @param ic Initialization context
   */
  @Override
  public void initFcController (
    final org.objectweb.fractal.julia.InitializationContext ic)
  throws org.objectweb.fractal.api.factory.InstantiationException {
    super.initFcController(ic);
    // Built after the superclass is initialized, over exactly the eight methods in METHODS.
    initIntentHandlersMap(METHODS);
  }

  /**
   * @see org.objectweb.fractal.julia.Interceptor#clone()
   */
  @Override
  public Object clone() {
    LifeCycleCoordinatorInterceptorSCAIntent clone =
      new LifeCycleCoordinatorInterceptorSCAIntent(getFcItfDelegate());
    initFcClone(clone);
    // The clone shares the delegate but builds its own handler map from METHODS.
    clone.initIntentHandlersMap(METHODS);
    return clone;
  }

  // -------------------------------------------------------------------------
  // Implementation of the LifeCycleCoordinator interface
  // -------------------------------------------------------------------------

  @Override
  public java.lang.String getFcState() {
    // Getting intents
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[0]);
    try {
      // If not intent handler, just call the implementation
      if (handlers.size() == 0) {
        java.lang.String ret = impl.getFcState();
        return ret;
      }
      // Else run intent aspect
      else {
        // Get component/interface
        org.objectweb.fractal.api.Component comp = getFcComponent();
        Interface itf = getFcItf();
        // Create intent join point
        IntentJoinPointImpl<LifeCycleCoordinator> ijp = new IntentJoinPointImpl<LifeCycleCoordinator>();
        // getFcState takes no arguments. The result from proceed() is cast back to String.
        ijp.init(handlers, comp, itf, impl, METHODS[0], new Object[] {  });
        // Run aspect within intent join point
        java.lang.String ret = (java.lang.String)ijp.proceed();
        return ret;
      }
    } catch (Throwable t) {
      if (t instanceof RuntimeException) {
        throw (RuntimeException) t;
      }
      throw new TinfiRuntimeException(t);
    }
  }

  @Override
  public void startFc() throws org.objectweb.fractal.api.control.IllegalLifeCycleException {
    // Getting intents
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[1]);
    try {
      // If not intent handler, just call the implementation
      if (handlers.size() == 0) {
        impl.startFc();
      }
      // Else run intent aspect
      else {
        // Get component/interface
        org.objectweb.fractal.api.Component comp = getFcComponent();
        Interface itf = getFcItf();
        // Create intent join point
        IntentJoinPointImpl<LifeCycleCoordinator> ijp = new IntentJoinPointImpl<LifeCycleCoordinator>();
        ijp.init(handlers, comp, itf, impl, METHODS[1], new Object[] {  });
        // Run aspect within intent join point
        ijp.proceed();
      }
    } catch (Throwable t) {
      // IllegalLifeCycleException is declared by startFc, so it is checked first and reaches the
      // caller unwrapped. Other runtime exceptions also pass through, and the rest, including
      // Errors, is wrapped.
      if (t instanceof org.objectweb.fractal.api.control.IllegalLifeCycleException) {
        throw (org.objectweb.fractal.api.control.IllegalLifeCycleException) t;
      }
      if (t instanceof RuntimeException) {
        throw (RuntimeException) t;
      }
      throw new TinfiRuntimeException(t);
    }
  }

  @Override
  public void stopFc() throws org.objectweb.fractal.api.control.IllegalLifeCycleException {
    // Getting intents
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[2]);
    try {
      // If not intent handler, just call the implementation
      if (handlers.size() == 0) {
        impl.stopFc();
      }
      // Else run intent aspect
      else {
        // Get component/interface
        org.objectweb.fractal.api.Component comp = getFcComponent();
        Interface itf = getFcItf();
        // Create intent join point
        IntentJoinPointImpl<LifeCycleCoordinator> ijp = new IntentJoinPointImpl<LifeCycleCoordinator>();
        ijp.init(handlers, comp, itf, impl, METHODS[2], new Object[] {  });
        // Run aspect within intent join point
        ijp.proceed();
      }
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

  @Override
  public boolean setFcStarted() throws org.objectweb.fractal.api.control.IllegalLifeCycleException {
    // Getting intents
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[3]);
    try {
      // If not intent handler, just call the implementation
      if (handlers.size() == 0) {
        boolean ret = impl.setFcStarted();
        return ret;
      }
      // Else run intent aspect
      else {
        // Get component/interface
        org.objectweb.fractal.api.Component comp = getFcComponent();
        Interface itf = getFcItf();
        // Create intent join point
        IntentJoinPointImpl<LifeCycleCoordinator> ijp = new IntentJoinPointImpl<LifeCycleCoordinator>();
        // proceed() must yield a non-null Boolean. A null is unboxed into a NullPointerException,
        // which the catch rethrows unchanged.
        ijp.init(handlers, comp, itf, impl, METHODS[3], new Object[] {  });
        // Run aspect within intent join point
        boolean ret = (java.lang.Boolean)ijp.proceed();
        return ret;
      }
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

  @Override
  public void setFcStopping(final org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator arg0) throws org.objectweb.fractal.api.control.IllegalLifeCycleException {
    // Getting intents
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[4]);
    try {
      // If not intent handler, just call the implementation
      if (handlers.size() == 0) {
        impl.setFcStopping(arg0);
      }
      // Else run intent aspect
      else {
        // Get component/interface
        org.objectweb.fractal.api.Component comp = getFcComponent();
        Interface itf = getFcItf();
        // Create intent join point
        IntentJoinPointImpl<LifeCycleCoordinator> ijp = new IntentJoinPointImpl<LifeCycleCoordinator>();
        // The coordinator is passed as the only parameter, matching
        // setFcStopping(LifeCycleCoordinator).
        ijp.init(handlers, comp, itf, impl, METHODS[4], new Object[] { arg0 });
        // Run aspect within intent join point
        ijp.proceed();
      }
    } catch (Throwable t) {
      // The declared IllegalLifeCycleException is rethrown before the generic runtime check.
      if (t instanceof org.objectweb.fractal.api.control.IllegalLifeCycleException) {
        throw (org.objectweb.fractal.api.control.IllegalLifeCycleException) t;
      }
      if (t instanceof RuntimeException) {
        throw (RuntimeException) t;
      }
      throw new TinfiRuntimeException(t);
    }
  }

  @Override
  public boolean setFcStopped() throws org.objectweb.fractal.api.control.IllegalLifeCycleException {
    // Getting intents
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[5]);
    try {
      // If not intent handler, just call the implementation
      if (handlers.size() == 0) {
        boolean ret = impl.setFcStopped();
        return ret;
      }
      // Else run intent aspect
      else {
        // Get component/interface
        org.objectweb.fractal.api.Component comp = getFcComponent();
        Interface itf = getFcItf();
        // Create intent join point
        IntentJoinPointImpl<LifeCycleCoordinator> ijp = new IntentJoinPointImpl<LifeCycleCoordinator>();
        // The same unboxing rule as setFcStarted applies to the Boolean returned here.
        ijp.init(handlers, comp, itf, impl, METHODS[5], new Object[] {  });
        // Run aspect within intent join point
        boolean ret = (java.lang.Boolean)ijp.proceed();
        return ret;
      }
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

  @Override
  public boolean fcActivated(final org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator arg0) {
    // Getting intents
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[6]);
    try {
      // If not intent handler, just call the implementation
      if (handlers.size() == 0) {
        boolean ret = impl.fcActivated(arg0);
        return ret;
      }
      // Else run intent aspect
      else {
        // Get component/interface
        org.objectweb.fractal.api.Component comp = getFcComponent();
        Interface itf = getFcItf();
        // Create intent join point
        IntentJoinPointImpl<LifeCycleCoordinator> ijp = new IntentJoinPointImpl<LifeCycleCoordinator>();
        // The coordinator is the only argument. proceed() must yield a non-null Boolean for the
        // unboxing that follows.
        ijp.init(handlers, comp, itf, impl, METHODS[6], new Object[] { arg0 });
        // Run aspect within intent join point
        boolean ret = (java.lang.Boolean)ijp.proceed();
        return ret;
      }
    } catch (Throwable t) {
      // fcActivated declares no checked exception, so anything that is not a runtime exception,
      // including Errors, is wrapped.
      if (t instanceof RuntimeException) {
        throw (RuntimeException) t;
      }
      throw new TinfiRuntimeException(t);
    }
  }

  @Override
  public void fcInactivated(final org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator arg0) {
    // Getting intents
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[7]);
    try {
      // If not intent handler, just call the implementation
      if (handlers.size() == 0) {
        impl.fcInactivated(arg0);
      }
      // Else run intent aspect
      else {
        // Get component/interface
        org.objectweb.fractal.api.Component comp = getFcComponent();
        Interface itf = getFcItf();
        // Create intent join point
        IntentJoinPointImpl<LifeCycleCoordinator> ijp = new IntentJoinPointImpl<LifeCycleCoordinator>();
        // The void result of proceed() is discarded; only exceptions reach the caller.
        ijp.init(handlers, comp, itf, impl, METHODS[7], new Object[] { arg0 });
        // Run aspect within intent join point
        ijp.proceed();
      }
    } catch (Throwable t) {
      if (t instanceof RuntimeException) {
        throw (RuntimeException) t;
      }
      throw new TinfiRuntimeException(t);
    }
  }

}
