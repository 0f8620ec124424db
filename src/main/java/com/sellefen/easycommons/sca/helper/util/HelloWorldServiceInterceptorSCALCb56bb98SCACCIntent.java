/*
 * Wraps calls to the HelloWorldService "service" interface so that each call is counted by the
 * component's lifecycle controller. When intent handlers are registered for the called method, the
 * call is routed through those handlers instead of going straight to the implementation.
 * initFcController (or clone, for copies) must run first, because it resolves the lifecycle
 * controller into _lc and fills the inherited intent handler map from the static METHODS table.
 * Every business method follows one sequence: raise the invocation counter under a lock on _lc,
 * fetch the implementation with pushFcAndGet, and dispatch directly or through an
 * IntentJoinPointImpl. It then releases the implementation and lowers the counter in nested
 * finally blocks. Any non-runtime Throwable is wrapped in TinfiRuntimeException, except that the
 * four methods declaring SCAException rethrow it unchanged.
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
 * Serves both as the HelloWorldService seen by callers and as an Interceptor whose delegate is set
 * by the private constructor.
 */
public class HelloWorldServiceInterceptorSCALCb56bb98SCACCIntent extends TinfiComponentInterceptor<HelloWorldService> implements HelloWorldService, Interceptor {
  
  /**
   * Private field referencing the "lifecycle-controller" member of the non-functional membrane.
   */
  private SCALifeCycleControllerImpl _lc;
  
  /**
   * <p>Private static array referencing all {@link Method} objects related to the methods and implemented by this server interceptor.</p>
   * <p>This way we avoid expensive service calls to Method.getMethod()</p>
   */
  private static Method[] METHODS ;
  
  static {
    	// Indexes are positional and each one is read by exactly one business method. print uses
    	// 0, getName 1, setName 2, getComponent 3, createSCAComponent 4, startSCAComponent 5,
    	// stopSCAComponent 6 and destroySCAComponent 7. Adding a method means growing the array
    	// and giving it an unused index.
    	try {
    		METHODS = new Method[8];
    		METHODS[0] = HelloWorldService.class.getMethod( "print", new Class<?>[] { String.class } );
        METHODS[1] = HelloWorldService.class.getMethod( "getName" , new Class<?>[] {} );
        METHODS[2] = HelloWorldService.class.getMethod( "setName", new Class<?>[] { String.class } );
        METHODS[3] = HelloWorldService.class.getMethod( "getComponent" , new Class<?>[] {} );
        METHODS[4] = HelloWorldService.class.getMethod( "createSCAComponent" , new Class<?>[] {} );
        METHODS[5] = HelloWorldService.class.getMethod( "startSCAComponent" , new Class<?>[] {} );
        METHODS[6] = HelloWorldService.class.getMethod( "stopSCAComponent" , new Class<?>[] {} );
        METHODS[7] = HelloWorldService.class.getMethod( "destroySCAComponent" , new Class<?>[] {} );
    	} catch (NoSuchMethodException e) {
    		// A missing method makes class initialization fail; because this exception is
    		// unchecked, the JVM reports it as ExceptionInInitializerError and the class cannot be
    		// used afterwards.
    		throw new TinfiRuntimeException(e);
    	}
  }
  
  
  
  /**
   * <p>Default constructor.</p>
   * 
   */
  public HelloWorldServiceInterceptorSCALCb56bb98SCACCIntent() {
  
  }

	/**
	 * Construct a concrete service interceptor.
	 * 
	 * @param proxy object to delegate the calls to.
	 */
	private HelloWorldServiceInterceptorSCALCb56bb98SCACCIntent(Object proxy) {
		// Called only from clone; the given object becomes what getFcItfDelegate returns on the
		// copy.
		setFcItfDelegate(proxy);
	}
	
