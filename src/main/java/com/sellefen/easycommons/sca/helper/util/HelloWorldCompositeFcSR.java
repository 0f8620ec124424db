/*
 * Service reference for HelloWorldComposite. The business interface class and the target are
 * passed to the superclass constructor, and each method relays the call to the inherited service
 * field with no null check, so a null service surfaces as a plain NullPointerException.
 */
package com.sellefen.easycommons.sca.helper.util;

import com.sellefen.easycommons.sca.helper.api.SCAException;

import org.objectweb.fractal.api.Component;
import org.ow2.frascati.tinfi.oasis.ServiceReferenceImpl;

public class HelloWorldCompositeFcSR
  extends ServiceReferenceImpl<HelloWorldComposite>
  implements HelloWorldComposite {

  public HelloWorldCompositeFcSR(Class<HelloWorldComposite> businessInterface,
  HelloWorldComposite service) {
    super(businessInterface, service);
  }

  /**
   * Returns this reference rather than the wrapped service, so callers keep going through these
   * relay methods.
   */
  public HelloWorldComposite getService() {
    return this;
  }

  public void stopSCAComponent() throws SCAException {
    service.stopSCAComponent();
  }

  public void startSCAComponent() throws SCAException {
    service.startSCAComponent();
  }

  public String getName() {
    String ret = service.getName();
    return ret;
  }

  public Component getComponent() {
    Component ret = service.getComponent();
    return ret;
  }

  public Component createServer() {
    Component ret = service.createServer();
    return ret;
  }

  public void destroySCAComponent() throws SCAException {
    service.destroySCAComponent();
  }

  public void createSCAComponent() throws SCAException {
    service.createSCAComponent();
  }

  public Component createClient() {
    Component ret = service.createClient();
    return ret;
  }

  public Component getServer() {
    Component ret = service.getServer();
    return ret;
  }

  public void setName(String name) {
    // name is passed on unchanged, null included.
    service.setName(name);
  }

  public Component getClient() {
    Component ret = service.getClient();
    return ret;
  }

}
