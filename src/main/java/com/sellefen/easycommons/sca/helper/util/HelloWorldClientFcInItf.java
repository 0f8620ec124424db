/*
 * Adapts a bound HelloWorldClient target so it can be called through a component interface. Each
 * business or lifecycle method reads the target held in the inherited impl field and forwards the
 * call and its arguments to it. Any return value is passed back unchanged. If no target is bound,
 * every method stops before forwarding and throws a NullPointerException that says the
 * complementary interface is not bound.
 */
package com.sellefen.easycommons.sca.helper.util;

import com.sellefen.easycommons.sca.helper.api.SCAException;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.ow2.frascati.tinfi.TinfiComponentInterface;

public class HelloWorldClientFcInItf
extends TinfiComponentInterface<HelloWorldClient>
implements HelloWorldClient
{

  /**
   * Takes no owner, name, type or target, so impl must be supplied before any forwarding method is
   * called; until then each call hits the null guard.
   */
  public HelloWorldClientFcInItf()
  {
  }

  public HelloWorldClientFcInItf(
    Component owner,
    String name,
    Type type,
    boolean isInternal,
    Object impl)
  {
    // The superclass receives impl, and every forwarding method below reads it back through
    // this.impl.
    super(owner, name, type, isInternal, impl);
  }

  public void run()
  {
    // Fails fast with a message naming the missing binding rather than an anonymous
    // NullPointerException on the next line; the same guard opens every forwarding method.
    if (this.impl == null) {
      throw new java.lang.NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    this.impl.run();
  }

  public void startSCAComponent()
    throws SCAException
  {
    if (this.impl == null) {
      throw new java.lang.NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    // Any SCAException from the target reaches the caller unwrapped, because this method declares
    // the same exception.
    this.impl.startSCAComponent();
  }

  public Component getComponent()
  {
    if (this.impl == null) {
      throw new java.lang.NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    // The target's result, including null, is returned as is.
    Component ret = this.impl.getComponent();
    return ret;
  }

  public void createSCAComponent()
    throws SCAException
  {
    if (this.impl == null) {
      throw new java.lang.NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    this.impl.createSCAComponent();
  }

  public void stopSCAComponent()
    throws SCAException
  {
    if (this.impl == null) {
      throw new java.lang.NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    this.impl.stopSCAComponent();
  }

  public void setMessage(java.lang.String message)
  {
    if (this.impl == null) {
      throw new java.lang.NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    this.impl.setMessage(message);
  }

  public void destroySCAComponent()
    throws SCAException
  {
    if (this.impl == null) {
      throw new java.lang.NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    this.impl.destroySCAComponent();
  }

  public java.lang.String getName()
  {
    if (this.impl == null) {
      throw new java.lang.NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    java.lang.String ret = this.impl.getName();
    return ret;
  }

  /**
   * Hands back whatever HelloWorldService the target holds, with no wrapping of its own.
   */
  public HelloWorldService getRef()
  {
    if (this.impl == null) {
      throw new java.lang.NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    HelloWorldService ret = this.impl.getRef();
    return ret;
  }

  public void setName(java.lang.String name)
  {
    if (this.impl == null) {
      throw new java.lang.NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    this.impl.setName(name);
  }

}
