package org.ow2.frascati.tinfi.api.control;

import java.lang.reflect.Method;
import java.util.List;

import org.objectweb.fractal.api.Interface;
import org.ow2.frascati.tinfi.IntentJoinPointImpl;
import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.api.IntentHandler;

/**
 * Intent SCAPropertyController interceptor implementation.
 */
public class SCAPropertyControllerInterceptorSCAIntent 
      extends
        org.ow2.frascati.tinfi.TinfiComponentInterceptor<SCAPropertyController>
      implements org.objectweb.fractal.julia.Interceptor, SCAPropertyController
{
  /**
   * Methods of the {@link SCAPropertyController} interface for which there can be {@link IntentHandler}.
   */
  private static Method[] METHODS;
  
  /**
   * Static initialization.
   */
  static {
    try {
      // Each delegating method below looks up its handlers by a fixed index into this array, so
      // the order here must match: 0 setType, 1 setValue, 2 getType, 3 getValue, 4
      // containsPropertyName, 5 getPropertyNames, 6 hasBeenSet, 7 isDeclared, 8 and 10 the two
      // setPromoter overloads, 9 getPromoter, 11 getPromoterPropertyName. Inserting or reordering
      // an entry silently routes calls to another method's handlers. The two setPromoter overloads
      // differ only by the trailing String parameter type.
      METHODS = new Method[] {
        SCAPropertyController.class.getMethod("setType", new Class[] { java.lang.String.class, java.lang.Class.class }),
        SCAPropertyController.class.getMethod("setValue", new Class[] { java.lang.String.class, java.lang.Object.class }),
        SCAPropertyController.class.getMethod("getType", new Class[] { java.lang.String.class }),
        SCAPropertyController.class.getMethod("getValue", new Class[] { java.lang.String.class }),
        SCAPropertyController.class.getMethod("containsPropertyName", new Class[] { java.lang.String.class }),
        SCAPropertyController.class.getMethod("getPropertyNames", new Class[] {}),
        SCAPropertyController.class.getMethod("hasBeenSet", new Class[] { java.lang.String.class }),
        SCAPropertyController.class.getMethod("isDeclared", new Class[] { java.lang.String.class }),
        SCAPropertyController.class.getMethod("setPromoter", new Class[] { java.lang.String.class, org.ow2.frascati.tinfi.api.control.SCAPropertyController.class }),
        SCAPropertyController.class.getMethod("getPromoter", new Class[] { java.lang.String.class }),
        SCAPropertyController.class.getMethod("setPromoter", new Class[] { java.lang.String.class, org.ow2.frascati.tinfi.api.control.SCAPropertyController.class, java.lang.String.class }),
        SCAPropertyController.class.getMethod("getPromoterPropertyName", new Class[] { java.lang.String.class })
      };
    } catch (final NoSuchMethodException exc) {
      // A missing method means this class and SCAPropertyController disagree. Throwing here fails
      // class initialization, so no instance of this interceptor can be created at all.
      throw new TinfiRuntimeException(exc);
    }
  }

  /**
   * Default constructor.
   */
  public SCAPropertyControllerInterceptorSCAIntent() {
  }

  /**
   * Constructor for clone method
   */
  private SCAPropertyControllerInterceptorSCAIntent(final Object delegate) {
    // The clone forwards to the same delegate object as the original, not a copy of it.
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
    // The handler map is built only after the superclass initialization, keyed by the METHODS
    // entries. Every method below calls size() on the looked-up list, so each entry of METHODS
    // needs a list in the map, even an empty one.
    initIntentHandlersMap(METHODS);
  }

  /**
   * @see org.objectweb.fractal.julia.Interceptor#clone()
   */
  @Override
  public Object clone() {
    SCAPropertyControllerInterceptorSCAIntent clone =
      new SCAPropertyControllerInterceptorSCAIntent(getFcItfDelegate());
    initFcClone(clone);
    // The clone gets its handler map built from METHODS after initFcClone, in the same order
    // initFcController uses after super.initFcController.
    clone.initIntentHandlersMap(METHODS);
    return clone;
  }

  // -------------------------------------------------------------------------
  // Implementation of the SCAPropertyController interface
  // -------------------------------------------------------------------------

  @Override
  public void setType(final java.lang.String arg0,final java.lang.Class<?> arg1) {
    // Getting intents
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[0]);
    try {
      // If not intent handler, just call the implementation
      if (handlers.size() == 0) {
        // With no handlers the call goes straight to the implementation and no join point is
        // allocated.
        impl.setType(arg0, arg1);
      }
      // Else run intent aspect
      else {
        // Get component/interface
        org.objectweb.fractal.api.Component comp = getFcComponent();
        Interface itf = getFcItf();
        // Create intent join point
        IntentJoinPointImpl<SCAPropertyController> ijp = new IntentJoinPointImpl<SCAPropertyController>();
        // Arguments are boxed in declaration order, and METHODS[0] is passed so handlers see which
        // controller method is being intercepted.
        ijp.init(handlers, comp, itf, impl, METHODS[0], new Object[] { arg0, arg1 });
        // Run aspect within intent join point
        ijp.proceed();
      }
    } catch (Throwable t) {
      // Unchecked exceptions pass through unchanged. Anything else is wrapped, because setType
      // declares no checked exception.
      if (t instanceof RuntimeException) {
        throw (RuntimeException) t;
      }
      throw new TinfiRuntimeException(t);
    }
  }

  @Override
  public void setValue(final java.lang.String arg0,final java.lang.Object arg1) {
    // Getting intents
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[1]);
    try {
      // If not intent handler, just call the implementation
      if (handlers.size() == 0) {
        impl.setValue(arg0, arg1);
      }
      // Else run intent aspect
      else {
        // Get component/interface
        org.objectweb.fractal.api.Component comp = getFcComponent();
        Interface itf = getFcItf();
        // Create intent join point
        IntentJoinPointImpl<SCAPropertyController> ijp = new IntentJoinPointImpl<SCAPropertyController>();
        ijp.init(handlers, comp, itf, impl, METHODS[1], new Object[] { arg0, arg1 });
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
  public java.lang.Class<?> getType(final java.lang.String arg0) {
    // Getting intents
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[2]);
    try {
      // If not intent handler, just call the implementation
      if (handlers.size() == 0) {
        java.lang.Class<?> ret = impl.getType(arg0);
        return ret;
      }
      // Else run intent aspect
      else {
        // Get component/interface
        org.objectweb.fractal.api.Component comp = getFcComponent();
        Interface itf = getFcItf();
        // Create intent join point
        IntentJoinPointImpl<SCAPropertyController> ijp = new IntentJoinPointImpl<SCAPropertyController>();
        // The join point returns Object, so a handler returning something other than a Class fails
        // with ClassCastException. That exception is a RuntimeException and is rethrown as is.
        ijp.init(handlers, comp, itf, impl, METHODS[2], new Object[] { arg0 });
        // Run aspect within intent join point
        java.lang.Class<?> ret = (java.lang.Class<?>)ijp.proceed();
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
  public java.lang.Object getValue(final java.lang.String arg0) {
    // Getting intents
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[3]);
    try {
      // If not intent handler, just call the implementation
      if (handlers.size() == 0) {
        java.lang.Object ret = impl.getValue(arg0);
        return ret;
      }
      // Else run intent aspect
      else {
        // Get component/interface
        org.objectweb.fractal.api.Component comp = getFcComponent();
        Interface itf = getFcItf();
        // Create intent join point
        IntentJoinPointImpl<SCAPropertyController> ijp = new IntentJoinPointImpl<SCAPropertyController>();
        ijp.init(handlers, comp, itf, impl, METHODS[3], new Object[] { arg0 });
        // Run aspect within intent join point
        java.lang.Object ret = ijp.proceed();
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
  public boolean containsPropertyName(final java.lang.String arg0) {
    // Getting intents
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[4]);
    try {
      // If not intent handler, just call the implementation
      if (handlers.size() == 0) {
        boolean ret = impl.containsPropertyName(arg0);
        return ret;
      }
      // Else run intent aspect
      else {
        // Get component/interface
        org.objectweb.fractal.api.Component comp = getFcComponent();
        Interface itf = getFcItf();
        // Create intent join point
        IntentJoinPointImpl<SCAPropertyController> ijp = new IntentJoinPointImpl<SCAPropertyController>();
        // The proceed result is cast to Boolean and then unboxed. A null result throws
        // NullPointerException, which is rethrown unwrapped by the handler below.
        ijp.init(handlers, comp, itf, impl, METHODS[4], new Object[] { arg0 });
        // Run aspect within intent join point
        boolean ret = (java.lang.Boolean)ijp.proceed();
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
  public java.lang.String[] getPropertyNames() {
    // Getting intents
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[5]);
    try {
      // If not intent handler, just call the implementation
      if (handlers.size() == 0) {
        java.lang.String[] ret = impl.getPropertyNames();
        return ret;
      }
      // Else run intent aspect
      else {
        // Get component/interface
        org.objectweb.fractal.api.Component comp = getFcComponent();
        Interface itf = getFcItf();
        // Create intent join point
        IntentJoinPointImpl<SCAPropertyController> ijp = new IntentJoinPointImpl<SCAPropertyController>();
        // getPropertyNames takes no arguments, so the join point gets an empty array rather than
        // null.
        ijp.init(handlers, comp, itf, impl, METHODS[5], new Object[] {  });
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
  public boolean hasBeenSet(final java.lang.String arg0) {
    // Getting intents
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[6]);
    try {
      // If not intent handler, just call the implementation
      if (handlers.size() == 0) {
        boolean ret = impl.hasBeenSet(arg0);
        return ret;
      }
      // Else run intent aspect
      else {
        // Get component/interface
        org.objectweb.fractal.api.Component comp = getFcComponent();
        Interface itf = getFcItf();
        // Create intent join point
        IntentJoinPointImpl<SCAPropertyController> ijp = new IntentJoinPointImpl<SCAPropertyController>();
        ijp.init(handlers, comp, itf, impl, METHODS[6], new Object[] { arg0 });
        // Run aspect within intent join point
        boolean ret = (java.lang.Boolean)ijp.proceed();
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
  public boolean isDeclared(final java.lang.String arg0) {
    // Getting intents
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[7]);
    try {
      // If not intent handler, just call the implementation
      if (handlers.size() == 0) {
        boolean ret = impl.isDeclared(arg0);
        return ret;
      }
      // Else run intent aspect
      else {
        // Get component/interface
        org.objectweb.fractal.api.Component comp = getFcComponent();
        Interface itf = getFcItf();
        // Create intent join point
        IntentJoinPointImpl<SCAPropertyController> ijp = new IntentJoinPointImpl<SCAPropertyController>();
        ijp.init(handlers, comp, itf, impl, METHODS[7], new Object[] { arg0 });
        // Run aspect within intent join point
        boolean ret = (java.lang.Boolean)ijp.proceed();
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
  public void setPromoter(final java.lang.String arg0,final org.ow2.frascati.tinfi.api.control.SCAPropertyController arg1) throws org.ow2.frascati.tinfi.api.control.IllegalPromoterException {
    // Getting intents
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[8]);
    try {
      // If not intent handler, just call the implementation
      if (handlers.size() == 0) {
        impl.setPromoter(arg0, arg1);
      }
      // Else run intent aspect
      else {
        // Get component/interface
        org.objectweb.fractal.api.Component comp = getFcComponent();
        Interface itf = getFcItf();
        // Create intent join point
        IntentJoinPointImpl<SCAPropertyController> ijp = new IntentJoinPointImpl<SCAPropertyController>();
        ijp.init(handlers, comp, itf, impl, METHODS[8], new Object[] { arg0, arg1 });
        // Run aspect within intent join point
        ijp.proceed();
      }
    } catch (Throwable t) {
      // IllegalPromoterException is declared by setPromoter, so it is tested first and rethrown as
      // itself. Otherwise it would be wrapped, or, if it were unchecked, it would still leave by
      // the RuntimeException branch.
      if (t instanceof org.ow2.frascati.tinfi.api.control.IllegalPromoterException) {
        org.ow2.frascati.tinfi.api.control.IllegalPromoterException exc = (org.ow2.frascati.tinfi.api.control.IllegalPromoterException)t;
        throw exc;
      }
      if (t instanceof RuntimeException) {
        throw (RuntimeException) t;
      }
      throw new TinfiRuntimeException(t);
    }
  }

  @Override
  public org.ow2.frascati.tinfi.api.control.SCAPropertyController getPromoter(final java.lang.String arg0) {
    // Getting intents
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[9]);
    try {
      // If not intent handler, just call the implementation
      if (handlers.size() == 0) {
        org.ow2.frascati.tinfi.api.control.SCAPropertyController ret = impl.getPromoter(arg0);
        return ret;
      }
      // Else run intent aspect
      else {
        // Get component/interface
        org.objectweb.fractal.api.Component comp = getFcComponent();
        Interface itf = getFcItf();
        // Create intent join point
        IntentJoinPointImpl<SCAPropertyController> ijp = new IntentJoinPointImpl<SCAPropertyController>();
        ijp.init(handlers, comp, itf, impl, METHODS[9], new Object[] { arg0 });
        // Run aspect within intent join point
        org.ow2.frascati.tinfi.api.control.SCAPropertyController ret = (org.ow2.frascati.tinfi.api.control.SCAPropertyController)ijp.proceed();
        return ret;
      }
    } catch (Throwable t) {
      if (t instanceof RuntimeException) {
        throw (RuntimeException) t;
      }
      throw new TinfiRuntimeException(t);
    }
  }

  /**
   * This overload also names the promoter's property. It uses index 10, separate from the
   * two-argument setPromoter at index 8, so each overload can carry its own handlers.
   */
  @Override
  public void setPromoter(final java.lang.String arg0,final org.ow2.frascati.tinfi.api.control.SCAPropertyController arg1,final java.lang.String arg2) throws org.ow2.frascati.tinfi.api.control.IllegalPromoterException {
    // Getting intents
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[10]);
    try {
      // If not intent handler, just call the implementation
      if (handlers.size() == 0) {
        impl.setPromoter(arg0, arg1, arg2);
      }
      // Else run intent aspect
      else {
        // Get component/interface
        org.objectweb.fractal.api.Component comp = getFcComponent();
        Interface itf = getFcItf();
        // Create intent join point
        IntentJoinPointImpl<SCAPropertyController> ijp = new IntentJoinPointImpl<SCAPropertyController>();
        ijp.init(handlers, comp, itf, impl, METHODS[10], new Object[] { arg0, arg1, arg2 });
        // Run aspect within intent join point
        ijp.proceed();
      }
    } catch (Throwable t) {
      // Same ordering as the two-argument setPromoter: the declared IllegalPromoterException
      // leaves unwrapped before the generic cases.
      if (t instanceof org.ow2.frascati.tinfi.api.control.IllegalPromoterException) {
        org.ow2.frascati.tinfi.api.control.IllegalPromoterException exc = (org.ow2.frascati.tinfi.api.control.IllegalPromoterException)t;
        throw exc;
      }
      if (t instanceof RuntimeException) {
        throw (RuntimeException) t;
      }
      throw new TinfiRuntimeException(t);
    }
  }

  @Override
  public java.lang.String getPromoterPropertyName(final java.lang.String arg0) {
    // Getting intents
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[11]);
    try {
      // If not intent handler, just call the implementation
      if (handlers.size() == 0) {
        java.lang.String ret = impl.getPromoterPropertyName(arg0);
        return ret;
      }
      // Else run intent aspect
      else {
        // Get component/interface
        org.objectweb.fractal.api.Component comp = getFcComponent();
        Interface itf = getFcItf();
        // Create intent join point
        IntentJoinPointImpl<SCAPropertyController> ijp = new IntentJoinPointImpl<SCAPropertyController>();
        ijp.init(handlers, comp, itf, impl, METHODS[11], new Object[] { arg0 });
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
