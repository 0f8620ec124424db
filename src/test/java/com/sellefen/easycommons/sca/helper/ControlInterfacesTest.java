/*
 * Checks what the control interfaces of a started primitive server answer, and what the
 * content-controller of each of two composite membranes answers. The first test builds a
 * GreetingServer through the helper's create/start/destroy calls and drives its component, name,
 * binding, property, content and component-context controllers. A rename made through the
 * name-controller is expected to show up later in the component context's URI, and a property set
 * through the property controller is expected to reach the server's field. The second test moves
 * one started child through two freshly built composites in turn, adding it, naming the parent and
 * removing it each time.
 */
package com.sellefen.easycommons.sca.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import juliac.generated.TinfiMembraneFactory;

import org.junit.Test;
import org.oasisopen.sca.ComponentContext;
import org.oasisopen.sca.ComponentContextFcItf;
import org.oasisopen.sca.annotation.Property;
import org.oasisopen.sca.annotation.Scope;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.control.ContentController;
import org.objectweb.fractal.api.control.NameController;
import org.objectweb.fractal.api.type.ComponentType;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.ow2.frascati.tinfi.api.control.SCAPropertyController;
import org.ow2.frascati.tinfi.control.content.SCAExtendedContentController;

import com.sellefen.easycommons.sca.helper.api.SCAComponent;
import com.sellefen.easycommons.sca.helper.api.SCAComponentImpl;
import com.sellefen.easycommons.sca.helper.util.HelloWorldService;
import com.sellefen.easycommons.sca.helper.util.HelloWorldServiceFcInItf;
import com.sellefen.easycommons.sca.helper.util.HelloWorldServiceImpl;

/**
 * The control interfaces of a primitive server, and the content-controller of both composites.
 */
public class ControlInterfacesTest {

  /**
   * Composite scope on the content class; the content-controller check below expects getFcContent
   * to hand back this very object rather than a new instance.
   */
  @Scope("COMPOSITE")
  public static class GreetingServer extends HelloWorldServiceImpl {
    /**
     * Declared as an SCA property; the property controller is expected to report it as declared
     * with type String and to write its values straight into this field.
     */
    @Property
    public String greeting;

    /**
     * Package-private so the test can read which service name the last print request came through.
     */
    String requestedService;

    /**
     * Records the request context's service name before delegating, so a call made through the
     * "service" interface can be traced back to that interface.
     */
    @Override
    public boolean print(String text) {
      try {
        // The component context is looked up on every call, because the request context it reports
        // belongs to the call in progress.
        ComponentContext context = (ComponentContext) getComponent().getFcInterface("sca-component-controller");
        requestedService = context.getRequestContext().getServiceName();
      } catch (NoSuchInterfaceException e) {
        // A missing component-controller interface is rethrown unchecked, so print keeps the
        // parent's plain boolean contract.
        throw new IllegalStateException(e);
      }
      return super.print(text);
    }
  }

  /**
   * Steps run in order on one component: the name is changed before the URI is read, and the
   * property is set both before and after start.
   */
  @Test
  public void primitiveControlInterfacesAnswerThroughTheirWrappers() throws Exception {
    GreetingServer server = new GreetingServer();
    server.setName("server");
    server.createSCAComponent();
    Component component = server.getComponent();

    // The business interface is a generated wrapper (HelloWorldServiceFcInItf), not the server
    // object itself.
    Object service = component.getFcInterface("service");
    assertTrue(service instanceof HelloWorldServiceFcInItf);
    List<String> names = new ArrayList<String>();
    for (Object itf : component.getFcInterfaces()) {
      names.add(((Interface) itf).getFcItfName());
    }
    assertTrue(names.contains("service"));
    assertTrue(names.contains("sca-intent-controller"));
    InterfaceType serviceType = ((ComponentType) component.getFcType()).getFcInterfaceType("service");
    assertEquals(HelloWorldService.class.getName(), serviceType.getFcItfSignature());

    NameController nc = (NameController) component.getFcInterface("name-controller");
    assertEquals("server", nc.getFcName());
    nc.setFcName("renamed");
    assertEquals("renamed", nc.getFcName());

    // The server declares no client references, so the binding controller lists none.
    assertArrayEquals(new String[0], ((BindingController) component.getFcInterface("binding-controller")).listFc());

    SCAPropertyController pc = (SCAPropertyController) component.getFcInterface("sca-property-controller");
    assertTrue(pc.isDeclared("greeting"));
    assertEquals(String.class, pc.getType("greeting"));
    // Set while the component is still stopped; starting it is expected to inject "hello" into the
    // field.
    pc.setValue("greeting", "hello");
    server.startSCAComponent();
    assertEquals("hello", server.greeting);
    // Once started, a new value is expected to reach both the controller's getValue and the live
    // field.
    pc.setValue("greeting", "bonjour");
    assertEquals("bonjour", pc.getValue("greeting"));
    assertEquals("bonjour", server.greeting);

    // Looked up under the interface name exactly as written, with its leading slash.
    SCAExtendedContentController scacc =
        (SCAExtendedContentController) component.getFcInterface("/sca-content-controller");
    assertEquals(GreetingServer.class, scacc.getFcContentClass());
    assertSame(server, scacc.getFcContent());

    ComponentContext context = (ComponentContext) component.getFcInterface("sca-component-controller");
    assertTrue(context instanceof ComponentContextFcItf);
    // The URI is expected to follow the later rename ("renamed"), not the "server" name given
    // before creation.
    assertEquals("renamed", context.getURI());
    assertEquals("bonjour", context.getProperty(String.class, "greeting"));
    ((HelloWorldService) service).print("during a request");
    assertEquals("service", server.requestedService);
    server.destroySCAComponent();
  }

  @Test
  public void compositesAnswerTheirContentController() throws Exception {
    HelloWorldServiceImpl server = new HelloWorldServiceImpl();
    server.setName("server");
    server.createSCAComponent();
    Component child = server.getComponent();
    // One server interface "service" typed by SCAComponent; the three false flags make it a
    // server, mandatory, single interface.
    BasicComponentType type = new BasicComponentType(new InterfaceType[] {
        new BasicInterfaceType("service", SCAComponent.class.getName(), false, false, false) });
    TinfiMembraneFactory factory = new TinfiMembraneFactory();
    // Each row is a membrane name and a content class: "scaComposite" gets no content (null),
    // "scaCompositeWithContent" gets SCAComponentImpl.
    for (Object[] membrane : new Object[][] { { "scaComposite", null }, { "scaCompositeWithContent", SCAComponentImpl.class } }) {
      Component composite = factory.newFcInstance(type, membrane[0], membrane[1]);
      ContentController cc = (ContentController) composite.getFcInterface("content-controller");
      // The same child is reused on each pass, so it has to be removed at the end of the pass
      // before the next composite can take it alone.
      cc.addFcSubComponent(child);
      assertArrayEquals(new Component[] { child }, cc.getFcSubComponents());
      NameController nc = (NameController) composite.getFcInterface("name-controller");
      nc.setFcName("outer");
      ComponentContext context = (ComponentContext) child.getFcInterface("sca-component-controller");
      // The parent's name is set after the child was added, and the child's URI is expected to
      // join them as "outer/server".
      assertEquals("outer/server", context.getURI());
      cc.removeFcSubComponent(child);
      assertEquals(0, cc.getFcSubComponents().length);
    }
  }
}
