/*
 * Forwards every HelloWorldSubChild call to the inherited impl field; the five-argument
 * constructor passes impl to the superclass along with the owning component, interface name, type
 * and internal flag. Each method first checks impl and throws NullPointerException with an
 * explanatory message when it is null. Otherwise, results and exceptions from impl, including
 * SCAException, pass through unchanged.
 */
package com.sellefen.easycommons.sca.helper.util;

import com.sellefen.easycommons.sca.helper.api.SCAException;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.ow2.frascati.tinfi.TinfiComponentInterface;

public class HelloWorldSubChildFcInItf extends TinfiComponentInterface<HelloWorldSubChild> implements HelloWorldSubChild {

/** Default constructor. */        
  public HelloWorldSubChildFcInItf(){
    super();
  }
  public HelloWorldSubChildFcInItf(Component component, String name, Type type, boolean isInternal, Object impl){
    super( component, name, type, isInternal, impl );
  }

    @Override
public  void destroySCAComponent() throws SCAException {
    // The check runs before each delegation, so a call on an interface whose peer is unbound fails
    // at once with this message instead of a bare NullPointerException deeper in the call.
    if( impl==null )
      throw new NullPointerException( "Trying to invoke a method on a client or server interface whose complementary interface is not bound." );
    impl.destroySCAComponent();
  }

    @Override
public  void setName(String name) {
    if( impl==null )
      throw new NullPointerException( "Trying to invoke a method on a client or server interface whose complementary interface is not bound." );
    impl.setName(name);
  }

    @Override
public  void stopSCAComponent() throws SCAException {
    if( impl==null )
      throw new NullPointerException( "Trying to invoke a method on a client or server interface whose complementary interface is not bound." );
    impl.stopSCAComponent();
  }

    @Override
public  void run() {
    if( impl==null )
      throw new NullPointerException( "Trying to invoke a method on a client or server interface whose complementary interface is not bound." );
    impl.run();
  }

    @Override
public  void createSCAComponent() throws SCAException {
    if( impl==null )
      throw new NullPointerException( "Trying to invoke a method on a client or server interface whose complementary interface is not bound." );
    impl.createSCAComponent();
  }

    @Override
public  com.sellefen.easycommons.sca.helper.util.HelloWorldService getRef() {
    if( impl==null )
      throw new NullPointerException( "Trying to invoke a method on a client or server interface whose complementary interface is not bound." );
    // The returned reference is handed back exactly as impl supplied it, with no extra wrapping on
    // this side.
    com.sellefen.easycommons.sca.helper.util.HelloWorldService ret = impl.getRef();
    return ret;
  }

    @Override
public  Component getComponent() {
    if( impl==null )
      throw new NullPointerException( "Trying to invoke a method on a client or server interface whose complementary interface is not bound." );
    Component ret = impl.getComponent();
    return ret;
  }

    @Override
public  String getName() {
    if( impl==null )
      throw new NullPointerException( "Trying to invoke a method on a client or server interface whose complementary interface is not bound." );
    String ret = impl.getName();
    return ret;
  }

    @Override
public  void startSCAComponent() throws SCAException {
    if( impl==null )
      throw new NullPointerException( "Trying to invoke a method on a client or server interface whose complementary interface is not bound." );
    impl.startSCAComponent();
  }

    @Override
public  void setMessage(String message) {
    if( impl==null )
      throw new NullPointerException( "Trying to invoke a method on a client or server interface whose complementary interface is not bound." );
    // Same guard and forwarding as the other methods; the message argument reaches impl untouched.
    impl.setMessage(message);
  }

}
