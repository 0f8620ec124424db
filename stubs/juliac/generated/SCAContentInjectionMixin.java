/*
 * Stand-in for what Juliac adds to the /sca-content-controller beyond Tinfi's
 * SCAContentControllerMixin: the subclass it generates for each content class
 * (FCSCAContentControllerImpl) sets declared properties, which the mixin leaves
 * unsupported, and its source weaver copies the private static helpers that the
 * mixin's reference setters call, which Julia's run-time weaver leaves out of
 * reach. Woven last, this mixin sets a declared property or a (single) reference
 * on the current content instances.
 */
package juliac.generated;

import org.oasisopen.sca.ServiceReference;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.type.ComponentType;
import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.control.content.ContentClassMetaData;
import org.ow2.frascati.tinfi.control.content.SCAExtendedContentController;
import org.ow2.frascati.tinfi.control.content.scope.ScopeManager;
import org.ow2.frascati.tinfi.reflect.InjectionPoint;

public abstract class SCAContentInjectionMixin implements SCAExtendedContentController {

  public ContentClassMetaData _this_ccmd;

  public ScopeManager _this_sm;

  public Component _this_weaveableC;

  public void setPropertyValue(String name, Object value) {
    setFcContentValue(_this_ccmd.props.get(name), value);
  }

  public void setReferenceValue(String name, ServiceReference<?> value) {
    setFcContentValue(getFcReference(name), value);
  }

  public void unsetReferenceValue(String name) {
    setFcContentValue(getFcReference(name), null);
  }

  private InjectionPoint getFcReference(String name) {
    try {
      String itfName = ((ComponentType) _this_weaveableC.getFcType()).getFcInterfaceType(name).getFcItfName();
      return _this_ccmd.refs.get(itfName);
    } catch (NoSuchInterfaceException e) {
      return null;
    }
  }

  private void setFcContentValue(InjectionPoint ip, Object value) {
    if (ip == null) {
      return;
    }
    for (Object content : _this_sm.getFcCurrentContents()) {
      try {
        ip.set(content, value);
      } catch (Exception e) {
        throw new TinfiRuntimeException(e);
      }
    }
  }
}
