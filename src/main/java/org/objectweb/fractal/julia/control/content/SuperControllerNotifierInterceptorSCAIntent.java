package org.objectweb.fractal.julia.control.content;

import java.lang.reflect.Method;
import java.util.List;

import org.objectweb.fractal.api.Interface;
import org.ow2.frascati.tinfi.IntentJoinPointImpl;
import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.api.IntentHandler;

/**
 * Intent SuperControllerNotifier interceptor implementation.
 */
public class SuperControllerNotifierInterceptorSCAIntent 
      extends
        org.ow2.frascati.tinfi.TinfiComponentInterceptor<SuperControllerNotifier>
      implements org.objectweb.fractal.julia.Interceptor, SuperControllerNotifier
{
  /**
   * Methods of the {@link SuperControllerNotifier} interface for which there can be {@link IntentHandler}.
   */
  private static Method[] METHODS;
  
  /**
   * Static initialization.
   */
  static {
    try {
      // Index order is fixed: 0 getFcSuperComponents, 1 addedToFc, 2 removedFromFc. Each method
      // below looks itself up by that index.
      METHODS = new Method[] {
        SuperControllerNotifier.class.getMethod("getFcSuperComponents", new Class[] {}),
        SuperControllerNotifier.class.getMethod("addedToFc", new Class[] { org.objectweb.fractal.api.Component.class }),
        SuperControllerNotifier.class.getMethod("removedFromFc", new Class[] { org.objectweb.fractal.api.Component.class })
      };
    } catch (final NoSuchMethodException exc) {
      // Only reached if SuperControllerNotifier lacks one of these signatures. The unchecked
      // exception aborts class initialization.
      throw new TinfiRuntimeException(exc);
    }
  }

  /**
   * Default constructor.
   */
  public SuperControllerNotifierInterceptorSCAIntent() {
  }

  /**
   * Constructor for clone method
   */
  private SuperControllerNotifierInterceptorSCAIntent(final Object delegate) {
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
    // The handler map is built after the superclass is initialized, over the three methods in
    // METHODS.
    initIntentHandlersMap(METHODS);
  }

  /**
   * @see org.objectweb.fractal.julia.Interceptor#clone()
   */
  @Override
  public Object clone() {
    SuperControllerNotifierInterceptorSCAIntent clone =
      new SuperControllerNotifierInterceptorSCAIntent(getFcItfDelegate());
    initFcClone(clone);
    // The clone shares the delegate but builds its own handler map.
    clone.initIntentHandlersMap(METHODS);
    return clone;
  }

  // -------------------------------------------------------------------------
  // Implementation of the SuperControllerNotifier interface
  // -------------------------------------------------------------------------

  @Override
  public org.objectweb.fractal.api.Component[] getFcSuperComponents() {
    // Getting intents
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[0]);
    try {
      // If not intent handler, just call the implementation
      if (handlers.size() == 0) {
        org.objectweb.fractal.api.Component[] ret = impl.getFcSuperComponents();
        return ret;
      }
      // Else run intent aspect
      else {
        // Get component/interface
        org.objectweb.fractal.api.Component comp = getFcComponent();
        Interface itf = getFcItf();
        // Create intent join point
        IntentJoinPointImpl<SuperControllerNotifier> ijp = new IntentJoinPointImpl<SuperControllerNotifier>();
        // The argument array is empty because getFcSuperComponents takes no parameters. The result
        // of proceed() is cast back to the array type.
        ijp.init(handlers, comp, itf, impl, METHODS[0], new Object[] {  });
        // Run aspect within intent join point
        org.objectweb.fractal.api.Component[] ret = (org.objectweb.fractal.api.Component[])ijp.proceed();
        return ret;
      }
    } catch (Throwable t) {
      // Runtime exceptions pass through unchanged. Checked exceptions and Errors are wrapped,
      // since the interface method declares no checked exception.
      if (t instanceof RuntimeException) {
        throw (RuntimeException) t;
      }
      throw new TinfiRuntimeException(t);
    }
  }

  @Override
  public void addedToFc(final org.objectweb.fractal.api.Component arg0) {
    // Getting intents
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[1]);
    try {
      // If not intent handler, just call the implementation
      if (handlers.size() == 0) {
        impl.addedToFc(arg0);
      }
      // Else run intent aspect
      else {
        // Get component/interface
        org.objectweb.fractal.api.Component comp = getFcComponent();
        Interface itf = getFcItf();
        // Create intent join point
        IntentJoinPointImpl<SuperControllerNotifier> ijp = new IntentJoinPointImpl<SuperControllerNotifier>();
        // The component is passed as the only argument, matching addedToFc(Component). The void
        // result of proceed() is discarded.
        ijp.init(handlers, comp, itf, impl, METHODS[1], new Object[] { arg0 });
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

  @Override
  public void removedFromFc(final org.objectweb.fractal.api.Component arg0) {
    // Getting intents
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[2]);
    try {
      // If not intent handler, just call the implementation
      if (handlers.size() == 0) {
        impl.removedFromFc(arg0);
      }
      // Else run intent aspect
      else {
        // Get component/interface
        org.objectweb.fractal.api.Component comp = getFcComponent();
        Interface itf = getFcItf();
        // Create intent join point
        IntentJoinPointImpl<SuperControllerNotifier> ijp = new IntentJoinPointImpl<SuperControllerNotifier>();
        // Same shape as addedToFc, against METHODS[2].
        ijp.init(handlers, comp, itf, impl, METHODS[2], new Object[] { arg0 });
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
