/*
 * Starts a server through its helper, calls print once through its "service" interface, and checks
 * both the captured output line and that the call returned true.
 */
package com.sellefen.easycommons.sca.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.sellefen.easycommons.sca.helper.util.HelloWorldService;
import com.sellefen.easycommons.sca.helper.util.HelloWorldServiceImpl;

/**
 * Print through a started server's service interface.
 */
public class HelloWorldServiceTest {

  @Test
  public void printThroughTheServiceInterfacePrintsAndReturnsTrue() throws Exception {
    HelloWorldServiceImpl server = new HelloWorldServiceImpl();
    server.setName("server");
    server.createSCAComponent();
    server.startSCAComponent();
    HelloWorldService service = (HelloWorldService) server.getComponent().getFcInterface("service");

    // The lambda can only write to a captured array, not to a local, so the result travels back
    // through one slot.
    boolean[] returned = new boolean[1];
    String printed = Stdout.capture(() -> returned[0] = service.print("Hello through the interceptor"));
    assertTrue(returned[0]);
    assertEquals(Stdout.line("Hello through the interceptor"), printed);
    server.destroySCAComponent();
  }
}
