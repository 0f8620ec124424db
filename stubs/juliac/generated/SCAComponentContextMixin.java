/*
 * Stand-in for what Juliac's membranes give the sca-component-controller beyond
 * Tinfi 1.4.4's ComponentContextMixin, which leaves getURI unsupported and wraps
 * a reference in a plain ServiceReferenceImpl. Woven after it: getURI gives the
 * component's path of Fractal names, and getServiceReference the reference's
 * generated service reference (its *FcSR class).
 */
package juliac.generated;

import org.oasisopen.sca.ComponentContext;
import org.oasisopen.sca.ServiceReference;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.util.Fractal;
import org.ow2.frascati.tinfi.TinfiComponentOutInterface;
import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.oasis.ServiceReferenceImpl;

public abstract class SCAComponentContextMixin implements ComponentContext {

  public Component _this_weaveableC;

  public String getURI() {
    try {
      String uri = null;
      for (Component c = _this_weaveableC; c != null;) {
        String name = Fractal.getNameController(c).getFcName();
        uri = uri == null ? name : name + "/" + uri;
        Component[] parents = Fractal.getSuperController(c).getFcSuperComponents();
        c = parents.length == 0 ? null : parents[0];
      }
      return uri;
    } catch (NoSuchInterfaceException e) {
      throw new TinfiRuntimeException(e);
    }
  }

  @SuppressWarnings("unchecked")
  public <B> ServiceReference<B> getServiceReference(Class<B> businessInterface, String referenceName) {
    ServiceReferenceImpl<B> sr = (ServiceReferenceImpl<B>) _super_getServiceReference(businessInterface, referenceName);
    return ((TinfiComponentOutInterface<B>) sr._getDelegate()).getServiceReference();
  }

  public abstract <B> ServiceReference<B> _super_getServiceReference(Class<B> businessInterface, String referenceName);
}
