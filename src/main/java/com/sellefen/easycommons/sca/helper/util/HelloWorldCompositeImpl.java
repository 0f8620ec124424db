/*
 * Builds a composite component that creates, names and starts a server and a client inside itself,
 * binding the client's ref reference to the server's service interface. The composite must have
 * run createSCAComponent before either create method, since both add to its component.
 * createServer must come before createClient, which reads the stored server.
 */
package com.sellefen.easycommons.sca.helper.util;

import com.sellefen.easycommons.sca.helper.api.SCAComponentImpl;

import org.oasisopen.sca.annotation.Scope;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.util.Fractal;

/**
 * A composite that creates a server and a client inside itself, the client's
 * reference bound to the server.
 */
@Scope("COMPOSITE")
public class HelloWorldCompositeImpl extends SCAComponentImpl implements HelloWorldComposite {

  private Component server;

  private Component client;

  public Component createServer() {
    HelloWorldServiceImpl helper = new HelloWorldServiceImpl();
    helper.setName("server");
    try {
      helper.createSCAComponent();
      Fractal.getContentController(getComponent()).addFcSubComponent(helper.getComponent());
      helper.startSCAComponent();
    } catch (Exception e) {
      throw new IllegalStateException("Cannot create the server", e);
    }
    // Set only after every step succeeds, so a failure leaves the earlier value in place.
    server = helper.getComponent();
    return server;
  }

  public Component createClient() {
    HelloWorldClientImpl helper = new HelloWorldClientImpl();
    helper.setName("client");
    try {
      helper.createSCAComponent();
      Object service = server.getFcInterface("service");
      Fractal.getContentController(getComponent()).addFcSubComponent(helper.getComponent());
      // Binding must come before the start, because starting sets the content and Tinfi refuses a
      // mandatory reference still unbound.
      Fractal.getBindingController(helper.getComponent()).bindFc("ref", service);
      helper.startSCAComponent();
    } catch (Exception e) {
      throw new IllegalStateException("Cannot create the client", e);
    }
    client = helper.getComponent();
    return client;
  }

  public Component getServer() {
    return server;
  }

  public Component getClient() {
    return client;
  }

  @Override
  protected String getControllerDesc() {
    // Without this membrane, the addFcSubComponent calls above would have no content controller to
    // use.
    return "scaCompositeWithContent";
  }

}
