package org.objectweb.fractal.api.control;

import java.lang.reflect.Method;
import java.util.List;

import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.ow2.frascati.tinfi.IntentJoinPointImpl;
import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.api.IntentHandler;

/**
 * Intent BindingController interceptor implementation.
 */
public class BindingControllerInterceptorSCAIntent 
      extends
        org.ow2.frascati.tinfi.TinfiComponentInterceptor<BindingController>
      implements BindingController, org.objectweb.fractal.julia.Interceptor
{
  /**
   * Methods of the {@link BindingController} interface for which there can be {@link IntentHandler}.
   */
  private static Method[] METHODS;
  
  /**
   * Static initialization.
   */
  static {
    try {
      // The array order fixes the index each method body uses: 0 listFc, 1 lookupFc, 2 bindFc, 3
      // unbindFc. This is not the order of the method bodies below.
      METHODS = new Method[] {
        BindingController.class.getMethod("listFc", new Class[] { }),
        BindingController.class.getMethod("lookupFc", new Class[] { java.lang.String.class }),
        BindingController.class.getMethod("bindFc", new Class[] { java.lang.String.class, java.lang.Object.class }),
        BindingController.class.getMethod("unbindFc", new Class[] { java.lang.String.class })
      };
    } catch (final NoSuchMethodException exc) {
      // A missing method makes the interceptor unusable, so the failure is raised unchecked and
      // aborts class initialization.
      throw new TinfiRuntimeException(exc);
    }
  }

  /**
   * Default constructor.
   */
  public BindingControllerInterceptorSCAIntent() {
  }

  /**
   * Constructor for clone method
   */
  private BindingControllerInterceptorSCAIntent(final Object delegate) {
    // The clone keeps the same delegate object as the interceptor it was cloned from.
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
    // Every method in METHODS needs an entry here, because the bodies call size() on the fetched
    // handler list without a null check.
    initIntentHandlersMap(METHODS);
  }

  /**
   * @see org.objectweb.fractal.julia.Interceptor#clone()
   */
  @Override
  public Object clone() {
    BindingControllerInterceptorSCAIntent clone =
      new BindingControllerInterceptorSCAIntent(getFcItfDelegate());
    initFcClone(clone);
    // The private constructor skips initFcController, so the clone's handler map must be
    // initialized explicitly.
    clone.initIntentHandlersMap(METHODS);
    return clone;
  }

  // -------------------------------------------------------------------------
  // Implementation of the BindingController interface
  // -------------------------------------------------------------------------

  @Override
  public java.lang.String[] listFc() {
    // Getting intents
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[0]);
    try {
      // If not intent handler, just call the implementation
      if (handlers.size() == 0) {
        // With no handlers the call goes straight to the implementation and no join point is
        // created.
        java.lang.String[] ret = impl.listFc();
        return ret;
      }
      // Else run intent aspect
      else {
        // Get component/interface
        org.objectweb.fractal.api.Component comp = getFcComponent();
        Interface itf = getFcItf();
        // Create intent join point
        IntentJoinPointImpl<BindingController> ijp = new IntentJoinPointImpl<BindingController>();
        ijp.init(handlers, comp, itf, impl, METHODS[0], new Object[] { });
        // Run aspect within intent join point
        java.lang.String[] ret = (java.lang.String[])ijp.proceed();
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
  public void unbindFc(final java.lang.String clientItfName) throws org.objectweb.fractal.api.NoSuchInterfaceException, org.objectweb.fractal.api.control.IllegalBindingException, org.objectweb.fractal.api.control.IllegalLifeCycleException {
    // Getting intents
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[3]);
    try {
      // If not intent handler, just call the implementation
      if (handlers.size() == 0) {
        // This is a void method, so both branches simply fall through. The result of proceed() is
        // ignored on the intent path.
        impl.unbindFc(clientItfName);
      }
      // Else run intent aspect
      else {
        // Get component/interface
        org.objectweb.fractal.api.Component comp = getFcComponent();
        Interface itf = getFcItf();
        // Create intent join point
        IntentJoinPointImpl<BindingController> ijp = new IntentJoinPointImpl<BindingController>();
        // Index 3 is unbindFc. The handlers and the Method given to the join point must come from
        // the same index.
        ijp.init(handlers, comp, itf, impl, METHODS[3], new Object[] { clientItfName });
        // Run aspect within intent join point
        ijp.proceed();
      }
    } catch (Throwable t) {
      // The three checked exceptions declared by unbindFc are rethrown unchanged. Any other
      // checked throwable, and any Error, is wrapped in TinfiRuntimeException.
      if (t instanceof NoSuchInterfaceException) {
        throw (NoSuchInterfaceException) t;
      }
      if (t instanceof IllegalBindingException) {
        throw (IllegalBindingException) t;
      }
      if (t instanceof IllegalLifeCycleException) {
        throw (IllegalLifeCycleException) t;
      }
      if (t instanceof RuntimeException) {
        throw (RuntimeException) t;
      }
      throw new TinfiRuntimeException(t);
    }
  }

  @Override
  public void bindFc(final java.lang.String clientItfName,final java.lang.Object serverItf) throws org.objectweb.fractal.api.NoSuchInterfaceException, org.objectweb.fractal.api.control.IllegalBindingException, org.objectweb.fractal.api.control.IllegalLifeCycleException {
    // Getting intents
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[2]);
    try {
      // If not intent handler, just call the implementation
      if (handlers.size() == 0) {
        impl.bindFc(clientItfName,serverItf);
      }
      // Else run intent aspect
      else {
        // Get component/interface
        org.objectweb.fractal.api.Component comp = getFcComponent();
        Interface itf = getFcItf();
        // Create intent join point
        IntentJoinPointImpl<BindingController> ijp = new IntentJoinPointImpl<BindingController>();
        // The arguments follow the bindFc(String, Object) parameter order, which handlers see
        // through the join point.
        ijp.init(handlers, comp, itf, impl, METHODS[2], new Object[] { clientItfName, serverItf });
        // Run aspect within intent join point
        ijp.proceed();
      }
    } catch (Throwable t) {
      // The declared checked exceptions pass through unchanged, and all other non-runtime
      // throwables are wrapped.
      if (t instanceof NoSuchInterfaceException) {
        throw (NoSuchInterfaceException) t;
      }
      if (t instanceof IllegalBindingException) {
        throw (IllegalBindingException) t;
      }
      if (t instanceof IllegalLifeCycleException) {
        throw (IllegalLifeCycleException) t;
      }
      if (t instanceof RuntimeException) {
        throw (RuntimeException) t;
      }
      throw new TinfiRuntimeException(t);
    }
  }

  @Override
  public java.lang.Object lookupFc(final java.lang.String clientItfName) throws org.objectweb.fractal.api.NoSuchInterfaceException {
    // Getting intents
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[1]);
    try {
      // If not intent handler, just call the implementation
      if (handlers.size() == 0) {
        java.lang.Object ret = impl.lookupFc(clientItfName);
        return ret;
      }
      // Else run intent aspect
      else {
        // Get component/interface
        org.objectweb.fractal.api.Component comp = getFcComponent();
        Interface itf = getFcItf();
        // Create intent join point
        IntentJoinPointImpl<BindingController> ijp = new IntentJoinPointImpl<BindingController>();
        ijp.init(handlers, comp, itf, impl, METHODS[1], new Object[] { clientItfName });
        // Run aspect within intent join point
        java.lang.Object ret = ijp.proceed();
        return ret;
      }
    } catch (Throwable t) {
      // lookupFc declares only NoSuchInterfaceException. A handler that throws another checked
      // exception reaches the caller wrapped in TinfiRuntimeException.
      if (t instanceof NoSuchInterfaceException) {
        throw (NoSuchInterfaceException) t;
      }
      if (t instanceof RuntimeException) {
        throw (RuntimeException) t;
      }
      throw new TinfiRuntimeException(t);
    }
  }

}
