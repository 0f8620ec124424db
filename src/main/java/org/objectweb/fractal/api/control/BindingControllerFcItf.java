/*
 * Exposes a BindingController as a Fractal component interface and forwards each of its four
 * binding operations unchanged to a stored implementation. That implementation is held in a
 * private field written only by setFcItfImpl, which must run before any operation is invoked.
 * Every forwarding method first rejects a missing implementation with a NullPointerException and
 * then returns the implementation's result as it is.
 */
package org.objectweb.fractal.api.control;

import org.objectweb.fractal.api.Type;

/**
 * Interface class for the Fractal interface named <code>binding-controller</code>.
 */
public class BindingControllerFcItf  extends org.objectweb.fractal.julia.BasicComponentInterface
    implements org.objectweb.fractal.api.control.BindingController
{

  // -------------------------------------------------------------------------
  // Implementation specific  
  // -------------------------------------------------------------------------

  // Implementation
  private  org.objectweb.fractal.api.control.BindingController impl;

  /**
   * Default constructor.
   */
  public BindingControllerFcItf () {
  }

  /**
   * @see org.objectweb.fractal.julia.BasicComponentInterface
   */
  public BindingControllerFcItf (
    final org.objectweb.fractal.api.Component owner,
    final java.lang.String name,
    final Type type,
    final boolean isInternal,
    final java.lang.Object impl)
  {
    // The implementation goes to the superclass together with the owner, name, type and internal
    // flag. The field in this class is assigned only inside setFcItfImpl.
    super(owner, name, type, isInternal, impl);
  }

  // -------------------------------------------------------------------------
  // Implementation of the ComponentInterface interface
  // -------------------------------------------------------------------------

  public java.lang.Object getFcItfImpl () {
    return impl;
  }

  public void setFcItfImpl (final java.lang.Object impl) {
    // An object that is not a BindingController fails here with ClassCastException. A null is
    // accepted and leaves the interface unbound, so each later call throws NullPointerException.
    this.impl = (org.objectweb.fractal.api.control.BindingController)impl;
  }

  // -------------------------------------------------------------------------
  // Implementation of the BindingController interface
  // -------------------------------------------------------------------------

  @Override
  public java.lang.String[] listFc () {
    // The check turns an unbound interface into a NullPointerException with an explanatory message
    // instead of a bare one from the call.
    if (impl == null) throw new NullPointerException(
      "Trying to invoke a method on a client or server interface whose " + 
      "complementary interface is not bound.");
    java.lang.String[] ret = 
      impl.listFc();
    return ret;
  }

  @Override
  public void bindFc (
    final java.lang.String clientItfName,final java.lang.Object serverItf)
  throws org.objectweb.fractal.api.NoSuchInterfaceException, org.objectweb.fractal.api.control.IllegalBindingException, org.objectweb.fractal.api.control.IllegalLifeCycleException {
    if (impl == null) throw new NullPointerException(
      "Trying to invoke a method on a client or server interface whose " + 
      "complementary interface is not bound.");
    // Checked exceptions from the implementation, such as IllegalBindingException, propagate
    // unchanged because nothing here catches them.
    impl.bindFc(clientItfName,serverItf);
  }

  @Override
  public void unbindFc (final java.lang.String clientItfName)
  throws org.objectweb.fractal.api.NoSuchInterfaceException, org.objectweb.fractal.api.control.IllegalBindingException, org.objectweb.fractal.api.control.IllegalLifeCycleException {
    if (impl == null) throw new NullPointerException(
      "Trying to invoke a method on a client or server interface whose " + 
      "complementary interface is not bound.");
    impl.unbindFc(clientItfName);
  }

  @Override
  public java.lang.Object lookupFc (final java.lang.String clientItfName)
  throws org.objectweb.fractal.api.NoSuchInterfaceException {
    if (impl == null) throw new NullPointerException(
      "Trying to invoke a method on a client or server interface whose " + 
      "complementary interface is not bound.");
    // Whatever the implementation returns, null included, is passed back unchecked.
    java.lang.Object ret = 
      impl.lookupFc(clientItfName);
    return ret;
  }

}
