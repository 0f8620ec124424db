/*
 * Service reference for HelloWorldService that also acts as the service itself. getService hands
 * back the reference, and each business and lifecycle call goes straight to the inherited service
 * field, returning its result unchanged.
 */
package com.sellefen.easycommons.sca.helper.util;

import com.sellefen.easycommons.sca.helper.api.SCAException;

import org.objectweb.fractal.api.Component;
import org.ow2.frascati.tinfi.oasis.ServiceReferenceImpl;

public class HelloWorldServiceFcSR
 extends ServiceReferenceImpl< HelloWorldService >
 implements HelloWorldService
{
 public HelloWorldServiceFcSR(
  Class<HelloWorldService > businessInterface,
  HelloWorldService service
 )
 {
  super( businessInterface,
   service
   );
 }

 @Override
 public HelloWorldService getService( )
 {
  // Returning this rather than the wrapped service keeps callers on the reference, so later calls
  // still pass through these forwarding methods.
  return( this );
 }

 @Override
 public String getName( )
 {
  // No binding check is made here, so a null service field surfaces as a plain
  // NullPointerException from the call.
  String ret = this.service.getName( );
  return( ret );
 }

 @Override
 public boolean print( String str )
 {
  boolean ret = this.service.print( str );
  return( ret );
 }

 @Override
 public void setName( String inputName )
 {
  this.service.setName( inputName );
 }

 @Override
 public void startSCAComponent( ) throws SCAException
 {
  this.service.startSCAComponent( );
 }

 @Override
 public Component getComponent( )
 {
  Component ret = this.service.getComponent( );
  return( ret );
 }

 @Override
 public void stopSCAComponent( ) throws SCAException
 {
  this.service.stopSCAComponent( );
 }

 @Override
 public void createSCAComponent( ) throws SCAException
 {
  this.service.createSCAComponent( );
 }

 @Override
 public void destroySCAComponent( ) throws SCAException
 {
  this.service.destroySCAComponent( );
 }

}