	@Override
	public void initFcController(InitializationContext ic) throws org.objectweb.fractal.api.factory.InstantiationException {
		super.initFcController(ic);
		
		// The controller may be wrapped in one or more interceptors, so the loop follows
		// getFcItfDelegate until it reaches an object that is not an Interceptor.
		Object olc = ic.getInterface("lifecycle-controller");
		// The 'lifecycle controller' can be an interceptor :
		if(!(olc instanceof SCALifeCycleControllerImpl)) {
			while (olc instanceof Interceptor) {
				olc = ((Interceptor) olc).getFcItfDelegate();
			}
		}
		// If the unwrapped object is not a SCALifeCycleControllerImpl, this cast throws
		// ClassCastException and initialization fails. Every business method synchronizes on _lc,
		// so a call made before this assignment throws NullPointerException.
		_lc = (SCALifeCycleControllerImpl) olc;
		
		// Builds the per-method handler lists that each business method later looks up by its
		// METHODS entry.
		initIntentHandlersMap( METHODS );
	}
	
	@Override
	public Object clone() {
		// The copy keeps the same delegate and shares this instance's lifecycle controller, so
		// calls through either object move one counter. initIntentHandlersMap is then run on the
		// copy itself.
		HelloWorldServiceInterceptorSCALCb56bb98SCACCIntent clone = new HelloWorldServiceInterceptorSCALCb56bb98SCACCIntent( getFcItfDelegate() );
		initFcClone( clone );
		clone._lc = _lc;
		clone.initIntentHandlersMap( METHODS );
		return clone;
	}
	

  
    @Override
	public boolean print(String message) {
	   // The counter changes through the controller's increment method unless fcState equals 2, in
	   // which case the field is adjusted directly. Both paths hold the same lock, so concurrent
	   // calls do not lose updates.
	   synchronized( _lc ) {
			if(_lc.fcState != 2) _lc.incrementFcInvocationCounter();
			else _lc.fcInvocationCounter++;
	   }
	   
	   // The increment happens before this try, so the outer finally lowers the counter exactly
	   // once per call, even when pushFcAndGet throws.
	   try {
		   // Retrieves 'service' server interface impl
			HelloWorldService impl = pushFcAndGet(
					"service", HelloWorldService.class, this);
			
			try {
				// Retrieves impl intents
				List<IntentHandler> handlers = 
					intentHandlersMap.get( METHODS[0] );
				try {
					if( handlers.size() == 0 )
					{
						// An empty handler list skips join point creation. For example, with no
						// handlers the counter goes from n to n+1, impl.print runs, its result is
						// returned, impl is released and the counter returns to n.
						return impl.print( message );
					}
          
					// Creates the JoinPoint instance
					Component comp = getFcComponent();
					Interface itf  = getFcItf();
					IntentJoinPointImpl<HelloWorldService> ijp = new IntentJoinPointImpl<HelloWorldService>();
					// The join point receives, in order, the handler list, the owning component,
					// this interface, the target implementation, the reflected method and the
					// argument array; argument positions must match the Method's parameters.
					ijp.init( handlers, comp, itf, impl, METHODS[0], new Object[]{ message } );
						
					// Proceeds the JoinPoint
					Object ret = ijp.proceed();
					
					// A null result from the handler chain yields false. Any other value is cast
					// to Boolean, so a non-Boolean result raises ClassCastException, which the
					// catch below rethrows unchanged.
					return ret == null ? false : (Boolean) ret;
					
				} catch (Throwable t) {
			       // Catching Throwable means Errors and checked exceptions alike reach the caller
			       // wrapped in TinfiRuntimeException.
			       if(t instanceof RuntimeException) throw (RuntimeException) t; // Rethrow unchecked exceptions as is
			       throw new TinfiRuntimeException(t);
				}
			
			} finally {
				// Runs on both the direct and the join point path, always before the counter is
				// lowered in the outer finally.
				releaseFcAndPop(impl, false);
			}
			
	   } finally {
		   synchronized( _lc ) {
				if(_lc.fcState != 2) _lc.decrementFcInvocationCounter();
				else _lc.fcInvocationCounter--;
		   }
	   }
  }

