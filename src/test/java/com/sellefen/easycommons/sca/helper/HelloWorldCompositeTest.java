/*
 * Starts a HelloWorld composite through its helper and drives it through the composite's "service"
 * interface, which can create a server child and then a client child bound to it. The tests check
 * the order and binding of those children, that a failed client creation leaves nothing behind,
 * that a separately built sub child does the client's job, and that a plain composite can export
 * the server's print service. Output is checked by comparing Stdout.capture with Stdout.line.
 */
package com.sellefen.easycommons.sca.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import juliac.generated.TinfiMembraneFactory;

import org.junit.Before;
import org.junit.Test;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.ComponentInterface;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.util.Fractal;

import com.sellefen.easycommons.sca.helper.util.HelloWorldClient;
import com.sellefen.easycommons.sca.helper.util.HelloWorldComposite;
import com.sellefen.easycommons.sca.helper.util.HelloWorldCompositeImpl;
import com.sellefen.easycommons.sca.helper.util.HelloWorldService;
import com.sellefen.easycommons.sca.helper.util.HelloWorldServiceInterceptorSCAIntent;
import com.sellefen.easycommons.sca.helper.util.HelloWorldSubChild;
import com.sellefen.easycommons.sca.helper.util.HelloWorldSubChildImpl;

/**
 * The HelloWorld composite, a sub child inside it, and an exported print service.
 */
public class HelloWorldCompositeTest {

  private Component composite;

  private HelloWorldComposite helloWorld;

  /**
   * Each test gets a fresh composite that is already started, so the children it creates live
   * inside a running parent.
   */
  @Before
  public void startComposite() throws Exception {
    HelloWorldCompositeImpl helper = new HelloWorldCompositeImpl();
    helper.setName("HelloWorld");
    helper.createSCAComponent();
    helper.startSCAComponent();
    composite = helper.getComponent();
    helloWorld = (HelloWorldComposite) composite.getFcInterface("service");
  }

  @Test
  public void createServerAndClientBindsThemInsideTheComposite() throws Exception {
    Component server = helloWorld.createServer();
    Component client = helloWorld.createClient();
    assertSame(server, helloWorld.getServer());
    assertSame(client, helloWorld.getClient());
    // The composite lists its children in creation order: server first, then client.
    assertArrayEquals(new Component[] { server, client }, Fractal.getContentController(composite).getFcSubComponents());
    // createClient is expected to bind the client's "ref" to the server's "service" interface
    // object itself.
    assertSame(server.getFcInterface("service"), Fractal.getBindingController(client).lookupFc("ref"));

    HelloWorldClient clientService = (HelloWorldClient) helloWorld.getClient().getFcInterface("service");
    clientService.setMessage("Hello from the composite");
    assertEquals(Stdout.line("Hello from the composite"), Stdout.capture(clientService::run));
  }

  @Test
  public void clientCreatedBeforeItsServerLeavesNoChildThatStopsTheCompositeRestarting() throws Exception {
    // With no server yet, createClient is expected to throw IllegalStateException and to add no
    // child at all.
    try {
      helloWorld.createClient();
      fail("a client was created with no server to bind to");
    } catch (IllegalStateException expected) {
    }
    assertEquals(0, Fractal.getContentController(composite).getFcSubComponents().length);
    helloWorld.createServer();
    helloWorld.createClient();
    // Only a stop and restart that raises no exception is checked; a half-built client left
    // unbound would make the restart fail.
    Fractal.getLifeCycleController(composite).stopFc();
    Fractal.getLifeCycleController(composite).startFc();
  }

  @Test
  public void subChildDoesTheClientsJob() throws Exception {
    Component server = helloWorld.createServer();
    // Built outside the composite, then added, bound and started in that order, because the
    // binding has to be in place before start.
    HelloWorldSubChildImpl helper = new HelloWorldSubChildImpl();
    helper.setName("subChild");
    helper.createSCAComponent();
    Fractal.getContentController(composite).addFcSubComponent(helper.getComponent());
    Fractal.getBindingController(helper.getComponent()).bindFc("ref", server.getFcInterface("service"));
    helper.startSCAComponent();

    HelloWorldSubChild subChild = (HelloWorldSubChild) helper.getComponent().getFcInterface("service");
    subChild.setMessage("Hello from the sub child");
    assertEquals(Stdout.line("Hello from the sub child"), Stdout.capture(subChild::run));
    assertSame(server, subChild.getRef().getComponent());
  }

  @Test
  public void printThroughAPlainCompositeReachesTheServer() throws Exception {
    Component server = helloWorld.createServer();
    // A second, plain composite that exports a "service" interface of the HelloWorldService type.
    Component printer = new TinfiMembraneFactory().newFcInstance(new BasicComponentType(new InterfaceType[] {
        new BasicInterfaceType("service", HelloWorldService.class.getName(), false, false, false) }),
        "scaComposite", null);
    // The server is already a child of the HelloWorld composite; it is added here as well, so the
    // two composites share it.
    Fractal.getContentController(printer).addFcSubComponent(server);
    // Binds the composite's own exported interface to the inner server's "service" interface.
    Fractal.getBindingController(printer).bindFc("service", server.getFcInterface("service"));
    Fractal.getLifeCycleController(printer).startFc();

    HelloWorldService exported = (HelloWorldService) printer.getFcInterface("service");
    // The exported interface is implemented by the generated intent interceptor, so calls pass
    // through it before reaching the server.
    assertTrue(((ComponentInterface) exported).getFcItfImpl() instanceof HelloWorldServiceInterceptorSCAIntent);
    // One-element array so the lambda can hand out print's return value.
    boolean[] returned = new boolean[1];
    assertEquals(Stdout.line("Hello through the composite"),
        Stdout.capture(() -> returned[0] = exported.print("Hello through the composite")));
    assertTrue(returned[0]);
    assertSame(server, exported.getComponent());
  }
}
