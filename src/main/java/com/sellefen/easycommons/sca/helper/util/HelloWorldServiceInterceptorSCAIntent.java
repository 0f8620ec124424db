/*
 * Interceptor placed in front of a HelloWorldService implementation that runs any intent handlers
 * attached to the called method before reaching it. A shared table of the eight reflected
 * interface methods serves as keys. initFcController and clone both build the per-method handler
 * map from that table, and each business method fetches its handler list by its table slot. With
 * no handlers the call goes directly to impl; otherwise an IntentJoinPointImpl carrying the
 * component, interface, impl, method and arguments is started with proceed. Failures reach callers
 * as the original RuntimeException, as SCAException where the method declares it, or wrapped in
 * TinfiRuntimeException.
 */
package com.sellefen.easycommons.sca.helper.util;

import com.sellefen.easycommons.sca.helper.api.SCAException;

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

public class HelloWorldServiceInterceptorSCAIntent
 extends TinfiComponentInterceptor<HelloWorldService >
 implements HelloWorldService, Interceptor
{
 /**
  * The index order is fixed, and each method below reads its own slot by number: 0 print, 1
  * getName, 2 setName, 3 getComponent, 4 createSCAComponent, 5 startSCAComponent, 6
  * stopSCAComponent, 7 destroySCAComponent. Reordering the array without updating those indices
  * would run the wrong handlers.
  */
 private static Method[] METHODS;

 static
 {
  try
  {
   METHODS = new Method[] {
    HelloWorldService.class.getMethod("print", String.class),
    HelloWorldService.class.getMethod("getName"),
    HelloWorldService.class.getMethod("setName", String.class),
    HelloWorldService.class.getMethod("getComponent"),
    HelloWorldService.class.getMethod("createSCAComponent"),
    HelloWorldService.class.getMethod("startSCAComponent"),
    HelloWorldService.class.getMethod("stopSCAComponent"),
    HelloWorldService.class.getMethod("destroySCAComponent")
   };
  } catch (NoSuchMethodException exc) {
   // A missing method means the interface no longer matches this table; the unchecked exception
   // aborts class initialization, so the class cannot be used at all.
   throw new TinfiRuntimeException(exc);
  }
 }

 public HelloWorldServiceInterceptorSCAIntent() {
 }

 /**
  * Only clone calls this, so the copy forwards to the same delegate as the original.
  */
 private HelloWorldServiceInterceptorSCAIntent(Object delegate) {
  setFcItfDelegate(delegate);
 }

 @Override
 public void initFcController(InitializationContext ic)
  throws org.objectweb.fractal.api.factory.InstantiationException
 {
  super.initFcController(ic);
  // This runs after the superclass setup so that the handler map exists for the METHODS keys
  // before any business call looks them up.
  initIntentHandlersMap(METHODS);
 }

 public Object clone() {
  HelloWorldServiceInterceptorSCAIntent clone = new HelloWorldServiceInterceptorSCAIntent(getFcItfDelegate());
  // The copy takes controller state through initFcClone, then gets a handler map built from
  // METHODS, just as initFcController does.
  initFcClone(clone);
  clone.initIntentHandlersMap(METHODS);
  return clone;
 }

 public  void createSCAComponent( ) throws SCAException
 {
  // Index 4 is createSCAComponent in METHODS; every method here follows this shape, and only the
  // index and the argument array change.
  List<IntentHandler> handlers = intentHandlersMap.get(METHODS[4]);
  try
  {
   // An empty list skips building a join point and calls impl directly.
   if (handlers.size() == 0) {
    impl.createSCAComponent( );
   }
   else {
    Component comp = getFcComponent();
    Interface  itf = getFcItf();
    IntentJoinPointImpl<HelloWorldService > ijp = new IntentJoinPointImpl<HelloWorldService >();
    // Arguments are packed in declaration order: for this no-argument method the array is empty,
    // while setName and print pass their single parameter.
    ijp.init(handlers, comp, itf, impl, METHODS[4], new Object[] { });
    ijp.proceed();
   }
  } catch ( Throwable exc) {
   if (exc instanceof SCAException)
   {
    throw (SCAException) exc;
   }

   if (exc instanceof RuntimeException)
   {
    throw ( RuntimeException ) exc;
   }
   // Anything else, including any Error and checked exceptions other than SCAException, is wrapped
   // in TinfiRuntimeException so the declared throws clause still holds.
   throw new TinfiRuntimeException(exc);
  }
 }

 @Override
 public  void setName( String inputName )
 {
  List<IntentHandler> handlers = intentHandlersMap.get(METHODS[2]);
  try
  {
   if (handlers.size() == 0) {
    impl.setName( inputName );
   }
   else {
    Component comp = getFcComponent();
    Interface  itf = getFcItf();
    IntentJoinPointImpl<HelloWorldService > ijp = new IntentJoinPointImpl<HelloWorldService >();
    ijp.init(handlers, comp, itf, impl, METHODS[2], new Object[] { inputName });
    ijp.proceed();
   }
  } catch ( Throwable exc) {
   // Because no checked exception is declared, every Throwable that is not a RuntimeException is
   // wrapped, and there is no separate SCAException branch.
   if (exc instanceof RuntimeException)
   {
    throw ( RuntimeException ) exc;
   }
   throw new TinfiRuntimeException(exc);
  }
 }

 public  void destroySCAComponent( ) throws SCAException
 {
  List<IntentHandler> handlers = intentHandlersMap.get(METHODS[7]);
  try
  {
   if (handlers.size() == 0) {
    impl.destroySCAComponent( );
   }
   else {
    Component comp = getFcComponent();
    Interface  itf = getFcItf();
    IntentJoinPointImpl<HelloWorldService > ijp = new IntentJoinPointImpl<HelloWorldService >();
    ijp.init(handlers, comp, itf, impl, METHODS[7], new Object[] { });
    ijp.proceed();
   }
  } catch ( Throwable exc) {
   if (exc instanceof SCAException)
   {
    throw (SCAException) exc;
   }

   if (exc instanceof RuntimeException)
   {
    throw ( RuntimeException ) exc;
   }
   throw new TinfiRuntimeException(exc);
  }
 }

 public  void startSCAComponent( ) throws SCAException
 {
  List<IntentHandler> handlers = intentHandlersMap.get(METHODS[5]);
  try
  {
   if (handlers.size() == 0) {
    impl.startSCAComponent( );
   }
   else {
    Component comp = getFcComponent();
    Interface  itf = getFcItf();
    IntentJoinPointImpl<HelloWorldService > ijp = new IntentJoinPointImpl<HelloWorldService >();
    ijp.init(handlers, comp, itf, impl, METHODS[5], new Object[] { });
    ijp.proceed();
   }
  } catch ( Throwable exc) {
   if (exc instanceof SCAException)
   {
    throw (SCAException) exc;
   }

   if (exc instanceof RuntimeException)
   {
    throw ( RuntimeException ) exc;
   }
   throw new TinfiRuntimeException(exc);
  }
 }

 public  Component getComponent( )
 {
  List<IntentHandler> handlers = intentHandlersMap.get(METHODS[3]);
  try
  {
   if (handlers.size() == 0) {
      Component ret = impl.getComponent( );
    return( ret );
   }
   else {
    Component comp = getFcComponent();
    Interface  itf = getFcItf();
    IntentJoinPointImpl<HelloWorldService > ijp = new IntentJoinPointImpl<HelloWorldService >();
    ijp.init(handlers, comp, itf, impl, METHODS[3], new Object[] { });
      // proceed returns Object, so the result is cast back; a result that is not a Component would
      // throw ClassCastException, which the RuntimeException branch rethrows.
      Component ret = (Component)  ijp.proceed( );
    return( ret );
   }
  } catch ( Throwable exc) {
   if (exc instanceof RuntimeException)
   {
    throw ( RuntimeException ) exc;
   }
   throw new TinfiRuntimeException(exc);
  }
 }

 public  boolean print( String str )
 {
  List<IntentHandler> handlers = intentHandlersMap.get(METHODS[0]);
  try
  {
   if (handlers.size() == 0) {
      boolean ret = impl.print( str );
    return( ret );
   }
   else {
    Component comp = getFcComponent();
    Interface  itf = getFcItf();
    IntentJoinPointImpl<HelloWorldService > ijp = new IntentJoinPointImpl<HelloWorldService >();
    ijp.init(handlers, comp, itf, impl, METHODS[0], new Object[] { str });
      Object    ret =      ijp.proceed( );
    // A null result from the join point reads as false: a handler chain returning null gives
    // false, while Boolean.TRUE gives true.
    return( ((ret==null) ? false : ((Boolean)ret).booleanValue() ) );
   }
  } catch ( Throwable exc) {
   if (exc instanceof RuntimeException)
   {
    throw ( RuntimeException ) exc;
   }
   throw new TinfiRuntimeException(exc);
  }
 }

 public  String getName( )
 {
  List<IntentHandler> handlers = intentHandlersMap.get(METHODS[1]);
  try
  {
   if (handlers.size() == 0) {
      String ret = impl.getName( );
    return( ret );
   }
   else {
    Component comp = getFcComponent();
    Interface  itf = getFcItf();
    IntentJoinPointImpl<HelloWorldService > ijp = new IntentJoinPointImpl<HelloWorldService >();
    ijp.init(handlers, comp, itf, impl, METHODS[1], new Object[] { });
      String ret = (String)  ijp.proceed( );
    return( ret );
   }
  } catch ( Throwable exc) {
   if (exc instanceof RuntimeException)
   {
    throw ( RuntimeException ) exc;
   }
   throw new TinfiRuntimeException(exc);
  }
 }

 public  void stopSCAComponent( ) throws SCAException
 {
  List<IntentHandler> handlers = intentHandlersMap.get(METHODS[6]);
  try
  {
   if (handlers.size() == 0) {
    impl.stopSCAComponent( );
   }
   else {
    Component comp = getFcComponent();
    Interface  itf = getFcItf();
    IntentJoinPointImpl<HelloWorldService > ijp = new IntentJoinPointImpl<HelloWorldService >();
    ijp.init(handlers, comp, itf, impl, METHODS[6], new Object[] { });
    ijp.proceed();
   }
  } catch ( Throwable exc) {
   if (exc instanceof SCAException)
   {
    throw (SCAException) exc;
   }

   if (exc instanceof RuntimeException)
   {
    throw ( RuntimeException ) exc;
   }
   throw new TinfiRuntimeException(exc);
  }
 }

}