    @Override
	public String getName() {
	   synchronized( _lc ) {
			if(_lc.fcState != 2) _lc.incrementFcInvocationCounter();
			else _lc.fcInvocationCounter++;
	   }
	   
	   try {
		   // Retrieves 'service' server interface impl
			HelloWorldService impl = pushFcAndGet(
					"service", HelloWorldService.class, this);
			
			try {
				// Retrieves impl intents
				List<IntentHandler> handlers = 
					intentHandlersMap.get( METHODS[1] );
				try {
					if( handlers.size() == 0 )
					{
						return impl.getName(  );
					}
          
					// Creates the JoinPoint instance
					Component comp = getFcComponent();
					Interface itf  = getFcItf();
					IntentJoinPointImpl<HelloWorldService> ijp = new IntentJoinPointImpl<HelloWorldService>();
					ijp.init( handlers, comp, itf, impl, METHODS[1], new Object[]{  } );
						
					// Proceeds the JoinPoint
					Object ret = ijp.proceed();
					
					// Same flow as print with index 1, but a null chain result is returned as null
					// rather than replaced.
					return (String) ret;
					
				} catch (Throwable t) {
			       if(t instanceof RuntimeException) throw (RuntimeException) t; // Rethrow unchecked exceptions as is
			       throw new TinfiRuntimeException(t);
				}
			
			} finally {
				releaseFcAndPop(impl, false);
			}
			
	   } finally {
		   synchronized( _lc ) {
				if(_lc.fcState != 2) _lc.decrementFcInvocationCounter();
				else _lc.fcInvocationCounter--;
		   }
	   }
  }

    @Override
	public void stopSCAComponent() throws SCAException {
	   synchronized( _lc ) {
			if(_lc.fcState != 2) _lc.incrementFcInvocationCounter();
			else _lc.fcInvocationCounter++;
	   }
	   
	   try {
		   // Retrieves 'service' server interface impl
			HelloWorldService impl = pushFcAndGet(
					"service", HelloWorldService.class, this);
			
			try {
				// Retrieves impl intents
				List<IntentHandler> handlers = 
					intentHandlersMap.get( METHODS[6] );
				try {
					if( handlers.size() == 0 )
					{
						 impl.stopSCAComponent(  );
            // The explicit return keeps this void method from falling through to join point
            // creation after the direct call.
            return;
					}
          
					// Creates the JoinPoint instance
					Component comp = getFcComponent();
					Interface itf  = getFcItf();
					IntentJoinPointImpl<HelloWorldService> ijp = new IntentJoinPointImpl<HelloWorldService>();
					ijp.init( handlers, comp, itf, impl, METHODS[6], new Object[]{  } );
						
					// Proceeds the JoinPoint
					ijp.proceed();
					
				} catch (Throwable t) {
			 		// SCAException from the implementation or from a handler passes through
			 		// unchanged because this method declares it; only other checked exceptions and
			 		// Errors are wrapped.
			 		if (t instanceof SCAException ) throw (SCAException) t;
				 if(t instanceof RuntimeException) throw (RuntimeException) t; // Rethrow unchecked exceptions as is
			       throw new TinfiRuntimeException(t);
				}
			
			} finally {
				releaseFcAndPop(impl, false);
			}
			
	   } finally {
		   synchronized( _lc ) {
				if(_lc.fcState != 2) _lc.decrementFcInvocationCounter();
				else _lc.fcInvocationCounter--;
		   }
	   }
  }

