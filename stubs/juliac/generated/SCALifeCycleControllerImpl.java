/*
 * Stand-in for the class Juliac weaves from the lifecycle mixins of Tinfi's
 * SCANoIntentPrimitive membrane (BasicLifeCycleCoordinatorMixin,
 * BasicLifeCycleControllerMixin, TypeLifeCycleMixin, ContainerLifeCycleMixin,
 * UseSCAContentControllerMixin, SCALifeCycleMixin). Juliac's generator is not
 * served, so the woven class is written here by hand: the generated
 * interceptors read its public fcState (0 stopped, 1 stopping, 2 started) and
 * fcInvocationCounter, and call increment/decrementFcInvocationCounter.
 */
package juliac.generated;

import java.util.ArrayList;
import java.util.List;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.ComponentType;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.control.binding.ChainedIllegalBindingException;
import org.objectweb.fractal.julia.control.content.Util;
import org.objectweb.fractal.julia.control.lifecycle.ChainedIllegalLifeCycleException;
import org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator;
import org.ow2.frascati.tinfi.api.control.ContentInstantiationException;
import org.ow2.frascati.tinfi.control.content.SCAExtendedContentController;

public class SCALifeCycleControllerImpl implements Controller, LifeCycleCoordinator {

  public int fcState;

  public int fcInvocationCounter;

  public LifeCycleCoordinator fcCoordinator;

  private List<LifeCycleCoordinator> fcActive;

  private Component weaveableC;

  private SCAExtendedContentController weaveableSCACC;

  public void initFcController(InitializationContext ic) throws InstantiationException {
    weaveableC = (Component) ic.getInterface("component");
    weaveableSCACC = (SCAExtendedContentController) ic.getInterface("/sca-content-controller");
  }

  // -------------------------------------------------------------------------
  // LifeCycleController
  // -------------------------------------------------------------------------

  public String getFcState() {
    return fcState == 0 ? STOPPED : STARTED;
  }

  public void startFc() throws IllegalLifeCycleException {
    List<?> components = getAllFcComponents();
    for (Object c : components) {
      try {
        checkFcMandatoryInterfaces((Component) c);
      } catch (ChainedIllegalBindingException e) {
        throw new ChainedIllegalLifeCycleException(e, weaveableC, "Cannot start the component");
      }
    }
    if (fcState != 2) {
      setFcState(components, true);
    }
  }

  public void stopFc() throws IllegalLifeCycleException {
    if (fcState == 2) {
      stopFc(getFcCoordinator());
      setFcState(getAllFcComponents(), false);
    }
  }

  // -------------------------------------------------------------------------
  // LifeCycleCoordinator
  // -------------------------------------------------------------------------

  public synchronized boolean setFcStarted() throws IllegalLifeCycleException {
    if (fcState == 2) {
      return false;
    }
    fcState = 2;
    notifyAll();
    setFcContentState(true);
    return true;
  }

  public synchronized void setFcStopping(LifeCycleCoordinator coordinator) {
    fcState = 1;
    fcCoordinator = coordinator;
    if (fcInvocationCounter == 0) {
      fcCoordinator.fcInactivated(getFcCoordinator());
    }
  }

  public synchronized boolean setFcStopped() throws IllegalLifeCycleException {
    if (fcState == 0) {
      return false;
    }
    fcState = 0;
    fcCoordinator = null;
    setFcContentState(false);
    return true;
  }

  public boolean fcActivated(LifeCycleCoordinator component) {
    synchronized (fcActive) {
      if (fcActive.size() > 0) {
        if (!fcActive.contains(component)) {
          fcActive.add(component);
        }
        return true;
      }
      return false;
    }
  }

  public void fcInactivated(LifeCycleCoordinator component) {
    synchronized (fcActive) {
      fcActive.remove(component);
      fcActive.notifyAll();
    }
  }

  // -------------------------------------------------------------------------
  // Invocation counter, called by the interceptors while they hold this object
  // -------------------------------------------------------------------------

  public void incrementFcInvocationCounter() {
    boolean ok;
    do {
      if (fcState == 0) {
        ok = false;
      } else if (fcState == 1 && fcInvocationCounter == 0) {
        ok = fcCoordinator.fcActivated(getFcCoordinator());
      } else {
        ok = true;
      }
      if (!ok) {
        try {
          wait();
        } catch (InterruptedException e) {
        }
      }
    } while (!ok);
    ++fcInvocationCounter;
  }

  public void decrementFcInvocationCounter() {
    --fcInvocationCounter;
    if (fcInvocationCounter == 0 && fcCoordinator != null) {
      fcCoordinator.fcInactivated(getFcCoordinator());
    }
  }

  // -------------------------------------------------------------------------
  // Private methods
  // -------------------------------------------------------------------------

  private LifeCycleCoordinator getFcCoordinator() {
    return (LifeCycleCoordinator) getFcInterface(weaveableC, "lifecycle-controller");
  }

  private List<?> getAllFcComponents() {
    return Util.getAllSubComponents((Component) getFcInterface(weaveableC, "component"));
  }

  /**
   * Waits until the running calls of the given component have ended.
   */
  private void stopFc(LifeCycleCoordinator lc) throws IllegalLifeCycleException {
    fcActive = new ArrayList<LifeCycleCoordinator>();
    fcActive.add(lc);
    lc.setFcStopping(lc);
    synchronized (fcActive) {
      while (fcActive.size() > 0) {
        try {
          fcActive.wait();
        } catch (InterruptedException e) {
        }
      }
    }
    lc.setFcStopped();
  }

  private static void setFcState(List<?> components, boolean started) throws IllegalLifeCycleException {
    for (Object c : components) {
      LifeCycleCoordinator lc = (LifeCycleCoordinator) getFcInterface((Component) c, "lifecycle-controller");
      if (started) {
        lc.setFcStarted();
      } else {
        lc.setFcStopped();
      }
    }
  }

  private void setFcContentState(boolean started) throws IllegalLifeCycleException {
    try {
      if (started) {
        weaveableSCACC.eagerInit();
        weaveableSCACC.start();
      } else {
        weaveableSCACC.stop();
      }
    } catch (ContentInstantiationException e) {
      IllegalLifeCycleException ilce = new IllegalLifeCycleException(e.getMessage());
      ilce.initCause(e);
      throw ilce;
    }
  }

  private static void checkFcMandatoryInterfaces(Component c) throws ChainedIllegalBindingException {
    BindingController bc;
    try {
      bc = (BindingController) c.getFcInterface("binding-controller");
    } catch (NoSuchInterfaceException e) {
      return;
    }
    ComponentType type = (ComponentType) c.getFcType();
    for (String name : bc.listFc()) {
      try {
        InterfaceType itfType = type.getFcInterfaceType(name);
        if (itfType.isFcClientItf() && !itfType.isFcOptionalItf() && bc.lookupFc(name) == null) {
          throw new ChainedIllegalBindingException(null, c, null, name, null, "Mandatory client interface unbound");
        }
      } catch (NoSuchInterfaceException e) {
      }
    }
  }

  private static Object getFcInterface(Component c, String name) {
    try {
      return c.getFcInterface(name);
    } catch (NoSuchInterfaceException e) {
      throw new Error("Internal error", e);
    }
  }
}
