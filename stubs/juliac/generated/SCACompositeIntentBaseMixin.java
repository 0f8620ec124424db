/*
 * Stand-in for what Juliac's weaver supplies to the intent controller of Tinfi's
 * scaComposite membrane. Julia's run-time weaver takes a mixin's _super_ members
 * only from the mixins before it: LifeCycleIntentMixin extends the annotation form
 * of addFcIntentHandler, which SCABasicIntentControllerMixin lacks. A composite has
 * no content class whose annotated methods a handler could match, so none is added.
 * Implementing SCAIntentController lets the generated SCAIntentControllerFcItf and
 * its interceptor stand in front of the woven controller.
 */
package juliac.generated;

import java.lang.annotation.Annotation;

import org.ow2.frascati.tinfi.api.IntentHandler;
import org.ow2.frascati.tinfi.api.control.SCAIntentController;

public abstract class SCACompositeIntentBaseMixin implements SCAIntentController {

  public <T extends Annotation> void addFcIntentHandler(IntentHandler handler, Class<T> annotationType,
      String value) {
  }
}
