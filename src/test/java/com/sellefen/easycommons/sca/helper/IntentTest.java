/*
 * Adds intent handlers through the sca-intent-controller of a stopped component, then starts the
 * component and checks which calls each handler sees. Every handler writes "name:method" into the
 * shared calls list, and the tests compare that list with the expected order. Handlers are added
 * at component, interface, method and filter scope, including on a plain composite exporting the
 * server. Removal also happens while stopped, and the last test shows that adding to a started
 * component is refused.
 */
package com.sellefen.easycommons.sca.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.api.control.NameController;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.util.Fractal;
import org.ow2.frascati.tinfi.api.IntentHandler;
import org.ow2.frascati.tinfi.api.control.SCAIntentController;
import org.ow2.frascati.tinfi.api.control.SCAIntentControllerFcItf;

import com.sellefen.easycommons.sca.helper.util.HelloWorldCompositeImpl;
import com.sellefen.easycommons.sca.helper.util.HelloWorldClient;
import com.sellefen.easycommons.sca.helper.util.HelloWorldComposite;
import com.sellefen.easycommons.sca.helper.util.HelloWorldService;
import com.sellefen.easycommons.sca.helper.util.HelloWorldServiceImpl;

import juliac.generated.TinfiMembraneFactory;

/**
 * Intent handlers added through the sca-intent-controller, on a stopped component then started.
 */
public class IntentTest {

  /**
   * Shared by every handler in one test; JUnit builds a new test instance per test method, so each
   * test starts with an empty list.
   */
  private final List<String> calls = new ArrayList<String>();

  private HelloWorldServiceImpl server;

  private SCAIntentController intents;

  /** Records the method it runs around, then proceeds. */
  private IntentHandler recorder(String name) {
    // Records before proceeding, so nested calls show up outermost first.
    return ijp -> {
      calls.add(name + ":" + ijp.getMethod().getName());
      return ijp.proceed();
    };
  }

  /**
   * Left stopped on purpose: handlers are added only to stopped components.
   */
  @Before
  public void createStoppedServer() throws Exception {
    server = new HelloWorldServiceImpl();
    server.setName("server");
    server.createSCAComponent();
    intents = (SCAIntentController) server.getComponent().getFcInterface("sca-intent-controller");
    assertTrue(intents instanceof SCAIntentControllerFcItf);
  }

  private HelloWorldService service() throws Exception {
    return (HelloWorldService) server.getComponent().getFcInterface("service");
  }

  @Test
  public void componentHandlersRunInOrderAndCanChangeTheResult() throws Exception {
    IntentHandler first = recorder("first");
    // Proceeds but then returns false, replacing the true that print would have returned.
    IntentHandler second = ijp -> {
      calls.add("second:" + ijp.getMethod().getName());
      ijp.proceed();
      return false;
    };
    intents.addFcIntentHandler(first);
    intents.addFcIntentHandler(second);
    Method print = HelloWorldService.class.getMethod("print", String.class);
    // Component-wide handlers apply to every method; for print they are listed in the order they
    // were added.
    assertEquals(Arrays.asList(first, second), intents.listFcIntentHandler("service", print));
    server.startSCAComponent();

    // The call returns false, which is the second handler's value, and the two entries appear in
    // add order.
    assertFalse(service().print("intercepted"));
    assertEquals(Arrays.asList("first:print", "second:print"), calls);

    // Stopped before removing a handler, as with adding.
    server.stopSCAComponent();
    intents.removeFcIntentHandler(first);
    assertEquals(Arrays.asList(second), intents.listFcIntentHandler("service", print));
  }

