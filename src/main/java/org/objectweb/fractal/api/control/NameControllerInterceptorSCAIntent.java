package org.objectweb.fractal.api.control;

import java.lang.reflect.Method;
import java.util.List;

import org.objectweb.fractal.api.Interface;
import org.ow2.frascati.tinfi.IntentJoinPointImpl;
import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.api.IntentHandler;

/**
 * Intent NameController interceptor implementation.
 */
public class NameControllerInterceptorSCAIntent 
      extends
        org.ow2.frascati.tinfi.TinfiComponentInterceptor<NameController>
      implements org.objectweb.fractal.julia.Interceptor, NameController
{
  /**
   * Methods of the {@link NameController} interface for which there can be {@link IntentHandler}.
   */
  private static Method[] METHODS;
  
  /**
   * Static initialization.
   */
  static {
    try {
      // The array order fixes the index each method body uses: 0 getFcName, 1 setFcName.
      // setFcName's body appears first below, but it reads index 1.
      METHODS = new Method[] {
        NameController.class.getMethod("getFcName", new Class[] { }),
        NameController.class.getMethod("setFcName", new Class[] { java.lang.String.class })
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
  public NameControllerInterceptorSCAIntent() {
  }

  /**
   * Constructor for clone method
   */
  private NameControllerInterceptorSCAIntent(final Object delegate) {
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
    // Both methods need a registered handler list, since the bodies call size() on the fetched
    // list without a null check.
    initIntentHandlersMap(METHODS);
  }

  /**
   * @see org.objectweb.fractal.julia.Interceptor#clone()
   */
  @Override
  public Object clone() {
    NameControllerInterceptorSCAIntent clone =
      new NameControllerInterceptorSCAIntent(getFcItfDelegate());
    initFcClone(clone);
    // The private constructor skips initFcController, so the clone's handler map must be
    // initialized here.
    clone.initIntentHandlersMap(METHODS);
    return clone;
  }

  // -------------------------------------------------------------------------
  // Implementation of the NameController interface
  // -------------------------------------------------------------------------

  @Override
  public void setFcName(final java.lang.String name) {
    // Getting intents
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[1]);
    try {
      // If not intent handler, just call the implementation
      if (handlers.size() == 0) {
        // With no handlers the name is set directly on the implementation, and nothing is returned
        // on either path.
        impl.setFcName(name);
      }
      // Else run intent aspect
      else {
        // Get component/interface
        org.objectweb.fractal.api.Component comp = getFcComponent();
        Interface itf = getFcItf();
        // Create intent join point
        IntentJoinPointImpl<NameController> ijp = new IntentJoinPointImpl<NameController>();
        // The name is passed as the single argument of setFcName.
        ijp.init(handlers, comp, itf, impl, METHODS[1], new Object[] { name });
        // Run aspect within intent join point
        ijp.proceed();
      }
    } catch (Throwable t) {
      // setFcName declares no checked exceptions, so every throwable that is not a
      // RuntimeException, Errors included, is wrapped in TinfiRuntimeException.
      if (t instanceof RuntimeException) {
        throw (RuntimeException) t;
      }
      throw new TinfiRuntimeException(t);
    }
  }

  @Override
  public java.lang.String getFcName() {
    // Getting intents
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[0]);
    try {
      // If not intent handler, just call the implementation
      if (handlers.size() == 0) {
        java.lang.String ret = impl.getFcName();
        return ret;
      }
      // Else run intent aspect
      else {
        // Get component/interface
        org.objectweb.fractal.api.Component comp = getFcComponent();
        Interface itf = getFcItf();
        // Create intent join point
        IntentJoinPointImpl<NameController> ijp = new IntentJoinPointImpl<NameController>();
        // The result of proceed() is cast to String. A handler returning another type causes a
        // ClassCastException, which is rethrown unchanged.
        ijp.init(handlers, comp, itf, impl, METHODS[0], new Object[] { });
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

}
