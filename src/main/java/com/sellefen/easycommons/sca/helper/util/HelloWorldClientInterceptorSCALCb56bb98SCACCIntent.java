/*
 * Wraps each HelloWorldClient call so the component's lifecycle controller counts it and any
 * intent handlers attached to that method run around it. A call first raises the controller's
 * invocation counter under the controller's lock. It then obtains the target through pushFcAndGet.
 * If the method has no handlers, it calls the target directly; otherwise it runs an
 * IntentJoinPointImpl chain. In finally blocks it releases the target and lowers the counter.
 * initFcController, or clone, must run before any business call, because those are the only places
 * that set the controller and build the per-method handler map.
 */
package com.sellefen.easycommons.sca.helper.util;

import juliac.generated.SCALifeCycleControllerImpl;

import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.api.IntentHandler;

public class HelloWorldClientInterceptorSCALCb56bb98SCACCIntent
    extends TinfiComponentInterceptor<HelloWorldClient> implements Interceptor, HelloWorldClient
{

  /**
   * Shared lock and invocation counter for every call through this interceptor. Until it is set,
   * the synchronized blocks throw NullPointerException.
   */
  private SCALifeCycleControllerImpl lifeCycleController;
  /**
   * Position in this array is what ties a method to its handlers: createSCAComponent looks up
   * METHODS[5], which is the createSCAComponent entry. If the entries are reordered without
   * changing the indexes in the methods below, one method would run another method's handlers and
   * pass the wrong Method to the join point.
   */
  private static java.lang.reflect.Method[] METHODS = null;

  static
  {
    try
    {
      // Each lookup uses the exact parameter types, so setMessage and setName must take a single
      // String; any other signature raises NoSuchMethodException.
      METHODS =
          new java.lang.reflect.Method[] {
              HelloWorldClient.class.getMethod("getRef", new Class[] {}),
              HelloWorldClient.class.getMethod("setMessage", new Class[] {String.class}),
              HelloWorldClient.class.getMethod("getName", new Class[] {}),
              HelloWorldClient.class.getMethod("setName", new Class[] {String.class}),
              HelloWorldClient.class.getMethod("getComponent", new Class[] {}),
              HelloWorldClient.class.getMethod("createSCAComponent", new Class[] {}),
              HelloWorldClient.class.getMethod("startSCAComponent", new Class[] {}),
              HelloWorldClient.class.getMethod("stopSCAComponent", new Class[] {}),
              HelloWorldClient.class.getMethod("destroySCAComponent", new Class[] {}),
              HelloWorldClient.class.getMethod("run",
                                               new Class[] {})};
    }
    catch (java.lang.NoSuchMethodException e)
    {
      // A static initializer cannot throw checked exceptions, so the failure is rethrown
      // unchecked, and the JVM reports it as a failed class initialization.
      throw new org.ow2.frascati.tinfi.TinfiRuntimeException(e);
    }
  }

  /**
   * Leaves the delegate, controller and handler map unset; initFcController must follow before
   * use.
   */
  public HelloWorldClientInterceptorSCALCb56bb98SCACCIntent()
  {
  }

  /**
   * Used only by clone, so that the copy starts with the same delegate.
   */
  private HelloWorldClientInterceptorSCALCb56bb98SCACCIntent(Object delegate)
  {
    this.setFcItfDelegate(delegate);
  }

  public void initFcController(InitializationContext ic)
      throws org.objectweb.fractal.api.factory.InstantiationException
  {
    // The base interceptor is initialized before this class resolves its own controller and
    // handler map.
    super.initFcController(ic);
    // The returned object may be the controller itself or an interceptor chain wrapped around it.
    Object olc = ic.getInterface("lifecycle-controller");
    // Any object that is neither an SCALifeCycleControllerImpl nor an Interceptor leaves the loop
    // unchanged, and the cast below then throws ClassCastException. A null result skips the loop
    // and leaves the field null.
    if (!(olc instanceof SCALifeCycleControllerImpl))
    {
      // Unwrap interceptors until the actual controller is reached
      while (olc instanceof Interceptor)
      {
        olc = ((Interceptor) olc).getFcItfDelegate();
      }
    }
    this.lifeCycleController = (SCALifeCycleControllerImpl) olc;
    // Builds the handler lists keyed by the Method objects in METHODS, which every business method
    // later reads.
    initIntentHandlersMap(METHODS);
  }

  public Object clone()
  {
    // The copy gets the same delegate through the private constructor, and then the inherited
    // state through initFcClone.
    HelloWorldClientInterceptorSCALCb56bb98SCACCIntent clone =
        new HelloWorldClientInterceptorSCALCb56bb98SCACCIntent(this.getFcItfDelegate());
    this.initFcClone(clone);
    // The clone shares this interceptor's controller, so calls through either instance update one
    // invocation counter under one lock.
    clone.lifeCycleController = this.lifeCycleController;
    // Without this, the clone's intentHandlersMap lookups would have no map to read.
    clone.initIntentHandlersMap(METHODS);
    return clone;
  }

  public void createSCAComponent()
      throws com.sellefen.easycommons.sca.helper.api.SCAException
  {
    // The counter is raised under the controller's lock before the target is fetched, so the call
    // is counted for its whole run, including the handler chain.
    synchronized (this.lifeCycleController)
    {
      // When fcState is anything other than 2, the increment goes through
      // incrementFcInvocationCounter. When it equals 2, the field is bumped directly. The
      // decrement in the finally block below mirrors this choice.
      if (this.lifeCycleController.fcState != 2)
      {
        this.lifeCycleController.incrementFcInvocationCounter();
      }
      else
      {
        this.lifeCycleController.fcInvocationCounter++;
      }
    }
    try
    {
      // Obtains the target for the service interface. If this call throws, the inner finally is
      // never entered and no release happens, but the outer finally still lowers the counter.
      com.sellefen.easycommons.sca.helper.util.HelloWorldClient impl = this
          .pushFcAndGet("service", com.sellefen.easycommons.sca.helper.util.HelloWorldClient.class, this);
      try
      {
        java.util.List<IntentHandler> handlers = intentHandlersMap.get(METHODS[5]);
        try
        {
          // With no handlers registered, the target is called directly and no join point is built.
          if (handlers.size() == 0)
          {
            impl.createSCAComponent();
          }
          else
          {
            org.objectweb.fractal.api.Component comp = this.getFcComponent();
            org.objectweb.fractal.api.Interface itf = this.getFcItf();
            org.ow2.frascati.tinfi.IntentJoinPointImpl<com.sellefen.easycommons.sca.helper.util.HelloWorldClient> ijp =
                new org.ow2.frascati.tinfi.IntentJoinPointImpl<com.sellefen.easycommons.sca.helper.util.HelloWorldClient>();
            // The join point receives the handler list, the owning component, this interface, the
            // target, the Method and an empty argument array, because createSCAComponent takes no
            // parameters.
            ijp.init(handlers, comp, itf, impl, METHODS[5],
                     new Object[] {});
            ijp.proceed();
          }
        }
        catch (Throwable t)
        {
          // An SCAException from the target or a handler reaches the caller with its own type, and
          // a RuntimeException is rethrown as is. Any other Throwable, including an Error or a
          // checked exception raised inside a handler, is wrapped in TinfiRuntimeException.
          if (t instanceof com.sellefen.easycommons.sca.helper.api.SCAException)
          {
            throw (com.sellefen.easycommons.sca.helper.api.SCAException) t;
          }
          else
          {
            if (t instanceof RuntimeException)
            {
              throw (RuntimeException) t;
            }
            else
            {
              throw new org.ow2.frascati.tinfi.TinfiRuntimeException(t);
            }
          }
        }
      }
      finally
      {
        // Pairs with pushFcAndGet and runs whether the call returned or threw.
        this.releaseFcAndPop(impl, false);
      }
    }
    finally
    {
      // Runs after the release, and also when pushFcAndGet failed, so every increment above is
      // matched by exactly one decrement.
      synchronized (this.lifeCycleController)
      {
        if (this.lifeCycleController.fcState != 2)
        {
          this.lifeCycleController.decrementFcInvocationCounter();
        }
        else
        {
          this.lifeCycleController.fcInvocationCounter--;
        }
      }
    }
  }

  public void startSCAComponent()
      throws com.sellefen.easycommons.sca.helper.api.SCAException
  {
    // Follows the same counting, fetch, dispatch and release steps as createSCAComponent, using
    // METHODS[6].
    synchronized (this.lifeCycleController)
    {
      if (this.lifeCycleController.fcState != 2)
      {
        this.lifeCycleController.incrementFcInvocationCounter();
      }
      else
      {
        this.lifeCycleController.fcInvocationCounter++;
      }
    }
    try
    {
      com.sellefen.easycommons.sca.helper.util.HelloWorldClient impl = this
          .pushFcAndGet("service", com.sellefen.easycommons.sca.helper.util.HelloWorldClient.class, this);
      try
      {
        java.util.List<IntentHandler> handlers = intentHandlersMap.get(METHODS[6]);
        try
        {
          if (handlers.size() == 0)
          {
            impl.startSCAComponent();
          }
          else
          {
            org.objectweb.fractal.api.Component comp = this.getFcComponent();
            org.objectweb.fractal.api.Interface itf = this.getFcItf();
            org.ow2.frascati.tinfi.IntentJoinPointImpl<com.sellefen.easycommons.sca.helper.util.HelloWorldClient> ijp =
                new org.ow2.frascati.tinfi.IntentJoinPointImpl<com.sellefen.easycommons.sca.helper.util.HelloWorldClient>();
            // startSCAComponent takes no arguments, so the join point gets an empty array, and the
            // result of proceed is ignored.
            ijp.init(handlers, comp, itf, impl, METHODS[6],
                     new Object[] {});
            ijp.proceed();
          }
        }
        catch (Throwable t)
        {
          // Declared SCAExceptions keep their type; other non-runtime throwables are wrapped.
          if (t instanceof com.sellefen.easycommons.sca.helper.api.SCAException)
          {
            throw (com.sellefen.easycommons.sca.helper.api.SCAException) t;
          }
          else
          {
            if (t instanceof RuntimeException)
            {
              throw (RuntimeException) t;
            }
            else
            {
              throw new org.ow2.frascati.tinfi.TinfiRuntimeException(t);
            }
          }
        }
      }
      finally
      {
        // The target is released before the counter is lowered in the outer finally.
        this.releaseFcAndPop(impl, false);
      }
    }
    finally
    {
      synchronized (this.lifeCycleController)
      {
        if (this.lifeCycleController.fcState != 2)
        {
          this.lifeCycleController.decrementFcInvocationCounter();
        }
        else
        {
          this.lifeCycleController.fcInvocationCounter--;
        }
      }
    }
  }

  public void stopSCAComponent()
      throws com.sellefen.easycommons.sca.helper.api.SCAException
  {
    // Lifecycle call counted like the others, with its handlers looked up under METHODS[7].
    synchronized (this.lifeCycleController)
    {
      if (this.lifeCycleController.fcState != 2)
      {
        this.lifeCycleController.incrementFcInvocationCounter();
      }
      else
      {
        this.lifeCycleController.fcInvocationCounter++;
      }
    }
    try
    {
      com.sellefen.easycommons.sca.helper.util.HelloWorldClient impl = this
          .pushFcAndGet("service", com.sellefen.easycommons.sca.helper.util.HelloWorldClient.class, this);
      try
      {
        java.util.List<IntentHandler> handlers = intentHandlersMap.get(METHODS[7]);
        try
        {
          if (handlers.size() == 0)
          {
            impl.stopSCAComponent();
          }
          else
          {
            org.objectweb.fractal.api.Component comp = this.getFcComponent();
            org.objectweb.fractal.api.Interface itf = this.getFcItf();
            org.ow2.frascati.tinfi.IntentJoinPointImpl<com.sellefen.easycommons.sca.helper.util.HelloWorldClient> ijp =
                new org.ow2.frascati.tinfi.IntentJoinPointImpl<com.sellefen.easycommons.sca.helper.util.HelloWorldClient>();
            // The join point is built only when at least one handler is registered for
            // stopSCAComponent.
            ijp.init(handlers, comp, itf, impl, METHODS[7],
                     new Object[] {});
            ijp.proceed();
          }
        }
        catch (Throwable t)
        {
          if (t instanceof com.sellefen.easycommons.sca.helper.api.SCAException)
          {
            throw (com.sellefen.easycommons.sca.helper.api.SCAException) t;
          }
          else
          {
            if (t instanceof RuntimeException)
            {
              throw (RuntimeException) t;
            }
            else
            {
              throw new org.ow2.frascati.tinfi.TinfiRuntimeException(t);
            }
          }
        }
      }
      finally
      {
        // Releases the target even when stopping fails with an SCAException.
        this.releaseFcAndPop(impl, false);
      }
    }
    finally
    {
      // Lowers the counter using the same fcState test as the increment.
      synchronized (this.lifeCycleController)
      {
        if (this.lifeCycleController.fcState != 2)
        {
          this.lifeCycleController.decrementFcInvocationCounter();
        }
        else
        {
          this.lifeCycleController.fcInvocationCounter--;
        }
      }
    }
  }

  public org.objectweb.fractal.api.Component getComponent()
  {
    synchronized (this.lifeCycleController)
    {
      if (this.lifeCycleController.fcState != 2)
      {
        this.lifeCycleController.incrementFcInvocationCounter();
      }
      else
      {
        this.lifeCycleController.fcInvocationCounter++;
      }
    }
    try
    {
      com.sellefen.easycommons.sca.helper.util.HelloWorldClient impl = this
          .pushFcAndGet("service", com.sellefen.easycommons.sca.helper.util.HelloWorldClient.class, this);
      try
      {
        // METHODS[4] holds the getComponent entry.
        java.util.List<IntentHandler> handlers = intentHandlersMap.get(METHODS[4]);
        try
        {
          if (handlers.size() == 0)
          {
            org.objectweb.fractal.api.Component ret = impl.getComponent();
            // Returning from inside the try still runs both finally blocks, so the target is
            // released and the counter lowered before the caller receives the component.
            return ret;
          }
          else
          {
            org.objectweb.fractal.api.Component comp = this.getFcComponent();
            org.objectweb.fractal.api.Interface itf = this.getFcItf();
            org.ow2.frascati.tinfi.IntentJoinPointImpl<com.sellefen.easycommons.sca.helper.util.HelloWorldClient> ijp =
                new org.ow2.frascati.tinfi.IntentJoinPointImpl<com.sellefen.easycommons.sca.helper.util.HelloWorldClient>();
            ijp.init(handlers, comp, itf, impl, METHODS[4],
                     new Object[] {});
            // proceed returns Object; the cast assumes the handler chain yields a Component or
            // null, and any other type fails with ClassCastException, which the catch below
            // rethrows.
            org.objectweb.fractal.api.Component ret = (org.objectweb.fractal.api.Component) ijp.proceed();
            return ret;
          }
        }
        catch (Throwable t)
        {
          // getComponent declares no checked exceptions, so any non-runtime throwable is wrapped.
          if (t instanceof RuntimeException)
          {
            throw (RuntimeException) t;
          }
          else
          {
            throw new org.ow2.frascati.tinfi.TinfiRuntimeException(t);
          }
        }
      }
      finally
      {
        // Released after the return value is computed, and also on failure.
        this.releaseFcAndPop(impl, false);
      }
    }
    finally
    {
      synchronized (this.lifeCycleController)
      {
        if (this.lifeCycleController.fcState != 2)
        {
          this.lifeCycleController.decrementFcInvocationCounter();
        }
        else
        {
          this.lifeCycleController.fcInvocationCounter--;
        }
      }
    }
  }

  public void setName(java.lang.String name)
  {
    synchronized (this.lifeCycleController)
    {
      if (this.lifeCycleController.fcState != 2)
      {
        this.lifeCycleController.incrementFcInvocationCounter();
      }
      else
      {
        this.lifeCycleController.fcInvocationCounter++;
      }
    }
    try
    {
      com.sellefen.easycommons.sca.helper.util.HelloWorldClient impl = this
          .pushFcAndGet("service", com.sellefen.easycommons.sca.helper.util.HelloWorldClient.class, this);
      try
      {
        // setName takes METHODS[3].
        java.util.List<IntentHandler> handlers = intentHandlersMap.get(METHODS[3]);
        try
        {
          if (handlers.size() == 0)
          {
            // The name is passed to the target unchanged, including null.
            impl.setName(name);
          }
          else
          {
            org.objectweb.fractal.api.Component comp = this.getFcComponent();
            org.objectweb.fractal.api.Interface itf = this.getFcItf();
            org.ow2.frascati.tinfi.IntentJoinPointImpl<com.sellefen.easycommons.sca.helper.util.HelloWorldClient> ijp =
                new org.ow2.frascati.tinfi.IntentJoinPointImpl<com.sellefen.easycommons.sca.helper.util.HelloWorldClient>();
            // The single argument travels in the join point's argument array so handlers can see
            // it.
            ijp.init(handlers, comp, itf, impl, METHODS[3],
                     new Object[] {name});
            ijp.proceed();
          }
        }
        catch (Throwable t)
        {
          // Only runtime exceptions pass through; anything else is wrapped.
          if (t instanceof RuntimeException)
          {
            throw (RuntimeException) t;
          }
          else
          {
            throw new org.ow2.frascati.tinfi.TinfiRuntimeException(t);
          }
        }
      }
      finally
      {
        this.releaseFcAndPop(impl, false);
      }
    }
    finally
    {
      synchronized (this.lifeCycleController)
      {
        if (this.lifeCycleController.fcState != 2)
        {
          this.lifeCycleController.decrementFcInvocationCounter();
        }
        else
        {
          this.lifeCycleController.fcInvocationCounter--;
        }
      }
    }
  }

  public void destroySCAComponent()
      throws com.sellefen.easycommons.sca.helper.api.SCAException
  {
    // Counted like every other call, so the counter stays raised while the target is being
    // destroyed.
    synchronized (this.lifeCycleController)
    {
      if (this.lifeCycleController.fcState != 2)
      {
        this.lifeCycleController.incrementFcInvocationCounter();
      }
      else
      {
        this.lifeCycleController.fcInvocationCounter++;
      }
    }
    try
    {
      com.sellefen.easycommons.sca.helper.util.HelloWorldClient impl = this
          .pushFcAndGet("service", com.sellefen.easycommons.sca.helper.util.HelloWorldClient.class, this);
      try
      {
        // METHODS[8] is the destroySCAComponent entry.
        java.util.List<IntentHandler> handlers = intentHandlersMap.get(METHODS[8]);
        try
        {
          if (handlers.size() == 0)
          {
            impl.destroySCAComponent();
          }
          else
          {
            org.objectweb.fractal.api.Component comp = this.getFcComponent();
            org.objectweb.fractal.api.Interface itf = this.getFcItf();
            org.ow2.frascati.tinfi.IntentJoinPointImpl<com.sellefen.easycommons.sca.helper.util.HelloWorldClient> ijp =
                new org.ow2.frascati.tinfi.IntentJoinPointImpl<com.sellefen.easycommons.sca.helper.util.HelloWorldClient>();
            ijp.init(handlers, comp, itf, impl, METHODS[8],
                     new Object[] {});
            ijp.proceed();
          }
        }
        catch (Throwable t)
        {
          // A failure to destroy reaches the caller as an SCAException when it is one.
          if (t instanceof com.sellefen.easycommons.sca.helper.api.SCAException)
          {
            throw (com.sellefen.easycommons.sca.helper.api.SCAException) t;
          }
          else
          {
            if (t instanceof RuntimeException)
            {
              throw (RuntimeException) t;
            }
            else
            {
              throw new org.ow2.frascati.tinfi.TinfiRuntimeException(t);
            }
          }
        }
      }
      finally
      {
        // Releases the target after destroySCAComponent returns or throws.
        this.releaseFcAndPop(impl, false);
      }
    }
    finally
    {
      synchronized (this.lifeCycleController)
      {
        if (this.lifeCycleController.fcState != 2)
        {
          this.lifeCycleController.decrementFcInvocationCounter();
        }
        else
        {
          this.lifeCycleController.fcInvocationCounter--;
        }
      }
    }
  }

  public void run()
  {
    // run is counted for its whole duration, however long the target's run takes.
    synchronized (this.lifeCycleController)
    {
      if (this.lifeCycleController.fcState != 2)
      {
        this.lifeCycleController.incrementFcInvocationCounter();
      }
      else
      {
        this.lifeCycleController.fcInvocationCounter++;
      }
    }
    try
    {
      com.sellefen.easycommons.sca.helper.util.HelloWorldClient impl = this
          .pushFcAndGet("service", com.sellefen.easycommons.sca.helper.util.HelloWorldClient.class, this);
      try
      {
        // METHODS[9] is the last entry in the array.
        java.util.List<IntentHandler> handlers = intentHandlersMap.get(METHODS[9]);
        try
        {
          if (handlers.size() == 0)
          {
            impl.run();
          }
          else
          {
            org.objectweb.fractal.api.Component comp = this.getFcComponent();
            org.objectweb.fractal.api.Interface itf = this.getFcItf();
            org.ow2.frascati.tinfi.IntentJoinPointImpl<com.sellefen.easycommons.sca.helper.util.HelloWorldClient> ijp =
                new org.ow2.frascati.tinfi.IntentJoinPointImpl<com.sellefen.easycommons.sca.helper.util.HelloWorldClient>();
            ijp.init(handlers, comp, itf, impl, METHODS[9],
                     new Object[] {});
            ijp.proceed();
          }
        }
        catch (Throwable t)
        {
          // run declares no checked exceptions, so other throwables are wrapped.
          if (t instanceof RuntimeException)
          {
            throw (RuntimeException) t;
          }
          else
          {
            throw new org.ow2.frascati.tinfi.TinfiRuntimeException(t);
          }
        }
      }
      finally
      {
        this.releaseFcAndPop(impl, false);
      }
    }
    finally
    {
      // The decrement happens only after run returns or throws.
      synchronized (this.lifeCycleController)
      {
        if (this.lifeCycleController.fcState != 2)
        {
          this.lifeCycleController.decrementFcInvocationCounter();
        }
        else
        {
          this.lifeCycleController.fcInvocationCounter--;
        }
      }
    }
  }

  public java.lang.String getName()
  {
    synchronized (this.lifeCycleController)
    {
      if (this.lifeCycleController.fcState != 2)
      {
        this.lifeCycleController.incrementFcInvocationCounter();
      }
      else
      {
        this.lifeCycleController.fcInvocationCounter++;
      }
    }
    try
    {
      com.sellefen.easycommons.sca.helper.util.HelloWorldClient impl = this
          .pushFcAndGet("service", com.sellefen.easycommons.sca.helper.util.HelloWorldClient.class, this);
      try
      {
        // getName uses METHODS[2].
        java.util.List<IntentHandler> handlers = intentHandlersMap.get(METHODS[2]);
        try
        {
          if (handlers.size() == 0)
          {
            java.lang.String ret = impl.getName();
            // The target's name is returned as is, after the finally blocks release the target and
            // lower the counter.
            return ret;
          }
          else
          {
            org.objectweb.fractal.api.Component comp = this.getFcComponent();
            org.objectweb.fractal.api.Interface itf = this.getFcItf();
            org.ow2.frascati.tinfi.IntentJoinPointImpl<com.sellefen.easycommons.sca.helper.util.HelloWorldClient> ijp =
                new org.ow2.frascati.tinfi.IntentJoinPointImpl<com.sellefen.easycommons.sca.helper.util.HelloWorldClient>();
            ijp.init(handlers, comp, itf, impl, METHODS[2],
                     new Object[] {});
            // The value from the handler chain is cast to String; a non-String result raises
            // ClassCastException.
            java.lang.String ret = (java.lang.String) ijp.proceed();
            return ret;
          }
        }
        catch (Throwable t)
        {
          if (t instanceof RuntimeException)
          {
            throw (RuntimeException) t;
          }
          else
          {
            throw new org.ow2.frascati.tinfi.TinfiRuntimeException(t);
          }
        }
      }
      finally
      {
        this.releaseFcAndPop(impl, false);
      }
    }
    finally
    {
      synchronized (this.lifeCycleController)
      {
        if (this.lifeCycleController.fcState != 2)
        {
          this.lifeCycleController.decrementFcInvocationCounter();
        }
        else
        {
          this.lifeCycleController.fcInvocationCounter--;
        }
      }
    }
  }

  public void setMessage(java.lang.String message)
  {
    synchronized (this.lifeCycleController)
    {
      if (this.lifeCycleController.fcState != 2)
      {
        this.lifeCycleController.incrementFcInvocationCounter();
      }
      else
      {
        this.lifeCycleController.fcInvocationCounter++;
      }
    }
    try
    {
      com.sellefen.easycommons.sca.helper.util.HelloWorldClient impl = this
          .pushFcAndGet("service", com.sellefen.easycommons.sca.helper.util.HelloWorldClient.class, this);
      try
      {
        // setMessage uses METHODS[1].
        java.util.List<IntentHandler> handlers = intentHandlersMap.get(METHODS[1]);
        try
        {
          if (handlers.size() == 0)
          {
            impl.setMessage(message);
          }
          else
          {
            org.objectweb.fractal.api.Component comp = this.getFcComponent();
            org.objectweb.fractal.api.Interface itf = this.getFcItf();
            org.ow2.frascati.tinfi.IntentJoinPointImpl<com.sellefen.easycommons.sca.helper.util.HelloWorldClient> ijp =
                new org.ow2.frascati.tinfi.IntentJoinPointImpl<com.sellefen.easycommons.sca.helper.util.HelloWorldClient>();
            // The message, which may be null, is the only element of the argument array handed to
            // the handlers.
            ijp.init(handlers, comp, itf, impl, METHODS[1],
                     new Object[] {message});
            ijp.proceed();
          }
        }
        catch (Throwable t)
        {
          if (t instanceof RuntimeException)
          {
            throw (RuntimeException) t;
          }
          else
          {
            throw new org.ow2.frascati.tinfi.TinfiRuntimeException(t);
          }
        }
      }
      finally
      {
        // Releases the target before the counter is lowered.
        this.releaseFcAndPop(impl, false);
      }
    }
    finally
    {
      synchronized (this.lifeCycleController)
      {
        if (this.lifeCycleController.fcState != 2)
        {
          this.lifeCycleController.decrementFcInvocationCounter();
        }
        else
        {
          this.lifeCycleController.fcInvocationCounter--;
        }
      }
    }
  }

  public HelloWorldService getRef()
  {
    synchronized (this.lifeCycleController)
    {
      if (this.lifeCycleController.fcState != 2)
      {
        this.lifeCycleController.incrementFcInvocationCounter();
      }
      else
      {
        this.lifeCycleController.fcInvocationCounter++;
      }
    }
    try
    {
      com.sellefen.easycommons.sca.helper.util.HelloWorldClient impl = this
          .pushFcAndGet("service", com.sellefen.easycommons.sca.helper.util.HelloWorldClient.class, this);
      try
      {
        // getRef uses METHODS[0], the first entry in the array.
        java.util.List<IntentHandler> handlers = intentHandlersMap.get(METHODS[0]);
        try
        {
          if (handlers.size() == 0)
          {
            HelloWorldService ret = impl.getRef();
            return ret;
          }
          else
          {
            org.objectweb.fractal.api.Component comp = this.getFcComponent();
            org.objectweb.fractal.api.Interface itf = this.getFcItf();
            org.ow2.frascati.tinfi.IntentJoinPointImpl<com.sellefen.easycommons.sca.helper.util.HelloWorldClient> ijp =
                new org.ow2.frascati.tinfi.IntentJoinPointImpl<com.sellefen.easycommons.sca.helper.util.HelloWorldClient>();
            ijp.init(handlers, comp, itf, impl, METHODS[0],
                     new Object[] {});
            // The chain's result is cast to HelloWorldService and returned unchanged.
            HelloWorldService ret = (HelloWorldService) ijp.proceed();
            return ret;
          }
        }
        catch (Throwable t)
        {
          // Runtime failures pass through as is; any other throwable is wrapped in
          // TinfiRuntimeException.
          if (t instanceof RuntimeException)
          {
            throw (RuntimeException) t;
          }
          else
          {
            throw new org.ow2.frascati.tinfi.TinfiRuntimeException(t);
          }
        }
      }
      finally
      {
        this.releaseFcAndPop(impl, false);
      }
    }
    finally
    {
      // Finishes the pairing of increment and decrement for getRef, whatever the outcome.
      synchronized (this.lifeCycleController)
      {
        if (this.lifeCycleController.fcState != 2)
        {
          this.lifeCycleController.decrementFcInvocationCounter();
        }
        else
        {
          this.lifeCycleController.fcInvocationCounter--;
        }
      }
    }
  }

}