    @Override
	public void setName(String name) {
	   synchronized( _lc ) {
			if(_lc.fcState != 2) _lc.incrementFcInvocationCounter();
			else _lc.fcInvocationCounter++;
	   }
	   
	   try {
		   // Retrieves 'service' server interface impl
			HelloWorldService impl = pushFcAndGet(
					"service", HelloWorldService.class, this);
			
			try {
				// Retrieves impl intents
				List<IntentHandler> handlers = 
					intentHandlersMap.get( METHODS[2] );
				try {
					if( handlers.size() == 0 )
					{
						 impl.setName( name );
            return;
					}
          
					// Creates the JoinPoint instance
					Component comp = getFcComponent();
					Interface itf  = getFcItf();
					IntentJoinPointImpl<HelloWorldService> ijp = new IntentJoinPointImpl<HelloWorldService>();
					ijp.init( handlers, comp, itf, impl, METHODS[2], new Object[]{ name } );
						
					// Proceeds the JoinPoint
					ijp.proceed();
					
				} catch (Throwable t) {
			       // setName does not declare SCAException, so any checked exception, including
			       // one raised by a handler, reaches the caller wrapped in TinfiRuntimeException.
			       if(t instanceof RuntimeException) throw (RuntimeException) t; // Rethrow unchecked exceptions as is
			       throw new TinfiRuntimeException(t);
				}
			
			} finally {
				releaseFcAndPop(impl, false);
			}
			
	   } finally {
		   synchronized( _lc ) {
				if(_lc.fcState != 2) _lc.decrementFcInvocationCounter();
				else _lc.fcInvocationCounter--;
		   }
	   }
  }

    @Override
	public Component getComponent() {
	   synchronized( _lc ) {
			if(_lc.fcState != 2) _lc.incrementFcInvocationCounter();
			else _lc.fcInvocationCounter++;
	   }
	   
	   try {
		   // Retrieves 'service' server interface impl
			HelloWorldService impl = pushFcAndGet(
					"service", HelloWorldService.class, this);
			
			try {
				// Retrieves impl intents
				List<IntentHandler> handlers = 
					intentHandlersMap.get( METHODS[3] );
				try {
					if( handlers.size() == 0 )
					{
						return impl.getComponent(  );
					}
          
					// Creates the JoinPoint instance
					Component comp = getFcComponent();
					Interface itf  = getFcItf();
					IntentJoinPointImpl<HelloWorldService> ijp = new IntentJoinPointImpl<HelloWorldService>();
					ijp.init( handlers, comp, itf, impl, METHODS[3], new Object[]{  } );
						
					// Proceeds the JoinPoint
					Object ret = ijp.proceed();
					
					// A null chain result is returned as null; a result of another type raises
					// ClassCastException.
					return (Component) ret;
					
				} catch (Throwable t) {
			       if(t instanceof RuntimeException) throw (RuntimeException) t; // Rethrow unchecked exceptions as is
			       throw new TinfiRuntimeException(t);
				}
			
			} finally {
				releaseFcAndPop(impl, false);
			}
			
	   } finally {
		   synchronized( _lc ) {
				if(_lc.fcState != 2) _lc.decrementFcInvocationCounter();
				else _lc.fcInvocationCounter--;
		   }
	   }
  }

    @Override
	public void createSCAComponent() throws SCAException {
	   synchronized( _lc ) {
			if(_lc.fcState != 2) _lc.incrementFcInvocationCounter();
			else _lc.fcInvocationCounter++;
	   }
	   
	   try {
		   // Retrieves 'service' server interface impl
			HelloWorldService impl = pushFcAndGet(
					"service", HelloWorldService.class, this);
			
			try {
				// Retrieves impl intents
				List<IntentHandler> handlers = 
					intentHandlersMap.get( METHODS[4] );
				try {
					if( handlers.size() == 0 )
					{
						 impl.createSCAComponent(  );
            return;
					}
          
					// Creates the JoinPoint instance
					Component comp = getFcComponent();
					Interface itf  = getFcItf();
					IntentJoinPointImpl<HelloWorldService> ijp = new IntentJoinPointImpl<HelloWorldService>();
					ijp.init( handlers, comp, itf, impl, METHODS[4], new Object[]{  } );
						
					// Proceeds the JoinPoint
					ijp.proceed();
					
				} catch (Throwable t) {
			 		if (t instanceof SCAException ) throw (SCAException) t;
				 if(t instanceof RuntimeException) throw (RuntimeException) t; // Rethrow unchecked exceptions as is
			       throw new TinfiRuntimeException(t);
				}
			
			} finally {
				releaseFcAndPop(impl, false);
			}
			
	   } finally {
		   synchronized( _lc ) {
				if(_lc.fcState != 2) _lc.decrementFcInvocationCounter();
				else _lc.fcInvocationCounter--;
		   }
	   }
  }

