/*
 * Implements HelloWorldComposite as a Tinfi component interface. Each of the eleven business
 * methods checks the inherited impl field and then passes the call, and any argument, straight to
 * impl. Results come back unchanged and nothing is cached. No state is kept apart from what the
 * superclass holds.
 */
package com.sellefen.easycommons.sca.helper.util;

import com.sellefen.easycommons.sca.helper.api.SCAException;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.ow2.frascati.tinfi.TinfiComponentInterface;

/**
 * {@code HelloWorldComposite} component interface that forwards every call to the bound implementation,
 * failing with a {@link NullPointerException} when no implementation is bound.
 */
public class HelloWorldCompositeFcInItf extends TinfiComponentInterface<HelloWorldComposite>
implements HelloWorldComposite {

  /**
   * Hands owner, name, type, the internal flag and the target object to the superclass
   * constructor; every method below reads the inherited impl field rather than a field of its own.
   */
  public HelloWorldCompositeFcInItf(Component owner, String name, Type type,
  boolean isInternal, Object impl) {
    super(owner, name, type, isInternal, impl);
  }

  /**
   * No-argument form; nothing in this class assigns impl here, so calls fail with the
   * NullPointerException below for as long as impl is null.
   */
  public HelloWorldCompositeFcInItf() {
    super();
  }

  /*
   * All methods are delegated to the implementation.
   */

  public Component getClient() {
    // The check runs before any delegation, so an unbound interface fails with a message naming
    // the cause rather than a bare dereference error; every method repeats the same guard with the
    // same text.
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    Component ret = impl.getClient();
    return ret;
  }


  public void destroySCAComponent() throws SCAException {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    // An SCAException thrown by impl propagates unchanged; this layer neither wraps nor logs it.
    impl.destroySCAComponent();
  }


  public Component createServer() {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    Component ret = impl.createServer();
    return ret;
  }


  public String getName() {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    String ret = impl.getName();
    return ret;
  }


  public Component getServer() {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    Component ret = impl.getServer();
    return ret;
  }


  public Component getComponent() {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    Component ret = impl.getComponent();
    return ret;
  }


  public Component createClient() {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    Component ret = impl.createClient();
    return ret;
  }


  public void createSCAComponent() throws SCAException {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    impl.createSCAComponent();
  }


  public void stopSCAComponent() throws SCAException {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    impl.stopSCAComponent();
  }


  public void setName(String name) {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    // name is forwarded as given, null included; no validation happens at this layer.
    impl.setName(name);
  }


  public void startSCAComponent() throws SCAException {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    // No call order among createSCAComponent, startSCAComponent, stopSCAComponent and
    // destroySCAComponent is enforced here; each is forwarded whenever impl is non-null.
    impl.startSCAComponent();
  }


}
