/*
 * Exposes a HelloWorldClient as a service reference by passing every business and lifecycle call
 * straight to the inherited service field. Unlike the interface adapter, it has no null guard.
 * Results and SCAExceptions pass through unchanged.
 */
package com.sellefen.easycommons.sca.helper.util;

import com.sellefen.easycommons.sca.helper.api.SCAException;

import org.objectweb.fractal.api.Component;
import org.ow2.frascati.tinfi.oasis.ServiceReferenceImpl;

public class HelloWorldClientFcSR
extends ServiceReferenceImpl<HelloWorldClient>
implements HelloWorldClient
{

  public HelloWorldClientFcSR(
    Class<HelloWorldClient> businessInterface,
    HelloWorldClient service)
  {
    // The business interface and the target are passed to the superclass; the forwarding methods
    // below read the target through this.service.
    super(businessInterface, service);
  }

  public HelloWorldClient getService()
  {
    // Returns this wrapper rather than the raw target, so later calls still run through the
    // forwarding methods here.
    return this;
  }

  public java.lang.String getName()
  {
    java.lang.String ret = this.service.getName();
    return ret;
  }

  public void stopSCAComponent()
    throws SCAException
  {
    this.service.stopSCAComponent();
  }

  public void startSCAComponent()
    throws SCAException
  {
    this.service.startSCAComponent();
  }

  public HelloWorldService getRef()
  {
    HelloWorldService ret = this.service.getRef();
    return ret;
  }

  public void createSCAComponent()
    throws SCAException
  {
    this.service.createSCAComponent();
  }

  public Component getComponent()
  {
    Component ret = this.service.getComponent();
    return ret;
  }

  public void setMessage(java.lang.String message)
  {
    this.service.setMessage(message);
  }

  public void destroySCAComponent()
    throws SCAException
  {
    this.service.destroySCAComponent();
  }

  public void run()
  {
    this.service.run();
  }

  public void setName(java.lang.String name)
  {
    this.service.setName(name);
  }

}