    @Override
	public void startSCAComponent() throws SCAException {
	   synchronized( _lc ) {
			if(_lc.fcState != 2) _lc.incrementFcInvocationCounter();
			else _lc.fcInvocationCounter++;
	   }
	   
	   try {
		   // Retrieves 'service' server interface impl
			HelloWorldService impl = pushFcAndGet(
					"service", HelloWorldService.class, this);
			
			try {
				// Retrieves impl intents
				List<IntentHandler> handlers = 
					intentHandlersMap.get( METHODS[5] );
				try {
					if( handlers.size() == 0 )
					{
						 impl.startSCAComponent(  );
            return;
					}
          
					// Creates the JoinPoint instance
					Component comp = getFcComponent();
					Interface itf  = getFcItf();
					IntentJoinPointImpl<HelloWorldService> ijp = new IntentJoinPointImpl<HelloWorldService>();
					ijp.init( handlers, comp, itf, impl, METHODS[5], new Object[]{  } );
						
					// Proceeds the JoinPoint
					ijp.proceed();
					
				} catch (Throwable t) {
			 		if (t instanceof SCAException ) throw (SCAException) t;
				 if(t instanceof RuntimeException) throw (RuntimeException) t; // Rethrow unchecked exceptions as is
			       throw new TinfiRuntimeException(t);
				}
			
			} finally {
				releaseFcAndPop(impl, false);
			}
			
	   } finally {
		   synchronized( _lc ) {
				if(_lc.fcState != 2) _lc.decrementFcInvocationCounter();
				else _lc.fcInvocationCounter--;
		   }
	   }
  }

    @Override
	public void destroySCAComponent() throws SCAException {
	   synchronized( _lc ) {
			if(_lc.fcState != 2) _lc.incrementFcInvocationCounter();
			else _lc.fcInvocationCounter++;
	   }
	   
	   try {
		   // Retrieves 'service' server interface impl
			HelloWorldService impl = pushFcAndGet(
					"service", HelloWorldService.class, this);
			
			try {
				// Retrieves impl intents
				List<IntentHandler> handlers = 
					intentHandlersMap.get( METHODS[7] );
				try {
					if( handlers.size() == 0 )
					{
						 impl.destroySCAComponent(  );
            return;
					}
          
					// Creates the JoinPoint instance
					Component comp = getFcComponent();
					Interface itf  = getFcItf();
					IntentJoinPointImpl<HelloWorldService> ijp = new IntentJoinPointImpl<HelloWorldService>();
					ijp.init( handlers, comp, itf, impl, METHODS[7], new Object[]{  } );
						
					// Proceeds the JoinPoint
					ijp.proceed();
					
				} catch (Throwable t) {
			 		if (t instanceof SCAException ) throw (SCAException) t;
				 if(t instanceof RuntimeException) throw (RuntimeException) t; // Rethrow unchecked exceptions as is
			       throw new TinfiRuntimeException(t);
				}
			
			} finally {
				releaseFcAndPop(impl, false);
			}
			
	   } finally {
		   synchronized( _lc ) {
				// Balances the increment made at the top of destroySCAComponent, whichever path
				// returned or threw.
				if(_lc.fcState != 2) _lc.decrementFcInvocationCounter();
				else _lc.fcInvocationCounter--;
		   }
	   }
  }

  
}
