/*
 * Server-side interface object that exposes HelloWorldService on a component and passes each call
 * unchanged to the implementation held in the inherited impl field, returning that result as is.
 * Every method first refuses to run while impl is null and throws a NullPointerException saying
 * the complementary interface is not bound, so calls succeed only once a binding has supplied the
 * target.
 */
package com.sellefen.easycommons.sca.helper.util;

import com.sellefen.easycommons.sca.helper.api.SCAException;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.ow2.frascati.tinfi.TinfiComponentInterface;

public class HelloWorldServiceFcInItf
 extends TinfiComponentInterface< HelloWorldService >
 implements HelloWorldService
{
 /**
  * Builds the interface without owner, name, type or delegate; if impl is still null when a
  * business method runs, that method throws the unbound NullPointerException.
  */
 public HelloWorldServiceFcInItf()
 {
  super();
 }

 public HelloWorldServiceFcInItf(
  Component owner,
  String itfName,
  Type itfType,
  boolean isFcInternalItf,
  Object delegate
  )
 {
  // All five values go unchanged to the TinfiComponentInterface constructor; this class never
  // reads the isFcInternalItf flag or the delegate itself.
  super( owner, itfName, itfType, isFcInternalItf, delegate );
 }

 @Override
 public boolean print( String str )
 {
  // The same guard opens every method, so an unbound interface fails with a message naming the
  // missing binding rather than a generic NullPointerException from calling through null.
  if ( this.impl == null )
  {
   throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
  }
  boolean ret = this.impl.print( str );
  return( ret );
 }

 @Override
 public Component getComponent( )
 {
  if ( this.impl == null )
  {
   throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
  }
  Component ret = this.impl.getComponent( );
  return( ret );
 }

 @Override
 public void destroySCAComponent( ) throws SCAException
 {
  if ( this.impl == null )
  {
   throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
  }
  // An SCAException thrown by the implementation reaches the caller unwrapped, as it does in the
  // other lifecycle methods.
  this.impl.destroySCAComponent( );
 }

 @Override
 public String getName( )
 {
  if ( this.impl == null )
  {
   throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
  }
  String ret = this.impl.getName( );
  return( ret );
 }

 @Override
 public void createSCAComponent( ) throws SCAException
 {
  if ( this.impl == null )
  {
   throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
  }
  this.impl.createSCAComponent( );
 }

 @Override
 public void stopSCAComponent( ) throws SCAException
 {
  if ( this.impl == null )
  {
   throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
  }
  this.impl.stopSCAComponent( );
 }

 @Override
 public void startSCAComponent( ) throws SCAException
 {
  if ( this.impl == null )
  {
   throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
  }
  this.impl.startSCAComponent( );
 }

 @Override
 public void setName( String inputName )
 {
  if ( this.impl == null )
  {
   throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
  }
  this.impl.setName( inputName );
 }

}
