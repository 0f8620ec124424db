package com.sellefen.easycommons.sca.helper.util;

import com.sellefen.easycommons.sca.helper.api.SCAException;

import org.objectweb.fractal.api.Component;
import org.ow2.frascati.tinfi.oasis.ServiceReferenceImpl;

public class HelloWorldCompositeFcSR
  extends ServiceReferenceImpl<HelloWorldComposite>
  implements HelloWorldComposite {

  public HelloWorldCompositeFcSR(Class<HelloWorldComposite> _bi,
  HelloWorldComposite _ds) {
    super(_bi, _ds);
  }

  public HelloWorldComposite getService() {
    return this;
  }

  public void stopSCAComponent() throws SCAException {
    ((HelloWorldComposite) service).stopSCAComponent();
  }

  public void startSCAComponent() throws SCAException {
    ((HelloWorldComposite) service).startSCAComponent();
  }

  public String getName() {
    String ret = ((HelloWorldComposite) service).getName();
    return ret;
  }

  public Component getComponent() {
    Component ret = ((HelloWorldComposite) service).getComponent();
    return ret;
  }

  public Component createServer() {
    Component ret = ((HelloWorldComposite) service).createServer();
    return ret;
  }

  public void destroySCAComponent() throws SCAException {
    ((HelloWorldComposite) service).destroySCAComponent();
  }

  public void createSCAComponent() throws SCAException {
    ((HelloWorldComposite) service).createSCAComponent();
  }

  public Component createClient() {
    Component ret = ((HelloWorldComposite) service).createClient();
    return ret;
  }

  public Component getServer() {
    Component ret = ((HelloWorldComposite) service).getServer();
    return ret;
  }

  public void setName(String name) {
    ((HelloWorldComposite) service).setName(name);
  }

  public Component getClient() {
    Component ret = ((HelloWorldComposite) service).getClient();
    return ret;
  }

}
