package com.sellefen.easycommons.sca.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import com.sellefen.easycommons.sca.helper.util.HelloWorldService;
import com.sellefen.easycommons.sca.helper.util.HelloWorldServiceImpl;

/**
 * Job 2: print through a started server's service interface.
 */
public class HelloWorldServiceTest {

  @Test
  public void printThroughTheServiceInterfacePrintsAndReturnsTrue() throws Exception {
    HelloWorldServiceImpl server = new HelloWorldServiceImpl();
    server.setName("server");
    server.createSCAComponent();
    server.startSCAComponent();
    HelloWorldService service = (HelloWorldService) server.getComponent().getFcInterface("service");

    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    try {
      assertTrue(service.print("Hello through the interceptor"));
    } finally {
      System.setOut(out);
    }
    assertEquals("Hello through the interceptor" + System.lineSeparator(), printed.toString());
    System.out.print(printed);
    server.destroySCAComponent();
  }
}
