package org.objectweb.fractal.api.control;

import java.lang.reflect.Method;
import java.util.List;

import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.ow2.frascati.tinfi.IntentJoinPointImpl;
import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.api.IntentHandler;

/**
 * Intent ContentController interceptor implementation.
 */
public class ContentControllerInterceptorSCAIntent 
      extends
        org.ow2.frascati.tinfi.TinfiComponentInterceptor<ContentController>
      implements ContentController, org.objectweb.fractal.julia.Interceptor
{
  /**
   * Methods of the {@link ContentController} interface for which there can be {@link IntentHandler}.
   */
  private static Method[] METHODS;
  
  /**
   * Static initialization.
   */
  static {
    try {
      // The array order fixes the index each method body uses: 0 getFcInternalInterface, 1
      // getFcSubComponents, 2 getFcInternalInterfaces, 3 addFcSubComponent, 4
      // removeFcSubComponent. The bodies below appear in a different order, so check each
      // METHODS[n] against this list.
      METHODS = new Method[] {
        ContentController.class.getMethod("getFcInternalInterface", new Class[] { java.lang.String.class }),
        ContentController.class.getMethod("getFcSubComponents", new Class[] { }),
        ContentController.class.getMethod("getFcInternalInterfaces", new Class[] { }),
        ContentController.class.getMethod("addFcSubComponent", new Class[] { org.objectweb.fractal.api.Component.class }),
        ContentController.class.getMethod("removeFcSubComponent", new Class[] { org.objectweb.fractal.api.Component.class })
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
  public ContentControllerInterceptorSCAIntent() {
  }

  /**
   * Constructor for clone method
   */
  private ContentControllerInterceptorSCAIntent(final Object delegate) {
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
    // All five methods need a registered handler list, since the bodies call size() on the fetched
    // list without a null check.
    initIntentHandlersMap(METHODS);
  }

  /**
   * @see org.objectweb.fractal.julia.Interceptor#clone()
   */
  @Override
  public Object clone() {
    ContentControllerInterceptorSCAIntent clone =
      new ContentControllerInterceptorSCAIntent(getFcItfDelegate());
    initFcClone(clone);
    // The private constructor skips initFcController, so the clone's handler map must be
    // initialized here.
    clone.initIntentHandlersMap(METHODS);
    return clone;
  }

  // -------------------------------------------------------------------------
  // Implementation of the ContentController interface
  // -------------------------------------------------------------------------

  @Override
  public java.lang.Object getFcInternalInterface(final java.lang.String name) throws org.objectweb.fractal.api.NoSuchInterfaceException {
    // Getting intents
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[0]);
    try {
      // If not intent handler, just call the implementation
      if (handlers.size() == 0) {
        // With no handlers the call goes straight to the implementation and no join point is
        // created.
        java.lang.Object ret = impl.getFcInternalInterface(name);
        return ret;
      }
      // Else run intent aspect
      else {
        // Get component/interface
        org.objectweb.fractal.api.Component comp = getFcComponent();
        Interface itf = getFcItf();
        // Create intent join point
        IntentJoinPointImpl<ContentController> ijp = new IntentJoinPointImpl<ContentController>();
        // Index 0 is getFcInternalInterface. The handlers and the Method passed here must come
        // from the same index.
        ijp.init(handlers, comp, itf, impl, METHODS[0], new Object[] { name });
        // Run aspect within intent join point
        java.lang.Object ret = ijp.proceed();
        return ret;
      }
    } catch (Throwable t) {
      // The only declared checked exception is rethrown unchanged. Other checked throwables and
      // Errors are wrapped in TinfiRuntimeException.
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
  public void removeFcSubComponent(final org.objectweb.fractal.api.Component subComponent) throws org.objectweb.fractal.api.control.IllegalContentException, org.objectweb.fractal.api.control.IllegalLifeCycleException {
    // Getting intents
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[4]);
    try {
      // If not intent handler, just call the implementation
      if (handlers.size() == 0) {
        // This is a void method, so there is no value to return. On the intent path the result of
        // proceed() is discarded.
        impl.removeFcSubComponent(subComponent);
      }
      // Else run intent aspect
      else {
        // Get component/interface
        org.objectweb.fractal.api.Component comp = getFcComponent();
        Interface itf = getFcItf();
        // Create intent join point
        IntentJoinPointImpl<ContentController> ijp = new IntentJoinPointImpl<ContentController>();
        // Index 4 is removeFcSubComponent, and the sub-component is its only argument.
        ijp.init(handlers, comp, itf, impl, METHODS[4], new Object[] { subComponent });
        // Run aspect within intent join point
        ijp.proceed();
      }
    } catch (Throwable t) {
      // IllegalContentException and IllegalLifeCycleException are the checked exceptions
      // removeFcSubComponent declares, so they pass through as they are.
      if (t instanceof IllegalContentException) {
        throw (IllegalContentException) t;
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
  public java.lang.Object[] getFcInternalInterfaces() {
    // Getting intents
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[2]);
    try {
      // If not intent handler, just call the implementation
      if (handlers.size() == 0) {
        java.lang.Object[] ret = impl.getFcInternalInterfaces();
        return ret;
      }
      // Else run intent aspect
      else {
        // Get component/interface
        org.objectweb.fractal.api.Component comp = getFcComponent();
        Interface itf = getFcItf();
        // Create intent join point
        IntentJoinPointImpl<ContentController> ijp = new IntentJoinPointImpl<ContentController>();
        // The result of proceed() is cast to Object[]. A handler returning another type causes a
        // ClassCastException, which is rethrown unchanged.
        ijp.init(handlers, comp, itf, impl, METHODS[2], new Object[] { });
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
  public void addFcSubComponent(final org.objectweb.fractal.api.Component subComponent) throws org.objectweb.fractal.api.control.IllegalContentException, org.objectweb.fractal.api.control.IllegalLifeCycleException {
    // Getting intents
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[3]);
    try {
      // If not intent handler, just call the implementation
      if (handlers.size() == 0) {
        impl.addFcSubComponent(subComponent);
      }
      // Else run intent aspect
      else {
        // Get component/interface
        org.objectweb.fractal.api.Component comp = getFcComponent();
        Interface itf = getFcItf();
        // Create intent join point
        IntentJoinPointImpl<ContentController> ijp = new IntentJoinPointImpl<ContentController>();
        // Index 3 is addFcSubComponent. Using index 4 here would run the removal handlers on an
        // add.
        ijp.init(handlers, comp, itf, impl, METHODS[3], new Object[] { subComponent });
        // Run aspect within intent join point
        ijp.proceed();
      }
    } catch (Throwable t) {
      // The declared checked exceptions pass through unchanged, and all other non-runtime
      // throwables are wrapped.
      if (t instanceof IllegalContentException) {
        throw (IllegalContentException) t;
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
  public org.objectweb.fractal.api.Component[] getFcSubComponents() {
    // Getting intents
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[1]);
    try {
      // If not intent handler, just call the implementation
      if (handlers.size() == 0) {
        org.objectweb.fractal.api.Component[] ret = impl.getFcSubComponents();
        return ret;
      }
      // Else run intent aspect
      else {
        // Get component/interface
        org.objectweb.fractal.api.Component comp = getFcComponent();
        Interface itf = getFcItf();
        // Create intent join point
        IntentJoinPointImpl<ContentController> ijp = new IntentJoinPointImpl<ContentController>();
        // The result of proceed() is cast to Component[], so handlers must return that array type.
        ijp.init(handlers, comp, itf, impl, METHODS[1], new Object[] { });
        // Run aspect within intent join point
        org.objectweb.fractal.api.Component[] ret = (org.objectweb.fractal.api.Component[])ijp.proceed();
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
