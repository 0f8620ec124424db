/*
 * Stand-in for the content controller subclass Juliac generates for each content
 * class (FCSCAContentControllerImpl): Tinfi's SCAContentControllerMixin leaves
 * setPropertyValue unsupported. Woven last into the /sca-content-controller, this
 * mixin sets a declared property on the current content instances.
 */
package juliac.generated;

import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.control.content.ContentClassMetaData;
import org.ow2.frascati.tinfi.control.content.SCAExtendedContentController;
import org.ow2.frascati.tinfi.control.content.scope.ScopeManager;
import org.ow2.frascati.tinfi.reflect.InjectionPoint;

public abstract class SCAContentPropertyMixin implements SCAExtendedContentController {

  public ContentClassMetaData _this_ccmd;

  public ScopeManager _this_sm;

  public void setPropertyValue(String name, Object value) {
    InjectionPoint ip = _this_ccmd.props.get(name);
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
