/*
 * Stand-in for what Juliac's weaver supplies to the property controller of Tinfi's
 * scaComposite membrane. Julia's run-time weaver takes a mixin's _this_ and _super_
 * members only from the mixins before it, which Tinfi's composite property mixins
 * do not follow: this base comes first and ends SCAPropertyControllerMixin's
 * _super_ calls for a composite, which has no content to hold a property, and
 * SCACompositePropertyControllerMixin is woven last, after SCAPropertyPromoterMixin.
 */
package juliac.generated;

import org.ow2.frascati.tinfi.api.control.SCAPropertyController;

public abstract class SCACompositePropertyBaseMixin implements SCAPropertyController {

  public void setValue(String name, Object value) {
  }

  public Class<?> getType(String name) {
    return null;
  }

  public String[] getPropertyNames() {
    return new String[0];
  }

  public boolean containsPropertyName(String name) {
    return false;
  }
}
