package com.sellefen.easycommons.sca.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.oasisopen.sca.ComponentContextFcItf;
import org.objectweb.fractal.api.control.BindingControllerFcItf;

import com.sellefen.easycommons.sca.helper.api.SCAComponentFcInItf;
import com.sellefen.easycommons.sca.helper.util.HelloWorldServiceFcInItf;

/**
 * Job 10: an interface object whose complementary interface is not bound.
 */
public class UnboundInterfaceTest {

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
  }

  private static void assertUnbound(Call call) throws Exception {
    try {
      call.run();
      fail("the call went through an unbound interface");
    } catch (NullPointerException e) {
      assertEquals(MESSAGE, e.getMessage());
    }
  }
}
