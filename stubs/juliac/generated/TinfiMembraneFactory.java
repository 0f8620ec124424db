/*
 * Stand-in for the membrane code that Juliac generates for Tinfi's scaPrimitive,
 * scaCompositeWithContent and scaComposite membranes. Juliac's generator is not
 * served, so this factory puts a component together at run time: it weaves each
 * controller from the served Julia and Tinfi mixins with Julia's DynamicLoader
 * (SCALifeCycleControllerImpl for the SCA lifecycle), takes the interface objects
 * and interceptors from the generated classes by Juliac's naming rules, and
 * initialises them all through one InitializationContext.
 */
package juliac.generated;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.GenericFactory;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.ComponentType;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.ComponentInterface;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.objectweb.fractal.julia.factory.ChainedInstantiationException;
import org.objectweb.fractal.julia.loader.DynamicLoader;
import org.objectweb.fractal.julia.loader.Tree;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;

public class TinfiMembraneFactory implements GenericFactory {

  private static final String JULIA = "org.objectweb.fractal.julia.";
  private static final String TINFI = "org.ow2.frascati.tinfi.";

  private static final String BASIC = JULIA + "BasicControllerMixin";
  private static final String USE_C = JULIA + "UseComponentMixin";
  private static final String USE_LC = JULIA + "control.lifecycle.UseLifeCycleControllerMixin";
  private static final String USE_NC = JULIA + "control.name.UseNameControllerMixin";
  private static final String USE_SCACC = TINFI + "control.content.UseSCAContentControllerMixin";

  /** Name, signature and mixins (or, for the SCA lifecycle, the class) of each controller. */
  private static final String[] COMPONENT = { "component", "org.objectweb.fractal.api.Component",
      BASIC, JULIA + "BasicComponentMixin", JULIA + "TypeComponentMixin" };
  private static final String[] SUPER = { "super-controller", JULIA + "control.content.SuperControllerNotifier",
      BASIC, JULIA + "control.content.BasicSuperControllerMixin" };
  private static final String[] NAME = { "name-controller", "org.objectweb.fractal.api.control.NameController",
      BASIC, JULIA + "control.name.BasicNameControllerMixin" };
  private static final String[] CONTENT = { "content-controller", "org.objectweb.fractal.api.control.ContentController",
      BASIC, USE_C, JULIA + "control.content.BasicContentControllerMixin", JULIA + "control.content.CheckContentMixin",
      JULIA + "control.content.TypeContentMixin", JULIA + "control.content.BindingContentMixin", USE_LC,
      JULIA + "control.content.LifeCycleContentMixin", JULIA + "control.content.SuperContentMixin" };
  private static final String[] COMPONENT_CONTEXT = { "sca-component-controller", "org.oasisopen.sca.ComponentContext",
      BASIC, USE_C, USE_SCACC, TINFI + "control.property.UseSCAPropertyControllerMixin",
      TINFI + "control.component.ComponentContextMixin", "juliac.generated.SCAComponentContextMixin" };

  private static final String[][] SCA_PRIMITIVE = {
      COMPONENT,
      { "binding-controller", "org.objectweb.fractal.api.control.BindingController",
          BASIC, USE_SCACC, USE_C, TINFI + "control.binding.BasicBindingControllerMixin",
          JULIA + "control.binding.CheckBindingMixin", JULIA + "control.binding.TypeBindingMixin",
          JULIA + "control.content.UseSuperControllerMixin", JULIA + "control.binding.ContentBindingMixin", USE_LC,
          JULIA + "control.binding.LifeCycleBindingMixin" },
      SUPER,
      { "lifecycle-controller", JULIA + "control.lifecycle.LifeCycleCoordinator" },
      NAME,
      COMPONENT_CONTEXT,
      { "/sca-content-controller", TINFI + "control.content.SCAExtendedContentController",
          BASIC, USE_C, USE_LC, TINFI + "control.component.UseComponentContextMixin",
          TINFI + "control.content.SCAContentControllerMixin", "juliac.generated.SCAContentInjectionMixin" },
      { "sca-property-controller", TINFI + "api.control.SCAPropertyController",
          BASIC, USE_SCACC, USE_NC, TINFI + "control.property.SCAPrimitivePropertyControllerMixin",
          TINFI + "control.property.SCAPropertyControllerMixin", TINFI + "control.property.SCAPropertyPromoterMixin" },
      { "sca-intent-controller", TINFI + "api.control.SCAIntentController",
          BASIC, USE_C, TINFI + "control.intent.SCAIntentControllerMixin",
          TINFI + "control.intent.SCABasicIntentControllerMixin", USE_NC, USE_LC,
          TINFI + "control.intent.LifeCycleIntentMixin" } };

