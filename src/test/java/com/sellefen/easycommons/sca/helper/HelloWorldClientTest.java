/*
 * Puts a HelloWorld client and server into one plain "scaComposite" composite, binds the client's
 * "ref" reference to the server's "service" interface, then starts both. The tests drive the
 * client's run through its service interface, get service references back from the component
 * context in three ways plus a self reference, and exercise the binding controller. The reference
 * is bound before either component starts; the last test shows that starting with it unbound is
 * refused.
 */
package com.sellefen.easycommons.sca.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import juliac.generated.TinfiMembraneFactory;

import org.junit.Before;
import org.junit.Test;
import org.oasisopen.sca.ComponentContext;
import org.oasisopen.sca.ServiceReference;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.util.Fractal;
import org.ow2.frascati.tinfi.oasis.ServiceReferenceImpl;

import com.sellefen.easycommons.sca.helper.api.SCAException;
import com.sellefen.easycommons.sca.helper.util.HelloWorldClient;
import com.sellefen.easycommons.sca.helper.util.HelloWorldClientImpl;
import com.sellefen.easycommons.sca.helper.util.HelloWorldService;
import com.sellefen.easycommons.sca.helper.util.HelloWorldServiceFcSR;
import com.sellefen.easycommons.sca.helper.util.HelloWorldServiceImpl;

/**
 * A client bound to a server inside a plain composite.
 */
public class HelloWorldClientTest {

  /**
   * Helper for the server component, rebuilt before every test.
   */
  private HelloWorldServiceImpl server;

  private HelloWorldClientImpl client;

  /**
   * The server's "service" interface object that "ref" is bound to; tests compare lookups and
   * delegates with it by identity.
   */
  private Object serverService;

  /**
   * The client's binding controller, kept so tests can list, look up, unbind and rebind "ref".
   */
  private BindingController clientBindings;

  @Before
  public void assemble() throws Exception {
    Component outer = new TinfiMembraneFactory().newFcInstance(new BasicComponentType(new InterfaceType[] {
        new BasicInterfaceType("service", HelloWorldService.class.getName(), false, false, false) }),
        "scaComposite", null);
    server = new HelloWorldServiceImpl();
    server.setName("server");
    server.createSCAComponent();
    client = new HelloWorldClientImpl();
    client.setName("client");
    client.createSCAComponent();
    Fractal.getContentController(outer).addFcSubComponent(server.getComponent());
    Fractal.getContentController(outer).addFcSubComponent(client.getComponent());
    serverService = server.getComponent().getFcInterface("service");
    clientBindings = (BindingController) client.getComponent().getFcInterface("binding-controller");
    // Bound before start because "ref" is mandatory; a client started while unbound is refused.
    clientBindings.bindFc("ref", serverService);
    server.startSCAComponent();
    client.startSCAComponent();
  }

  @Test
  public void clientRunPrintsItsMessageThroughTheBoundServer() throws Exception {
    HelloWorldClient service = (HelloWorldClient) client.getComponent().getFcInterface("service");
    service.setMessage("Hello from the client");
    // The output Stdout.capture records around run must equal Stdout.line of the message, which
    // shows run reached the bound server's print.
    assertEquals(Stdout.line("Hello from the client"), Stdout.capture(service::run));
    assertTrue(service.getRef() instanceof HelloWorldServiceFcSR);
    // The reference leads back to the server's component by identity, not to a copy.
    assertSame(server.getComponent(), service.getRef().getComponent());
  }

  @Test
  public void componentContextHandsBackGeneratedServiceReferences() throws Exception {
    ComponentContext context = (ComponentContext) client.getComponent().getFcInterface("sca-component-controller");
    HelloWorldService byService = context.getService(HelloWorldService.class, "ref");
    ServiceReference<HelloWorldService> byReference = context.getServiceReference(HelloWorldService.class, "ref");
    ServiceReference<HelloWorldService> byCast = context.cast(client.getRef());
    // All three routes are expected to yield the generated HelloWorldServiceFcSR, which acts as
    // its own service and prints through to the server.
    for (Object reference : new Object[] { byService, byReference, byCast }) {
      HelloWorldServiceFcSR sr = (HelloWorldServiceFcSR) reference;
      assertSame(sr, sr.getService());
      assertEquals(Stdout.line("via reference"), Stdout.capture(() -> sr.print("via reference")));
    }

    ComponentContext serverContext =
        (ComponentContext) server.getComponent().getFcInterface("sca-component-controller");
    ServiceReference<HelloWorldService> self = serverContext.createSelfReference(HelloWorldService.class, "service");
    assertEquals(HelloWorldService.class, self.getBusinessInterface());
    // The self reference wraps the very same "service" interface object that the client is bound
    // to.
    assertSame(serverService, ((ServiceReferenceImpl<HelloWorldService>) self)._getDelegate());
  }

  @Test
  public void bindingControllerBindsLooksUpListsAndUnbinds() throws Exception {
    assertArrayEquals(new String[] { "ref" }, clientBindings.listFc());
    assertSame(serverService, clientBindings.lookupFc("ref"));

    // The client is stopped first and only then unbound.
    client.stopSCAComponent();
    clientBindings.unbindFc("ref");
    assertNull(clientBindings.lookupFc("ref"));
    assertNull(client.getRef());
    // With "ref" unbound, a start through the Fractal lifecycle controller is expected to raise
    // IllegalLifeCycleException, and a start through the helper an SCAException.
    try {
      Fractal.getLifeCycleController(client.getComponent()).startFc();
      fail("started with its mandatory reference unbound");
    } catch (IllegalLifeCycleException expected) {
    }
    try {
      client.startSCAComponent();
      fail("started with its mandatory reference unbound");
    } catch (SCAException expected) {
    }

    // Rebinding the same interface is enough for start and run to work again.
    clientBindings.bindFc("ref", serverService);
    client.startSCAComponent();
    client.setMessage("bound again");
    assertEquals(Stdout.line("bound again"), Stdout.capture(
        ((HelloWorldClient) client.getComponent().getFcInterface("service"))::run));
  }
}
