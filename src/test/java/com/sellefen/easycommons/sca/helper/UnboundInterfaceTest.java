/*
 * Checks that interface objects built with the no-argument constructor all throw a
 * NullPointerException carrying one fixed message when called. The objects covered are a business
 * server interface, the helper's service, a binding controller and a component context, plus the
 * internal client-side interface of a composite's service. The composite comes from
 * TinfiMembraneFactory with the scaComposite membrane, a single server interface named service and
 * no content description.
 */
package com.sellefen.easycommons.sca.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import juliac.generated.TinfiMembraneFactory;

import org.junit.Test;
import org.oasisopen.sca.ComponentContextFcItf;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.control.BindingControllerFcItf;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.util.Fractal;

import com.sellefen.easycommons.sca.helper.api.SCAComponentFcInItf;
import com.sellefen.easycommons.sca.helper.util.HelloWorldService;
import com.sellefen.easycommons.sca.helper.util.HelloWorldServiceFcInItf;
import com.sellefen.easycommons.sca.helper.util.HelloWorldServiceFcOutItf;

/**
 * An interface object whose complementary interface is not bound, alone and inside a composite.
 */
public class UnboundInterfaceTest {

  /**
   * This is the exact text every case must report. assertUnbound compares it with equals, so any
   * change in wording fails every case.
   */
  private static final String MESSAGE =
      "Trying to invoke a method on a client or server interface whose complementary interface is not bound.";

  interface Call {
    void run() throws Exception;
  }

  @Test
  public void everyKindOfInterfaceObjectRefusesCallsWhileUnbound() throws Exception {
    assertUnbound(() -> new HelloWorldServiceFcInItf().print("hello"));
    assertUnbound(() -> new SCAComponentFcInItf().getName());
    assertUnbound(() -> new BindingControllerFcItf().listFc());
    assertUnbound(() -> new ComponentContextFcItf().getURI());

    // The three false flags make "service" a server interface that is mandatory and not a
    // collection. The null third argument means no content description is given.
    Component composite = new TinfiMembraneFactory().newFcInstance(new BasicComponentType(new InterfaceType[] {
        new BasicInterfaceType("service", HelloWorldService.class.getName(), false, false, false) }),
        "scaComposite", null);
    // For a server interface of a composite, the internal interface is the client-side object that
    // would be bound to a subcomponent; nothing is bound to it here.
    HelloWorldService inside = (HelloWorldService) Fractal.getContentController(composite)
        .getFcInternalInterface("service");
    assertTrue(inside instanceof HelloWorldServiceFcOutItf);
    assertUnbound(() -> inside.print("hello"));
  }

  /**
   * Another exception type, or a NullPointerException with a different message, fails the test. A
   * call that returns normally reaches fail, whose AssertionError is not caught here.
   */
  private static void assertUnbound(Call call) throws Exception {
    try {
      call.run();
      fail("the call went through an unbound interface");
    } catch (NullPointerException e) {
      assertEquals(MESSAGE, e.getMessage());
    }
  }
}