  private static final String[][] SCA_COMPOSITE = {
      COMPONENT,
      { "binding-controller", "org.objectweb.fractal.api.control.BindingController",
          BASIC, JULIA + "control.binding.BasicBindingControllerMixin", JULIA + "control.binding.TypeBasicBindingMixin",
          USE_C, JULIA + "control.binding.CheckBindingMixin", JULIA + "control.binding.TypeBindingMixin",
          JULIA + "control.content.UseSuperControllerMixin", JULIA + "control.binding.ContentBindingMixin", USE_LC,
          JULIA + "control.binding.LifeCycleBindingMixin", JULIA + "control.content.UseContentControllerMixin",
          JULIA + "control.binding.OptimizedCompositeBindingMixin" },
      CONTENT,
      SUPER,
      { "lifecycle-controller", JULIA + "control.lifecycle.LifeCycleCoordinator",
          BASIC, USE_C, JULIA + "control.lifecycle.BasicLifeCycleCoordinatorMixin",
          JULIA + "control.lifecycle.OptimizedLifeCycleControllerMixin", JULIA + "control.lifecycle.TypeLifeCycleMixin" },
      NAME,
      COMPONENT_CONTEXT,
      { "sca-property-controller", TINFI + "api.control.SCAPropertyController",
          BASIC, USE_NC, "juliac.generated.SCACompositePropertyBaseMixin",
          TINFI + "control.property.SCAPropertyControllerMixin", TINFI + "control.property.SCAPropertyPromoterMixin",
          TINFI + "control.property.SCACompositePropertyControllerMixin" },
      { "sca-intent-controller", TINFI + "api.control.SCAIntentController",
          BASIC, USE_C, "juliac.generated.SCACompositeIntentBaseMixin",
          TINFI + "control.intent.SCABasicIntentControllerMixin", USE_NC, USE_LC,
          TINFI + "control.intent.LifeCycleIntentMixin" } };

  private static final Map<String, String[][]> MEMBRANES = new HashMap<String, String[][]>();

  static {
    String[][] withContent = new String[SCA_PRIMITIVE.length + 1][];
    System.arraycopy(SCA_PRIMITIVE, 0, withContent, 0, SCA_PRIMITIVE.length);
    withContent[SCA_PRIMITIVE.length] = CONTENT;
    MEMBRANES.put("scaPrimitive", SCA_PRIMITIVE);
    MEMBRANES.put("scaCompositeWithContent", withContent);
    MEMBRANES.put("scaComposite", SCA_COMPOSITE);
    // Tinfi's content controller mixin loads class constants: the 1.1 class format rejects them
    System.setProperty("julia.loader.gen.class.version", "1.5");
  }

  private static DynamicLoader loader;

