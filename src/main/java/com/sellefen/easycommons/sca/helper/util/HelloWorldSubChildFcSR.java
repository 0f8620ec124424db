/*
 * Presents a service reference that is itself a HelloWorldSubChild. getService returns this
 * object, and each business method forwards straight to the inherited service field. Unlike the
 * interface class, there is no null check, so a null service surfaces as NullPointerException at
 * the call.
 */
package com.sellefen.easycommons.sca.helper.util;

import com.sellefen.easycommons.sca.helper.api.SCAException;

import org.objectweb.fractal.api.Component;
import org.ow2.frascati.tinfi.oasis.ServiceReferenceImpl;

public class HelloWorldSubChildFcSR extends ServiceReferenceImpl<HelloWorldSubChild> implements HelloWorldSubChild {

	public HelloWorldSubChildFcSR(Class<HelloWorldSubChild> businessInterface, HelloWorldSubChild service) {
		super(businessInterface, service);
	}
  
	
	@Override
	public HelloWorldSubChild getService() {
		// Returning this instead of the wrapped service keeps callers going through these
		// forwarding methods.
		return this;
	}

    @Override
public  void setName(String name) {
    service.setName(name);
  }

    @Override
public  void startSCAComponent() throws SCAException {
    service.startSCAComponent();
  }

    @Override
public  Component getComponent() {
    Component ret = service.getComponent();
    return ret;
  }

    @Override
public  void createSCAComponent() throws SCAException {
    service.createSCAComponent();
  }

    @Override
public  void stopSCAComponent() throws SCAException {
    service.stopSCAComponent();
  }

    @Override
public  String getName() {
    String ret = service.getName();
    return ret;
  }

    @Override
public  void destroySCAComponent() throws SCAException {
    service.destroySCAComponent();
  }

    @Override
public  com.sellefen.easycommons.sca.helper.util.HelloWorldService getRef() {
    com.sellefen.easycommons.sca.helper.util.HelloWorldService ret = service.getRef();
    return ret;
  }

    @Override
public  void setMessage(String message) {
    service.setMessage(message);
  }

    @Override
public  void run() {
    service.run();
  }

	
}
