/*
 * Drives one whole run from main: each helper object is named, created and started in that order,
 * and the interfaces returned by getFcInterface are cast to business types for calls. The
 * composite wires its server and client itself, the sub child is wired by hand through Fractal
 * controllers, and teardown undoes the setup in reverse, with children destroyed before their
 * parent.
 */
package com.sellefen.easycommons.sca.helper.util;

import com.sellefen.easycommons.sca.helper.api.SCAComponent;

import juliac.generated.TinfiMembraneFactory;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.util.Fractal;
import org.ow2.frascati.tinfi.control.content.SCAExtendedContentController;

/**
 * The start: builds the HelloWorld composite through the helper, runs its client and a
 * sub child through its server, prints through an exported print service, then stops
 * and destroys everything. Usage: <code>HelloWorldExample [message]</code>.
 */
public class HelloWorldExample {

  public static void main(String[] args) throws Exception {
    // All arguments are joined by spaces, so args hello there give "hello there"; with no
    // arguments the default message is used.
    String message = args.length > 0 ? String.join(" ", args) : "Hello World!";

    HelloWorldCompositeImpl helloWorld = new HelloWorldCompositeImpl();
    helloWorld.setName("HelloWorld");
    // The name is set first because createSCAComponent copies getName into the new component's
    // name controller.
    helloWorld.createSCAComponent();
    helloWorld.startSCAComponent();
    Component composite = helloWorld.getComponent();
    System.out.println("Started the composite " + helloWorld.getName());

    // The composite's server interface is typed by HelloWorldComposite, so this cast reaches
    // createServer and createClient on its content.
    HelloWorldComposite helloWorldService = (HelloWorldComposite) composite.getFcInterface("service");
    Component server = helloWorldService.createServer();
    Component client = helloWorldService.createClient();
    System.out.println("Created " + Fractal.getNameController(server).getFcName() + " and "
        + Fractal.getNameController(client).getFcName() + ", client ref bound to server service");

    HelloWorldSubChildImpl subChildHelper = new HelloWorldSubChildImpl();
    subChildHelper.setName("subChild");
    subChildHelper.createSCAComponent();
    Component subChild = subChildHelper.getComponent();
    // The sub child is added and bound while still stopped, because startSCAComponent sets the
    // content only then and Tinfi refuses a mandatory reference left unbound.
    Fractal.getContentController(composite).addFcSubComponent(subChild);
    Fractal.getBindingController(subChild).bindFc("ref", server.getFcInterface("service"));
    subChildHelper.startSCAComponent();
    System.out.println("Created subChild, ref bound to server service");

    HelloWorldClient clientService = (HelloWorldClient) client.getFcInterface("service");
    clientService.setMessage(message);
    System.out.println("Client run:");
    clientService.run();
    HelloWorldSubChild subChildService = (HelloWorldSubChild) subChild.getFcInterface("service");
    subChildService.setMessage(message + " (sub child)");
    System.out.println("Sub child run:");
    subChildService.run();

    // A composite with no content class whose one interface exports the server's print service;
    // adding the server gives it a second parent.
    Component printer = new TinfiMembraneFactory().newFcInstance(new BasicComponentType(new InterfaceType[] {
        new BasicInterfaceType("service", HelloWorldService.class.getName(), false, false, false) }),
        "scaComposite", null);
    Fractal.getNameController(printer).setFcName("printer");
    Fractal.getContentController(printer).addFcSubComponent(server);
    Fractal.getBindingController(printer).bindFc("service", server.getFcInterface("service"));
    Fractal.getLifeCycleController(printer).startFc();
    System.out.println("Exported print service:");
    boolean printed = ((HelloWorldService) printer.getFcInterface("service")).print(message + " (exported)");
    System.out.println("print returned " + printed);
    // Shows which class was injected into the client's ref field.
    System.out.println("Client ref service reference: " + clientService.getRef().getClass().getName());

    // The printer is undone in reverse of its setup: stopped, export binding dropped, then the
    // server taken out.
    Fractal.getLifeCycleController(printer).stopFc();
    Fractal.getBindingController(printer).unbindFc("service");
    Fractal.getContentController(printer).removeFcSubComponent(server);
    helloWorld.stopSCAComponent();
    System.out.println("Stopped the composite " + helloWorld.getName());
    // Children go last to first; each content is reached through the SCA content controller and is
    // an SCAComponent, so destroySCAComponent unbinds it and removes it from the composite.
    Component[] children = Fractal.getContentController(composite).getFcSubComponents();
    for (int i = children.length - 1; i >= 0; i--) {
      SCAComponent child = (SCAComponent) ((SCAExtendedContentController) children[i]
          .getFcInterface("/sca-content-controller")).getFcContent();
      child.destroySCAComponent();
      System.out.println("Destroyed " + child.getName());
    }
    // The emptied composite goes last, leaving its component null.
    helloWorld.destroySCAComponent();
    System.out.println("Destroyed " + helloWorld.getName());
  }
}
