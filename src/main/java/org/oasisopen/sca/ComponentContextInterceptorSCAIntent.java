/*
 * Wraps each ComponentContext call so that intent handlers registered for that method can run
 * around it before reaching the delegate in impl. A static table of reflected Method objects,
 * built once at class load, gives every interface method a fixed index. That index is used both to
 * look up its handler list in intentHandlersMap and to describe the call to a join point.
 * initFcController and clone each prepare the handler map from that table before business calls
 * arrive. With no handlers a method calls the delegate directly; otherwise an IntentJoinPointImpl
 * runs the chain through proceed(), and checked failures come back wrapped in
 * TinfiRuntimeException.
 */
package org.oasisopen.sca;

import java.lang.reflect.Method;
import java.util.List;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.IntentJoinPointImpl;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.api.IntentHandler;

/**
 * The interceptor for the interface ComponentContext with support of SCA intents
 */
public class ComponentContextInterceptorSCAIntent
  extends TinfiComponentInterceptor<ComponentContext>
  implements ComponentContext, Interceptor
{
  // -------------------------------------------------------------------------
  // Internal implementation
  // -------------------------------------------------------------------------

  /** The methods supporting intent handlers. */
  private static Method[] METHODS;

  /** Initialization of the static field of the class. */
  static {
    try {
	    // Positions in this array are fixed: each business method below reads METHODS at its own
	    // literal index, so reordering or inserting entries means updating those indices too.
	    // Entries 7 and 8 are the two createSelfReference overloads, told apart only by their
	    // parameter lists.
	    METHODS = new Method[] {
	      /* 0: getProperty */
				   ComponentContext.class.getMethod(
	          "getProperty",
				      ( java.lang.Class.class), ( java.lang.String.class) ),
	      /* 1: cast */
				   ComponentContext.class.getMethod(
	          "cast",
				       (java.lang.Object.class)),
	      /* 2: getService */
				   ComponentContext.class.getMethod(
	          "getService",
				       (java.lang.Class.class), (java.lang.String.class)),
	      /* 3: getServices */
				   ComponentContext.class.getMethod(
	          "getServices",
				       (java.lang.Class.class), (java.lang.String.class)),
	      /* 4: getURI */
				   ComponentContext.class.getMethod(
	          "getURI"),
	      /* 5: getServiceReference */
				   ComponentContext.class.getMethod(
	          "getServiceReference",
				       (java.lang.Class.class), (java.lang.String.class)),
	      /* 6: getServiceReferences */
				   ComponentContext.class.getMethod(
	          "getServiceReferences",
				     (java.lang.Class.class), (java.lang.String.class)),
	      /* 7: createSelfReference */
				   ComponentContext.class.getMethod(
	          "createSelfReference",
				       (java.lang.Class.class)),
	      /* 8: createSelfReference */
				   ComponentContext.class.getMethod(
	          "createSelfReference",
				       (java.lang.Class.class), (java.lang.String.class)),
	      /* 9: getRequestContext */
				   ComponentContext.class.getMethod(
	          "getRequestContext"),
	      };
    } catch ( NoSuchMethodException e ) {
      // A missing signature means the interface does not match this table; rethrowing it unchecked
      // makes class initialisation fail, so the interceptor class cannot be loaded at all.
      throw new TinfiRuntimeException( e );
    }
  }

  // -------------------------------------------------------------------------
  // Constructors
  // -------------------------------------------------------------------------

  /** Default constructor. */
  public ComponentContextInterceptorSCAIntent()
  {
  }

  /** Constructor of the clone method. */
  private ComponentContextInterceptorSCAIntent (Object fcItfDelegate)
  {
    // Used only by clone, so the copy forwards to the same interface delegate as the original.
    this.setFcItfDelegate(fcItfDelegate);
  }

  // -------------------------------------------------------------------------
  // Implementation of the Interceptor class
  // -------------------------------------------------------------------------

  @Override
  public void initFcController(InitializationContext ic) throws org.objectweb.fractal.api.factory.InstantiationException {
    // The superclass is initialised first; the handler map is then keyed by the same Method
    // objects that the business methods use for lookup.
    super.initFcController(ic);

    // Init intent handler map for this interceptor
    this.initIntentHandlersMap(METHODS);
  }

  /**
   * @see java.lang.Object.clone()
   */
  @Override
  public Object clone() {
    ComponentContextInterceptorSCAIntent clone =
    	new ComponentContextInterceptorSCAIntent(getFcItfDelegate());

    // initFcClone runs on the copy before its handler map is prepared, following the same order as
    // initFcController.
    initFcClone(clone);

    // Init intent handler map for the clone
    clone.initIntentHandlersMap(METHODS);

    // The copy shares the static METHODS table and the interface delegate with this instance.
    return clone;
  }

  // -------------------------------------------------------------------------
  // Implementation of the ComponentContext interface
  // -------------------------------------------------------------------------

  /** org.oasisopen.sca.ComponentContext.getRequestContext. */
  public org.oasisopen.sca.RequestContext getRequestContext ()
  {
    // Retrieves the intent handlers for this method
    List< IntentHandler > handlers = intentHandlersMap.get( METHODS[9] );
    // Starts as null so the variable is definitely assigned; either branch below overwrites it.
    RequestContext ret = null;

    // handlers was read before this block, so if the map held no list for this method, size()
    // would throw NullPointerException inside the try and the catch would rethrow it unchanged.
    try
    {
    // No call to a intent handler available
    if (handlers.size() == 0) {
    	// Fast path: with an empty handler list the delegate is called directly and no join point
    	// is allocated.
    	ret = this.impl.getRequestContext();
    }

    // Call to the intent handlers
    else {
	    // Component, interface, delegate, reflected method and arguments are gathered fresh on
	    // each call and handed to the join point together with the handler list.
	    Component comp = getFcComponent();
	    Interface itf = getFcItf();
	    ComponentContext delegate = this.impl;
	    Method m = METHODS[9];
	    // getRequestContext takes no parameters, so the argument array is empty to match
	    // METHODS[9].
	    Object[] params = new Object [] {
	    };
	    
	    IntentJoinPointImpl< ComponentContext > ijp =
	      new IntentJoinPointImpl< ComponentContext >();
	    ijp.init( handlers, comp, itf, delegate, m, params );
	    // proceed() returns Object, so the result is cast back; a value of another type would
	    // raise ClassCastException here, which the catch rethrows unchanged.
	    ret = ( RequestContext ) ijp.proceed();
		}
    } catch (Throwable t) {
      // Unchecked exceptions from the delegate or a handler leave as they are; anything else,
      // including checked exceptions and Errors, is wrapped in TinfiRuntimeException because this
      // method declares no checked exceptions.
      if (t instanceof RuntimeException) {
	      throw (RuntimeException) t;
      } else {
        throw new TinfiRuntimeException(t);
      }
    }

    return ret;
  }

  /** org.oasisopen.sca.ComponentContext.getURI. */
  public java.lang.String getURI ()
  {
    // Retrieves the intent handlers for this method
    List< IntentHandler > handlers = intentHandlersMap.get( METHODS[4] );
    String ret = null;

    try
    {
    // No call to a intent handler available
    if (handlers.size() == 0) {
    	// Same direct delegate call as above, taken when index 4 has no handlers registered.
    	ret = this.impl.getURI();
    }

    // Call to the intent handlers
    else {
	    Component comp = getFcComponent();
	    Interface itf = getFcItf();
	    ComponentContext delegate = this.impl;
	    Method m = METHODS[4];
	    // No parameters for getURI, so the array stays empty.
	    Object[] params = new Object [] {
	    };
	    
	    IntentJoinPointImpl< ComponentContext > ijp =
	      new IntentJoinPointImpl< ComponentContext >();
	    ijp.init( handlers, comp, itf, delegate, m, params );
	    // The cast to String is checked at run time, so a handler returning something else fails
	    // here.
	    ret = ( java.lang.String ) ijp.proceed();
		}
    } catch (Throwable t) {
      if (t instanceof RuntimeException) {
	      throw (RuntimeException) t;
      } else {
        throw new TinfiRuntimeException(t);
      }
    }

    return ret;
  }

  /** org.oasisopen.sca.ComponentContext.getServiceReference. */
  public <B> ServiceReference<B> getServiceReference (Class<B> businessInterface,
			                      java.lang.String referenceName)
    throws IllegalArgumentException
  {
    // Retrieves the intent handlers for this method
    List< IntentHandler > handlers = intentHandlersMap.get( METHODS[5] );
    ServiceReference<B> ret = null;

    try
    {
    // No call to a intent handler available
    if (handlers.size() == 0) {
    	ret = this.impl.<B>getServiceReference(businessInterface, referenceName);
    }

    // Call to the intent handlers
    else {
	    Component comp = getFcComponent();
	    Interface itf = getFcItf();
	    ComponentContext delegate = this.impl;
	    Method m = METHODS[5];
	    // Arguments go in the same order as the parameter types reflected for entry 5, Class then
	    // String, since the join point describes the call with METHODS[5].
	    Object[] params = new Object [] {
		    businessInterface,
		    referenceName,
	    };
	    
	    IntentJoinPointImpl< ComponentContext > ijp =
	      new IntentJoinPointImpl< ComponentContext >();
	    ijp.init( handlers, comp, itf, delegate, m, params );
	    // Unchecked cast: only ServiceReference is verified at run time, because the type argument
	    // B is erased.
	    ret = ( ServiceReference<B> ) ijp.proceed();
		}
    } catch (Throwable t) {
      // IllegalArgumentException is tested first so the exception this method declares passes
      // through as is; other unchecked exceptions are rethrown unchanged too, and only checked
      // throwables and Errors are wrapped.
      if (t instanceof IllegalArgumentException) {
	      throw (IllegalArgumentException) t;
      } else if (t instanceof RuntimeException) {
	      throw (RuntimeException) t;
      } else {
        throw new TinfiRuntimeException(t);
      }
    }

    return ret;
  }

  /** org.oasisopen.sca.ComponentContext.getServices. */
  public <B> java.util.Collection<B> getServices (Class<B> businessInterface,
			                java.lang.String referenceName)
    throws IllegalArgumentException
  {
    // Retrieves the intent handlers for this method
    List< IntentHandler > handlers = intentHandlersMap.get( METHODS[3] );
    java.util.Collection<B> ret = null;

    try
    {
    // No call to a intent handler available
    if (handlers.size() == 0) {
    	// Direct call when index 3 has no handlers; the collection is the delegate's own.
    	ret = this.impl.<B>getServices(businessInterface, referenceName);
    }

    // Call to the intent handlers
    else {
	    Component comp = getFcComponent();
	    Interface itf = getFcItf();
	    ComponentContext delegate = this.impl;
	    Method m = METHODS[3];
	    // Order must match getServices(Class, String) as reflected in entry 3.
	    Object[] params = new Object [] {
		    businessInterface,
		    referenceName,
	    };
	    
	    IntentJoinPointImpl< ComponentContext > ijp =
	      new IntentJoinPointImpl< ComponentContext >();
	    ijp.init( handlers, comp, itf, delegate, m, params );
	    // Unchecked cast: the element type B is erased, so only the Collection type is checked at
	    // run time.
	    ret = ( java.util.Collection<B> ) ijp.proceed();
		}
    } catch (Throwable t) {
      if (t instanceof IllegalArgumentException) {
	      throw (IllegalArgumentException) t;
      } else if (t instanceof RuntimeException) {
	      throw (RuntimeException) t;
      } else {
        throw new TinfiRuntimeException(t);
      }
    }

    return ret;
  }

  /** org.oasisopen.sca.ComponentContext.getProperty. */
  public <B> B getProperty (  Class<B> type,  java.lang.String name)
    throws IllegalArgumentException
  {
    // Retrieves the intent handlers for this method
    List< IntentHandler > handlers = intentHandlersMap.get( METHODS[0] );
    B ret = null;

    try
    {
    // No call to a intent handler available
    if (handlers.size() == 0) {
    	// Direct call when entry 0 has no handlers.
    	ret = this.impl.<B>getProperty(type, name);
    }

    // Call to the intent handlers
    else {
	    Component comp = getFcComponent();
	    Interface itf = getFcItf();
	    ComponentContext delegate = this.impl;
	    Method m = METHODS[0];
	    // The property type and name are packed in the order of getProperty(Class, String) from
	    // entry 0.
	    Object[] params = new Object [] {
		    type,
		    name,
	    };
	    
	    IntentJoinPointImpl< ComponentContext > ijp =
	      new IntentJoinPointImpl< ComponentContext >();
	    ijp.init( handlers, comp, itf, delegate, m, params );
	    // Casting to the type variable B is erased, so no check happens here; a mismatched value
	    // surfaces only where the caller uses it as B.
	    ret = ( B ) ijp.proceed();
		}
    } catch (Throwable t) {
      if (t instanceof IllegalArgumentException) {
	      throw (IllegalArgumentException) t;
      } else if (t instanceof RuntimeException) {
	      throw (RuntimeException) t;
      } else {
        throw new TinfiRuntimeException(t);
      }
    }

    return ret;
  }

  /** org.oasisopen.sca.ComponentContext.createSelfReference. */
  public <B> ServiceReference<B> createSelfReference (Class<B> businessInterface,
			                      java.lang.String serviceName)
    throws IllegalArgumentException
  {
    // Retrieves the intent handlers for this method
    List< IntentHandler > handlers = intentHandlersMap.get( METHODS[8] );
    ServiceReference<B> ret = null;

    try
    {
    // No call to a intent handler available
    if (handlers.size() == 0) {
    	// Direct call to the two-argument overload when entry 8 has no handlers.
    	ret = this.impl.<B>createSelfReference(businessInterface, serviceName);
    }

    // Call to the intent handlers
    else {
	    Component comp = getFcComponent();
	    Interface itf = getFcItf();
	    ComponentContext delegate = this.impl;
	    // Index 8 is the overload with a service name; index 7 would describe the one-argument
	    // signature to the handlers instead.
	    Method m = METHODS[8];
	    Object[] params = new Object [] {
		    businessInterface,
		    serviceName,
	    };
	    
	    IntentJoinPointImpl< ComponentContext > ijp =
	      new IntentJoinPointImpl< ComponentContext >();
	    ijp.init( handlers, comp, itf, delegate, m, params );
	    ret = ( ServiceReference<B> ) ijp.proceed();
		}
    } catch (Throwable t) {
      if (t instanceof IllegalArgumentException) {
	      throw (IllegalArgumentException) t;
      } else if (t instanceof RuntimeException) {
	      throw (RuntimeException) t;
      } else {
        throw new TinfiRuntimeException(t);
      }
    }

    return ret;
  }

  /** org.oasisopen.sca.ComponentContext.cast. */
  public <B> ServiceReference<B> cast (B target)
    throws IllegalArgumentException
  {
    // Retrieves the intent handlers for this method
    List< IntentHandler > handlers = intentHandlersMap.get( METHODS[1] );
    ServiceReference<B> ret = null;

    try
    {
    // No call to a intent handler available
    if (handlers.size() == 0) {
    	// Direct call when entry 1 has no handlers; target is passed as given, including null.
    	ret = this.impl.<B>cast(target);
    }

    // Call to the intent handlers
    else {
	    Component comp = getFcComponent();
	    Interface itf = getFcItf();
	    ComponentContext delegate = this.impl;
	    Method m = METHODS[1];
	    // The single target is wrapped in a one-element array; a null target stays null inside it
	    // and reaches the handlers that way.
	    Object[] params = new Object [] {
		    target,
	    };
	    
	    IntentJoinPointImpl< ComponentContext > ijp =
	      new IntentJoinPointImpl< ComponentContext >();
	    ijp.init( handlers, comp, itf, delegate, m, params );
	    ret = ( ServiceReference<B> ) ijp.proceed();
		}
    } catch (Throwable t) {
      if (t instanceof IllegalArgumentException) {
	      throw (IllegalArgumentException) t;
      } else if (t instanceof RuntimeException) {
	      throw (RuntimeException) t;
      } else {
        throw new TinfiRuntimeException(t);
      }
    }

    return ret;
  }

  /** org.oasisopen.sca.ComponentContext.createSelfReference. */
  public <B> ServiceReference<B> createSelfReference (Class<B> businessInterface)
    throws IllegalArgumentException
  {
    // Retrieves the intent handlers for this method
    List< IntentHandler > handlers = intentHandlersMap.get( METHODS[7] );
    ServiceReference<B> ret = null;

    try
    {
    // No call to a intent handler available
    if (handlers.size() == 0) {
    	// Direct call to the one-argument overload when entry 7 has no handlers.
    	ret = this.impl.<B>createSelfReference(businessInterface);
    }

    // Call to the intent handlers
    else {
	    Component comp = getFcComponent();
	    Interface itf = getFcItf();
	    ComponentContext delegate = this.impl;
	    // Index 7 is the one-argument overload, so params holds only the interface class.
	    Method m = METHODS[7];
	    Object[] params = new Object [] {
		    businessInterface,
	    };
	    
	    IntentJoinPointImpl< ComponentContext > ijp =
	      new IntentJoinPointImpl< ComponentContext >();
	    ijp.init( handlers, comp, itf, delegate, m, params );
	    ret = ( ServiceReference<B> ) ijp.proceed();
		}
    } catch (Throwable t) {
      if (t instanceof IllegalArgumentException) {
	      throw (IllegalArgumentException) t;
      } else if (t instanceof RuntimeException) {
	      throw (RuntimeException) t;
      } else {
        throw new TinfiRuntimeException(t);
      }
    }

    return ret;
  }

  /** org.oasisopen.sca.ComponentContext.getService. */
  public <B> B getService (Class<B> businessInterface,
			               java.lang.String referenceName)
    throws IllegalArgumentException
  {
    // Retrieves the intent handlers for this method
    List< IntentHandler > handlers = intentHandlersMap.get( METHODS[2] );
    B ret = null;

    try
    {
    // No call to a intent handler available
    if (handlers.size() == 0) {
    	// Direct call when entry 2 has no handlers.
    	ret = this.impl.<B>getService(businessInterface, referenceName);
    }

    // Call to the intent handlers
    else {
	    Component comp = getFcComponent();
	    Interface itf = getFcItf();
	    ComponentContext delegate = this.impl;
	    Method m = METHODS[2];
	    Object[] params = new Object [] {
		    businessInterface,
		    referenceName,
	    };
	    
	    IntentJoinPointImpl< ComponentContext > ijp =
	      new IntentJoinPointImpl< ComponentContext >();
	    ijp.init( handlers, comp, itf, delegate, m, params );
	    // As with getProperty, the cast to B is erased and checks nothing at this point.
	    ret = ( B ) ijp.proceed();
		}
    } catch (Throwable t) {
      if (t instanceof IllegalArgumentException) {
	      throw (IllegalArgumentException) t;
      } else if (t instanceof RuntimeException) {
	      throw (RuntimeException) t;
      } else {
        throw new TinfiRuntimeException(t);
      }
    }

    return ret;
  }

  /** org.oasisopen.sca.ComponentContext.getServiceReferences. */
  public <B> java.util.Collection<ServiceReference<B>> getServiceReferences (Class<B> businessInterface,
			                                java.lang.String referenceName)
    throws IllegalArgumentException
  {
    // Retrieves the intent handlers for this method
    List< IntentHandler > handlers = intentHandlersMap.get( METHODS[6] );
    java.util.Collection<ServiceReference<B>> ret = null;

    try
    {
    // No call to a intent handler available
    if (handlers.size() == 0) {
    	// Direct call when entry 6 has no handlers.
    	ret = this.impl.<B>getServiceReferences(businessInterface, referenceName);
    }

    // Call to the intent handlers
    else {
	    Component comp = getFcComponent();
	    Interface itf = getFcItf();
	    ComponentContext delegate = this.impl;
	    Method m = METHODS[6];
	    Object[] params = new Object [] {
		    businessInterface,
		    referenceName,
	    };
	    
	    IntentJoinPointImpl< ComponentContext > ijp =
	      new IntentJoinPointImpl< ComponentContext >();
	    ijp.init( handlers, comp, itf, delegate, m, params );
	    // Unchecked cast: neither the element type nor B is verified at run time, only that the
	    // result is a Collection.
	    ret = ( java.util.Collection<ServiceReference<B>> ) ijp.proceed();
		}
    } catch (Throwable t) {
      if (t instanceof IllegalArgumentException) {
	      throw (IllegalArgumentException) t;
      } else if (t instanceof RuntimeException) {
	      throw (RuntimeException) t;
      } else {
        throw new TinfiRuntimeException(t);
      }
    }

    // Returns the delegate's or handler chain's result, which may itself be null.
    return ret;
  }

}
