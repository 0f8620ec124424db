/*
 * Forwards every ComponentContext call made on a Julia component interface to the delegate held in
 * impl, which is supplied through setFcItfImpl. Each business method first checks that a delegate
 * is present and throws NullPointerException with a fixed message when it is not. Otherwise it
 * passes its arguments through unchanged and returns the delegate's result as is. No other state
 * is kept, so once a delegate is bound the interface behaves exactly as that delegate does.
 */
package org.oasisopen.sca;


import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

/**
 * This component is a bridge that points at the real implementation of the interface ComponentContext.
 **/
public class ComponentContextFcItf
  extends BasicComponentInterface
  implements ComponentContext
{
  /** The delegate implementation of the interface. */
  private ComponentContext impl;

  /** Default constructor. **/
  public ComponentContextFcItf ()
  {
    // Leaves impl null, so any business call fails with NullPointerException until setFcItfImpl
    // supplies a delegate.
    super();
  }

  /** Constructor of the interface implementation. */
  public ComponentContextFcItf (Component owner, String name, Type type, boolean isInternal, Object fcItfDelegate)
  {
    // Owner, name, type, internal flag and interface delegate all go to BasicComponentInterface;
    // impl is still null afterwards, so the ComponentContext target must be set separately through
    // setFcItfImpl.
    super(owner, name, type, isInternal, fcItfDelegate);
  }

  /** Get the reference on the delegate implementation. */
  public Object getFcItfImpl ()
  {
    // Returns whatever setFcItfImpl last stored, or null if it was never called, which lets a
    // caller tell that this interface is still unbound.
    return this.impl;
  }

  /** Set the reference on the delegate implementation. */
  public void setFcItfImpl (Object fcItfImpl)
  {
    // The cast makes binding fail at once with ClassCastException when the object does not
    // implement ComponentContext, rather than at the first forwarded call; passing null leaves the
    // interface unbound again.
    this.impl = (ComponentContext) fcItfImpl;
  }

  /** org.oasisopen.sca.ComponentContext.getProperty. */
  public <B> B getProperty (Class<B> type, String propertyName)
    throws IllegalArgumentException
  {
    // Same guard as in every forwarding method here: an unbound interface raises
    // NullPointerException with a descriptive message instead of failing on a null delegate.
    if (null == this.impl)
    {
      throw new NullPointerException(
        "Trying to invoke a method on a client or " + 
        "server interface whose complementary interface is not bound."
        );
    }

    // Type and property name reach the delegate untouched; any IllegalArgumentException it throws
    // propagates to the caller unchanged.
    B ret = this.impl.<B>getProperty(type,propertyName);

    return ret;
  }

  /** org.oasisopen.sca.ComponentContext.createSelfReference. */
  public <B> ServiceReference<B> createSelfReference (Class<B> businessInterface, String serviceName)
    throws IllegalArgumentException
  {
    if (null == this.impl)
    {
      throw new NullPointerException(
        "Trying to invoke a method on a client or " + 
        "server interface whose complementary interface is not bound."
        );
    }

    // Forwards to the two-argument overload, which stays distinct from the single-argument
    // createSelfReference further down.
    ServiceReference<B> ret = this.impl.<B>createSelfReference(businessInterface,serviceName);

    return ret;
  }

  /** org.oasisopen.sca.ComponentContext.getServiceReferences. */
  public <B> java.util.Collection<ServiceReference<B>> getServiceReferences (Class<B> businessInterface, String referenceName)
    throws IllegalArgumentException
  {
    if (null == this.impl)
    {
      throw new NullPointerException(
        "Trying to invoke a method on a client or " + 
        "server interface whose complementary interface is not bound."
        );
    }

    // The collection handed back is the delegate's own object; nothing is copied or wrapped here.
    java.util.Collection<ServiceReference<B>> ret = this.impl.<B>getServiceReferences(businessInterface,referenceName);

    return ret;
  }

  /** org.oasisopen.sca.ComponentContext.getService. */
  public <B> B getService (Class<B> businessInterface, String referenceName)
    throws IllegalArgumentException
  {
    if (null == this.impl)
    {
      throw new NullPointerException(
        "Trying to invoke a method on a client or " + 
        "server interface whose complementary interface is not bound."
        );
    }

    B ret = this.impl.<B>getService(businessInterface,referenceName);

    return ret;
  }

  /** org.oasisopen.sca.ComponentContext.getServices. */
  public <B> java.util.Collection<B> getServices (Class<B> businessInterface, String referenceName)
    throws IllegalArgumentException
  {
    if (null == this.impl)
    {
      throw new NullPointerException(
        "Trying to invoke a method on a client or " + 
        "server interface whose complementary interface is not bound."
        );
    }

    java.util.Collection<B> ret = this.impl.<B>getServices(businessInterface,referenceName);

    return ret;
  }

  /** org.oasisopen.sca.ComponentContext.getRequestContext. */
  public org.oasisopen.sca.RequestContext getRequestContext ()
  {
    if (null == this.impl)
    {
      throw new NullPointerException(
        "Trying to invoke a method on a client or " + 
        "server interface whose complementary interface is not bound."
        );
    }

    // No arguments to pass; the request context comes straight from the delegate.
    org.oasisopen.sca.RequestContext ret = this.impl.getRequestContext();

    return ret;
  }

  /** org.oasisopen.sca.ComponentContext.cast. */
  public <B> ServiceReference<B> cast (B target)
    throws IllegalArgumentException
  {
    if (null == this.impl)
    {
      throw new NullPointerException(
        "Trying to invoke a method on a client or " + 
        "server interface whose complementary interface is not bound."
        );
    }

    // The target is forwarded as given, including null, and the delegate decides whether it is
    // acceptable.
    ServiceReference<B> ret = this.impl.<B>cast(target);

    return ret;
  }

  /** org.oasisopen.sca.ComponentContext.createSelfReference. */
  public <B> ServiceReference<B> createSelfReference (Class<B> businessInterface)
    throws IllegalArgumentException
  {
    if (null == this.impl)
    {
      throw new NullPointerException(
        "Trying to invoke a method on a client or " + 
        "server interface whose complementary interface is not bound."
        );
    }

    // Forwards to the one-argument overload, with only the business interface class.
    ServiceReference<B> ret = this.impl.<B>createSelfReference(businessInterface);

    return ret;
  }

  /** org.oasisopen.sca.ComponentContext.getServiceReference. */
  public <B> ServiceReference<B> getServiceReference (Class<B> businessInterface, String referenceName)
    throws IllegalArgumentException
  {
    if (null == this.impl)
    {
      throw new NullPointerException(
        "Trying to invoke a method on a client or " + 
        "server interface whose complementary interface is not bound."
        );
    }

    ServiceReference<B> ret = this.impl.<B>getServiceReference(businessInterface,referenceName);

    return ret;
  }

  /** org.oasisopen.sca.ComponentContext.getURI. */
  public String getURI ()
  {
    if (null == this.impl)
    {
      throw new NullPointerException(
        "Trying to invoke a method on a client or " + 
        "server interface whose complementary interface is not bound."
        );
    }

    // The URI string is the delegate's value, returned as is.
    String ret = this.impl.getURI();

    return ret;
  }

}