  public Component newFcInstance(Type type, Object controllerDesc, Object contentDesc)
      throws InstantiationException {
    String[][] controllers = MEMBRANES.get(controllerDesc);
    if (controllers == null) {
      throw new ChainedInstantiationException(null, null, "Unknown membrane: " + controllerDesc);
    }
    boolean composite = "scaComposite".equals(controllerDesc);
    try {
      InitializationContext ic = new InitializationContext();
      ic.create();
      ic.content = contentDesc;
      InterfaceType[] business = ((ComponentType) type).getFcInterfaceTypes();
      List<InterfaceType> types = new ArrayList<InterfaceType>(Arrays.asList(business));
      InterfaceType[] controlTypes = new InterfaceType[controllers.length];
      for (int i = 0; i < controllers.length; i++) {
        controlTypes[i] = new BasicInterfaceType(controllers[i][0], controllers[i][1], false, false, false);
        if (!controllers[i][0].startsWith("/")) {
          types.add(controlTypes[i]);
        }
      }
      ic.type = new BasicComponentType(types.toArray(new InterfaceType[types.size()]));

      Component owner = null;
      for (int i = 0; i < controllers.length; i++) {
        String[] c = controllers[i];
        Object controller = c.length == 2 ? new SCALifeCycleControllerImpl() : weave(c);
        ic.controllers.add(controller);
        ComponentInterface itf =
            newInterface(owner, c[0], c[1], "FcItf", controller, "InterceptorSCAIntent", controlTypes[i], false, ic);
        if (owner == null) {
          owner = (Component) itf;
        }
        if (c[0].equals("sca-property-controller")) {
          // the weaver drops field initialisers: the property maps start as null
          for (Field f : controller.getClass().getDeclaredFields()) {
            if (f.getType() == Map.class) {
              f.setAccessible(true);
              f.set(controller, new HashMap<Object, Object>());
            }
          }
        }
      }

      boolean hasContent = Arrays.asList(controllers).contains(CONTENT);
      for (InterfaceType t : business) {
        boolean client = t.isFcClientItf();
        String interceptor = client || composite ? "InterceptorSCAIntent" : "InterceptorSCALCb56bb98SCACCIntent";
        newInterface(owner, t.getFcItfName(), t.getFcItfSignature(), client ? "FcOutItf" : "FcInItf", null,
            interceptor, t, false, ic);
        if (hasContent) {
          newInterface(owner, t.getFcItfName(), t.getFcItfSignature(), client ? "FcInItf" : "FcOutItf", null,
              null, t, true, ic);
        }
      }

      for (Object controller : ic.controllers) {
        ((Controller) controller).initFcController(ic);
      }
      return owner;
    } catch (InstantiationException e) {
      throw e;
    } catch (Exception e) {
      throw new ChainedInstantiationException(e, null, "Cannot create a " + controllerDesc + " component");
    }
  }

  /**
   * Creates the interface object of the given name, with the generated interceptor in front of its
   * implementation when Juliac made one, and registers both in the initialization context.
   */
  private static ComponentInterface newInterface(Component owner, String name, String signature, String itfSuffix,
      Object impl, String interceptorSuffix, InterfaceType type, boolean internal, InitializationContext ic)
      throws Exception {
    Class<?> interceptorClass = interceptorSuffix == null ? null : findClass(signature + interceptorSuffix);
    Interceptor interceptor = null;
    if (interceptorClass != null) {
      interceptor = (Interceptor) interceptorClass.newInstance();
      interceptor.setFcItfDelegate(impl);
      ic.controllers.add(interceptor);
      impl = interceptor;
    }
    Class<?> itfClass = findClass(signature + itfSuffix);
    if (itfClass == null) {
      itfClass = getLoader().loadClass(tree(tree("org.objectweb.fractal.julia.asm.InterfaceClassGenerator",
          JULIA + "BasicComponentInterface"), tree(signature)), null);
    }
    ComponentInterface itf = (ComponentInterface) itfClass
        .getConstructor(Component.class, String.class, Type.class, boolean.class, Object.class)
        .newInstance(owner, name, type, internal, impl);
    if (interceptor instanceof TinfiComponentInterceptor) {
      ((TinfiComponentInterceptor<?>) interceptor).setFcItf(itf);
    }
    (internal ? ic.internalInterfaces : ic.interfaces).put(name, itf);
    return itf;
  }

  private static Object weave(String[] controller) throws Exception {
    String[] descriptor = new String[controller.length];
    descriptor[0] = "org.objectweb.fractal.julia.asm.MixinClassGenerator";
    descriptor[1] = controller[0].replaceAll("\\W", "") + "Impl";
    System.arraycopy(controller, 2, descriptor, 2, controller.length - 2);
    return getLoader().newObject(new Tree(new Tree[] { tree(descriptor) }), null);
  }

  private static synchronized DynamicLoader getLoader() throws Exception {
    if (loader == null) {
      loader = new DynamicLoader();
      loader.init(new HashMap<Object, Object>());
    }
    return loader;
  }

  private static Tree tree(Object... leaves) {
    Tree[] trees = new Tree[leaves.length];
    for (int i = 0; i < leaves.length; i++) {
      trees[i] = leaves[i] instanceof Tree ? (Tree) leaves[i] : new Tree((String) leaves[i]);
    }
    return new Tree(trees);
  }

  private static Class<?> findClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      return null;
    }
  }
}