  @Test
  public void interfaceAndMethodHandlersRunOnlyAroundTheirCalls() throws Exception {
    // These handlers are tied to the name-controller and super-controller interfaces; only print
    // on "service" gets a method handler.
    intents.addFcIntentHandler(recorder("names"), "name-controller");
    intents.addFcIntentHandler(recorder("parents"), "super-controller");
    intents.addFcIntentHandler(recorder("print"), "service", HelloWorldService.class.getMethod("print", String.class));
    server.startSCAComponent();

    NameController names = (NameController) server.getComponent().getFcInterface("name-controller");
    assertEquals("server", names.getFcName());
    assertEquals(0, Fractal.getSuperController(server.getComponent()).getFcSuperComponents().length);
    assertTrue(service().print("method handler"));
    // getName runs outside every registered scope, so it adds no entry.
    service().getName();
    assertEquals(Arrays.asList("names:getFcName", "parents:getFcSuperComponents", "print:print"), calls);

    server.stopSCAComponent();
    // The only name-controller handler is removed, so the later getFcName call leaves the count at
    // 3.
    intents.removeFcIntentHandler(intents.listFcIntentHandler("name-controller").get(0), "name-controller");
    server.startSCAComponent();
    names.getFcName();
    assertEquals(3, calls.size());
  }

  @Test
  public void filteredHandlersRunAroundAcceptedInterfacesAndMethods() throws Exception {
    HelloWorldCompositeImpl helper = new HelloWorldCompositeImpl();
    helper.createSCAComponent();
    helper.startSCAComponent();
    HelloWorldComposite helloWorld = (HelloWorldComposite) helper.getComponent().getFcInterface("service");
    Component server = helloWorld.createServer();
    Component client = helloWorld.createClient();
    // Both children are stopped before handlers are added, then restarted.
    Fractal.getLifeCycleController(client).stopFc();
    Fractal.getLifeCycleController(server).stopFc();
    ((SCAIntentController) server.getFcInterface("sca-intent-controller"))
        .addFcIntentHandler(recorder("itf"), itf -> itf.getFcItfName().equals("service"));
    ((SCAIntentController) client.getFcInterface("sca-intent-controller"))
        .addFcIntentHandler(recorder("run"), (itf, method) -> method.getName().equals("run"));
    Fractal.getLifeCycleController(server).startFc();
    Fractal.getLifeCycleController(client).startFc();

    HelloWorldClient clientService = (HelloWorldClient) client.getFcInterface("service");
    clientService.setMessage("filtered");
    Stdout.capture(clientService::run);
    // run is entered first and, from inside it, calls the server's print, which gives "run:run"
    // then "itf:print".
    assertEquals(Arrays.asList("run:run", "itf:print"), calls);
  }

  @Test
  public void plainCompositeHandlersRunAroundItsExportedService() throws Exception {
    server.startSCAComponent();
    Component printer = new TinfiMembraneFactory().newFcInstance(new BasicComponentType(new InterfaceType[] {
        new BasicInterfaceType("service", HelloWorldService.class.getName(), false, false, false) }),
        "scaComposite", null);
    Fractal.getContentController(printer).addFcSubComponent(server.getComponent());
    Fractal.getBindingController(printer).bindFc("service", server.getComponent().getFcInterface("service"));
    SCAIntentController printerIntents = (SCAIntentController) printer.getFcInterface("sca-intent-controller");
    assertTrue(printerIntents instanceof SCAIntentControllerFcItf);
    // An interface handler on the exported service that returns false; a whole-component handler
    // is added after it.
    printerIntents.addFcIntentHandler(ijp -> {
      calls.add("exported:" + ijp.getMethod().getName());
      ijp.proceed();
      return false;
    }, "service");
    printerIntents.addFcIntentHandler(recorder("whole"));
    Fractal.getLifeCycleController(printer).startFc();

    // false comes from the exported handler, and both entries appear in the order the handlers
    // were added.
    assertFalse(((HelloWorldService) printer.getFcInterface("service")).print("exported"));
    assertEquals(Arrays.asList("exported:print", "whole:print"), calls);
  }

  @Test
  public void addingWhileStartedIsRefused() throws Exception {
    server.startSCAComponent();
    try {
      // The server was started just above, so the controller is expected to refuse with
      // IllegalLifeCycleException.
      intents.addFcIntentHandler(recorder("late"));
      fail("a handler was added to a started component");
    } catch (IllegalLifeCycleException expected) {
    }
  }
}
