package com.sellefen.easycommons.sca.helper.util;

import org.oasisopen.sca.ServiceReference;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.ow2.frascati.tinfi.TinfiComponentOutInterface;

/**
 * Client interface object for a reference of type {@link HelloWorldService}: it forwards
 * every call to the bound server interface, as {@link HelloWorldServiceFcInItf} does,
 * and hands out {@link HelloWorldServiceFcSR} as its service reference.
 */
public class HelloWorldServiceFcOutItf
 extends HelloWorldServiceFcInItf
 implements TinfiComponentOutInterface< HelloWorldService >
{
 public HelloWorldServiceFcOutItf()
 {
  super();
 }

 public HelloWorldServiceFcOutItf(
  Component owner,
  String itfName,
  Type itfType,
  boolean isFcInternalItf,
  Object delegate
  )
 {
  super( owner, itfName, itfType, isFcInternalItf, delegate );
 }

 public ServiceReference< HelloWorldService > getServiceReference( )
 {
  return( new HelloWorldServiceFcSR( HelloWorldService.class, this ) );
 }
}
