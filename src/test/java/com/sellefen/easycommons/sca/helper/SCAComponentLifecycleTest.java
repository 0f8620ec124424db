/*
 * Drives one SCAComponentImpl through create, rename, start, stop, restart and destroy, checking
 * the Fractal name and lifecycle state of the component it builds and the behaviour of its
 * "service" interface. A second test shows that a subclass scoped STATELESS is created but cannot
 * be started, and that the failure reaches the caller as an SCAException whose cause is Tinfi's
 * ContentInstantiationException.
 */
package com.sellefen.easycommons.sca.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.oasisopen.sca.annotation.Scope;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.util.Fractal;
import org.ow2.frascati.tinfi.api.control.ContentInstantiationException;

import com.sellefen.easycommons.sca.helper.api.SCAComponent;
import com.sellefen.easycommons.sca.helper.api.SCAComponentFcInItf;
import com.sellefen.easycommons.sca.helper.api.SCAComponentImpl;
import com.sellefen.easycommons.sca.helper.api.SCAException;

/**
 * The helper's lifecycle, through a plain helper component.
 */
public class SCAComponentLifecycleTest {

  @Test
  public void helperCreatesStartsStopsAndDestroysItsComponent() throws Exception {
    SCAComponentImpl helper = new SCAComponentImpl();
    helper.setName("plain");
    helper.createSCAComponent();
    Component component = helper.getComponent();
    assertEquals("plain", Fractal.getNameController(component).getFcName());
    // The name is read back from the component's name controller, so setName after creation must
    // reach the existing component and not only a field of the helper.
    helper.setName("renamed");
    assertEquals("renamed", Fractal.getNameController(component).getFcName());

    helper.startSCAComponent();
    assertEquals("STARTED", Fractal.getLifeCycleController(component).getFcState());
    final SCAComponent service = (SCAComponent) component.getFcInterface("service");
    // The interface object handed out for "service" is the generated server-side class, not the
    // helper itself.
    assertTrue(service instanceof SCAComponentFcInItf);
    assertEquals("renamed", service.getName());
    // A call through the interface reports the renamed name and the very component the helper
    // holds.
    assertSame(component, service.getComponent());

    helper.stopSCAComponent();
    assertEquals("STOPPED", Fractal.getLifeCycleController(component).getFcState());
    ExecutorService caller = Executors.newSingleThreadExecutor();
    try {
      // The call runs on another thread because, on a stopped component, it blocks until the
      // component is started again. The 200 ms pause gives it time to reach that wait. The
      // 5-second bound on get keeps a call that never resumes from hanging the test.
      Future<String> call = caller.submit(() -> service.getName());
      Thread.sleep(200);
      assertFalse("a call on a stopped component must wait", call.isDone());
      helper.startSCAComponent();
      assertEquals("renamed", call.get(5, TimeUnit.SECONDS));
    } finally {
      // shutdownNow interrupts the worker if an assertion failed while the call was still blocked.
      caller.shutdownNow();
    }

    helper.destroySCAComponent();
    // Destroying leaves the component stopped and drops the helper's reference to it, so
    // getComponent gives null afterwards.
    assertEquals("STOPPED", Fractal.getLifeCycleController(component).getFcState());
    assertNull(helper.getComponent());
  }

  /**
   * Only the scope annotation differs from the plain helper. As the assertion message below
   * states, a stateless content cannot be the helper object itself.
   */
  @Scope("STATELESS")
  public static class StatelessHelper extends SCAComponentImpl {
  }

  @Test
  public void tinfiFailureSurfacesAsSCAException() throws Exception {
    StatelessHelper helper = new StatelessHelper();
    // Creation still succeeds; the failure only appears when the component is started.
    helper.createSCAComponent();
    try {
      helper.startSCAComponent();
      fail("a stateless content cannot be this very object");
    } catch (SCAException e) {
      // Checking the cause proves the helper keeps Tinfi's exception as the cause rather than
      // passing on just its message.
      assertTrue(e.getCause() instanceof ContentInstantiationException);
    }
  }
}
