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
    super(businessInterface, service);
  }

  public HelloWorldClient getService()
  {
    return this;
  }

  public java.lang.String getName()
  {
    java.lang.String ret = ((HelloWorldClient) this.service).getName();
    return ret;
  }

  public void stopSCAComponent()
    throws SCAException
  {
    ((HelloWorldClient) this.service).stopSCAComponent();
  }

  public void startSCAComponent()
    throws SCAException
  {
    ((HelloWorldClient) this.service).startSCAComponent();
  }

  public HelloWorldService getRef()
  {
    HelloWorldService ret = ((HelloWorldClient) this.service).getRef();
    return ret;
  }

  public void createSCAComponent()
    throws SCAException
  {
    ((HelloWorldClient) this.service).createSCAComponent();
  }

  public Component getComponent()
  {
    Component ret = ((HelloWorldClient) this.service).getComponent();
    return ret;
  }

  public void setMessage(java.lang.String message)
  {
    ((HelloWorldClient) this.service).setMessage(message);
  }

  public void destroySCAComponent()
    throws SCAException
  {
    ((HelloWorldClient) this.service).destroySCAComponent();
  }

  public void run()
  {
    ((HelloWorldClient) this.service).run();
  }

  public void setName(java.lang.String name)
  {
    ((HelloWorldClient) this.service).setName(name);
  }

}
