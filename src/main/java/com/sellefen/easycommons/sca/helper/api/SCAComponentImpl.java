package com.sellefen.easycommons.sca.helper.api;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import juliac.generated.TinfiMembraneFactory;

import org.oasisopen.sca.annotation.Reference;
import org.oasisopen.sca.annotation.Scope;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.control.LifeCycleController;
import org.objectweb.fractal.api.factory.GenericFactory;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.util.Fractal;
import org.ow2.frascati.tinfi.control.content.SCAExtendedContentController;

/**
 * Builds, runs and names the Tinfi component of this object: its business
 * interface is the server interface <code>service</code>, each SCA
 * {@link Reference} field a client interface, and this very object its content.
 */
@Scope("COMPOSITE")
public class SCAComponentImpl implements SCAComponent {

	private static final GenericFactory FACTORY = new TinfiMembraneFactory();

	private String name;

	private Component component;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
		if (component != null) {
			try {
				Fractal.getNameController(component).setFcName(name);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
	}

	public Component getComponent() {
		return component;
	}

	public void createSCAComponent() throws SCAException {
		List<InterfaceType> types = new ArrayList<InterfaceType>();
		types.add(new BasicInterfaceType("service", getServiceInterface().getName(), false, false, false));
		for (Class<?> c = getClass(); c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				Reference ref = field.getAnnotation(Reference.class);
				if (ref != null) {
					String refName = ref.name().length() == 0 ? field.getName() : ref.name();
					types.add(new BasicInterfaceType(refName, field.getType().getName(), true, !ref.required(), false));
				}
			}
		}
		try {
			component = FACTORY.newFcInstance(
					new BasicComponentType(types.toArray(new InterfaceType[types.size()])), getControllerDesc(),
					getClass());
			Fractal.getNameController(component).setFcName(getName());
		} catch (Exception e) {
			throw new SCAException("Cannot create the component " + getName(), e);
		}
	}

	public void startSCAComponent() throws SCAException {
		try {
			LifeCycleController lc = Fractal.getLifeCycleController(component);
			if (LifeCycleController.STOPPED.equals(lc.getFcState())) {
				// set here, not at creation: Tinfi injects the references into the
				// content then, and refuses an unbound mandatory one
				((SCAExtendedContentController) component.getFcInterface("/sca-content-controller"))
						.setFcContent(this);
				lc.startFc();
			}
		} catch (Exception e) {
			throw new SCAException("Cannot start the component " + getName(), e);
		}
	}

	public void stopSCAComponent() throws SCAException {
		try {
			Fractal.getLifeCycleController(component).stopFc();
		} catch (Exception e) {
			throw new SCAException("Cannot stop the component " + getName(), e);
		}
	}

	public void destroySCAComponent() throws SCAException {
		stopSCAComponent();
		try {
			// a component leaves its composite only without local bindings
			BindingController bc = Fractal.getBindingController(component);
			for (String itf : bc.listFc()) {
				if (bc.lookupFc(itf) != null) {
					bc.unbindFc(itf);
				}
			}
			for (Component parent : Fractal.getSuperController(component).getFcSuperComponents()) {
				Fractal.getContentController(parent).removeFcSubComponent(component);
			}
		} catch (Exception e) {
			throw new SCAException("Cannot destroy the component " + getName(), e);
		}
		component = null;
	}

	/**
	 * The membrane of the component: a content that holds sub-components needs
	 * <code>scaCompositeWithContent</code>.
	 */
	protected String getControllerDesc() {
		return "scaPrimitive";
	}

	/**
	 * The most specific interface of this object that extends {@link SCAComponent}.
	 */
	private Class<?> getServiceInterface() {
		for (Class<?> c = getClass();; c = c.getSuperclass()) {
			for (Class<?> itf : c.getInterfaces()) {
				if (SCAComponent.class.isAssignableFrom(itf)) {
					return itf;
				}
			}
		}
	}

}
