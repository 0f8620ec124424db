package org.objectweb.fractal.api;

import java.lang.reflect.Method;
import java.util.List;

import org.ow2.frascati.tinfi.IntentJoinPointImpl;
import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.api.IntentHandler;

/**
 * Intent Component interceptor implementation.
 */
public class ComponentInterceptorSCAIntent 
      extends
        org.ow2.frascati.tinfi.TinfiComponentInterceptor<org.objectweb.fractal.api.Component>
      implements org.objectweb.fractal.api.Component, org.objectweb.fractal.julia.Interceptor
{
  /**
   * Methods of the {@link Component} interface for which there can be {@link IntentHandler}.
   */
  private static Method[] METHODS;
  
  /**
   * Static initialization.
   */
  static {
    try {
      // The array order fixes the index each method body uses: 0 getFcType, 1 getFcInterfaces, 2
      // getFcInterface. Reordering entries without changing the METHODS[n] lookups would attach
      // handlers to the wrong method.
      METHODS = new Method[] {
        Component.class.getMethod("getFcType", new Class[] {}),
        Component.class.getMethod("getFcInterfaces", new Class[] {}),
        Component.class.getMethod("getFcInterface", new Class[] { java.lang.String.class })
      };
    } catch (final NoSuchMethodException exc) {
      // A missing method makes the interceptor unusable, so the lookup failure is raised unchecked
      // and aborts class initialization.
      throw new TinfiRuntimeException(exc);
    }
  }

  /**
   * Default constructor.
   */
  public ComponentInterceptorSCAIntent() {
  }

  /**
   * Constructor for clone method
   */
  private ComponentInterceptorSCAIntent(final Object delegate) {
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
    // Registers a handler list for every method in METHODS. The method bodies call size() on the
    // list they fetch, so a method missing from the map ends in a NullPointerException.
    initIntentHandlersMap(METHODS);
  }

  /**
   * @see org.objectweb.fractal.julia.Interceptor#clone()
   */
  @Override
  public Object clone() {
    ComponentInterceptorSCAIntent clone =
      new ComponentInterceptorSCAIntent(getFcItfDelegate());
    initFcClone(clone);
    // The private constructor never runs initFcController, so the clone's handler map has to be
    // initialized here.
    clone.initIntentHandlersMap(METHODS);
    return clone;
  }

  // -------------------------------------------------------------------------
  // Implementation of the Component interface
  // -------------------------------------------------------------------------

  @Override
  public java.lang.Object getFcInterface(final java.lang.String name) throws org.objectweb.fractal.api.NoSuchInterfaceException {
    // Getting intents
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[2]);
    try {
      // If not intent handler, just call the implementation
      if (handlers.size() == 0) {
        // With no handlers the call goes straight to the implementation and no join point is
        // created.
        java.lang.Object ret = impl.getFcInterface(name);
        return ret;
      }
      // Else run intent aspect
      else {
        // Get component/interface
        org.objectweb.fractal.api.Component comp = getFcComponent();
        Interface itf = getFcItf();
        // Create intent join point
        IntentJoinPointImpl<org.objectweb.fractal.api.Component> ijp = new IntentJoinPointImpl<org.objectweb.fractal.api.Component>();
        // The Method passed here must be the same entry used to fetch the handlers. The argument
        // array follows the parameter order of getFcInterface.
        ijp.init(handlers, comp, itf, impl, METHODS[2], new Object[] { name });
        // Run aspect within intent join point
        java.lang.Object ret = ijp.proceed();
        return ret;
      }
    } catch (Throwable t) {
      // The one checked exception getFcInterface declares passes through unchanged. Any other
      // checked throwable, and any Error, is wrapped in TinfiRuntimeException because the
      // signature cannot declare it.
      if (t instanceof NoSuchInterfaceException) {
        throw (NoSuchInterfaceException) t;
      }
      if (t instanceof RuntimeException) {
        throw (RuntimeException) t;
      }
      throw new TinfiRuntimeException(t);
    }
  }

  @Override
  public java.lang.Object[] getFcInterfaces() {
    // Getting intents
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[1]);
    try {
      // If not intent handler, just call the implementation
      if (handlers.size() == 0) {
        java.lang.Object[] ret = impl.getFcInterfaces();
        return ret;
      }
      // Else run intent aspect
      else {
        // Get component/interface
        org.objectweb.fractal.api.Component comp = getFcComponent();
        Interface itf = getFcItf();
        // Create intent join point
        IntentJoinPointImpl<org.objectweb.fractal.api.Component> ijp = new IntentJoinPointImpl<org.objectweb.fractal.api.Component>();
        // The value returned by proceed() is cast to Object[]. A handler returning another type
        // causes a ClassCastException, which is rethrown as it is.
        ijp.init(handlers, comp, itf, impl, METHODS[1], new Object[] { });
        // Run aspect within intent join point
        java.lang.Object[] ret = (java.lang.Object[])ijp.proceed();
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
  public org.objectweb.fractal.api.Type getFcType() {
    // Getting intents
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[0]);
    try {
      // If not intent handler, just call the implementation
      if (handlers.size() == 0) {
        org.objectweb.fractal.api.Type ret = impl.getFcType();
        return ret;
      }
      // Else run intent aspect
      else {
        // Get component/interface
        org.objectweb.fractal.api.Component comp = getFcComponent();
        Interface itf = getFcItf();
        // Create intent join point
        IntentJoinPointImpl<org.objectweb.fractal.api.Component> ijp = new IntentJoinPointImpl<org.objectweb.fractal.api.Component>();
        ijp.init(handlers, comp, itf, impl, METHODS[0], new Object[] { });
        // Run aspect within intent join point
        org.objectweb.fractal.api.Type ret = (org.objectweb.fractal.api.Type)ijp.proceed();
        return ret;
      }
    } catch (Throwable t) {
      if (t instanceof RuntimeException) {
        throw (RuntimeException) t;
      }
      throw new TinfiRuntimeException(t);
    }
  }

}
