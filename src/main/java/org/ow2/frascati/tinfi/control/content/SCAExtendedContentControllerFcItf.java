/*
 * Forwards every SCAExtendedContentController call to a target object held in impl, but only after
 * checking that a target has been set. setFcItfImpl stores the target, cast to
 * SCAExtendedContentController, and getFcItfImpl returns it. Each interface method throws
 * NullPointerException carrying EXCEPTION_MSG while impl is null. Otherwise it passes its
 * arguments through unchanged and returns the target's result. So setFcItfImpl must receive a
 * non-null target before any controller method is used.
 */
package org.ow2.frascati.tinfi.control.content;

import org.oasisopen.sca.RequestContext;
import org.oasisopen.sca.ServiceReference;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.julia.BasicComponentInterface;
import org.ow2.frascati.tinfi.api.control.ContentInstantiationException;

public class SCAExtendedContentControllerFcItf
    extends BasicComponentInterface
    implements SCAExtendedContentController
{

    /**
     * Message for the NullPointerException that every forwarding method throws while impl is still
     * null.
     */
    private static final String EXCEPTION_MSG =
        "Trying to invoke a method on a client or server interface whose complementary interface is not bound.";

    /**
     * Target that each call is forwarded to; only setFcItfImpl assigns it in this class, so it
     * stays null until that call.
     */
    private SCAExtendedContentController impl;

    public SCAExtendedContentControllerFcItf() {
        super();
    }

    /**
     * Hands the owner, name, type, internal flag and implementation object to the
     * BasicComponentInterface constructor; this class does nothing else at construction.
     */
    public SCAExtendedContentControllerFcItf(Component owner, String name, Type type, boolean isInternal, Object impl) {
        super(owner, name, type, isInternal, impl);
    }

    public Object getFcItfImpl() {
        return this.impl;
    }

    public void setFcItfImpl(Object impl) {
        // An object that does not implement SCAExtendedContentController makes this cast throw
        // ClassCastException. Passing null is accepted and puts the interface back into the state
        // where every call fails with EXCEPTION_MSG.
        this.impl = (SCAExtendedContentController) impl;
    }

    // ------------------------------------------------------
    // IMPLEMENTATION OF SCAExtendedContentController METHODS
    // ------------------------------------------------------

    @Override
    public void eagerInit() throws ContentInstantiationException {
        // The same guard opens each forwarding method, so with no target the call fails here,
        // before any argument reaches the target.
        if (impl == null)
            throw new NullPointerException(EXCEPTION_MSG);
        impl.eagerInit();
    }

    @Override
    public void stop() throws ContentInstantiationException {
        if (impl == null)
            throw new NullPointerException(EXCEPTION_MSG);
        impl.stop();
    }

    @Override
    public void setFcContent(Object content) throws IllegalLifeCycleException, ContentInstantiationException {
        if (impl == null)
            throw new NullPointerException(EXCEPTION_MSG);
        impl.setFcContent(content);
    }

    @Override
    public void setFcContentClass(Class<?> contentClass)
        throws IllegalLifeCycleException,
               ContentInstantiationException
    {
        if (impl == null)
            throw new NullPointerException(EXCEPTION_MSG);
        impl.setFcContentClass(contentClass);
    }

    @Override
    public boolean containsPropertyName(String propertyName) {
        if (impl == null)
            throw new NullPointerException(EXCEPTION_MSG);
        // Results are returned exactly as the target gives them, with no conversion or caching in
        // this class.
        boolean ret = impl.containsPropertyName(propertyName);
        return ret;
    }

    @Override
    public Class<?> getFcContentClass() {
        if (impl == null)
            throw new NullPointerException(EXCEPTION_MSG);
        Class<?> ret = impl.getFcContentClass();
        return ret;
    }

    @Override
    public void releaseFcContent(Object content, boolean isLastService) {
        if (impl == null)
            throw new NullPointerException(EXCEPTION_MSG);
        impl.releaseFcContent(content, isLastService);
    }

    @Override
    public void pushRequestContext(RequestContext requestContext) {
        // Push, peek and pop are forwarded in the order the caller makes them; this class keeps no
        // request-context stack of its own, so that state lives entirely in the target.
        if (impl == null)
            throw new NullPointerException(EXCEPTION_MSG);
        impl.pushRequestContext(requestContext);
    }

    @Override
    public RequestContext peekRequestContext() {
        if (impl == null)
            throw new NullPointerException(EXCEPTION_MSG);
        RequestContext ret = impl.peekRequestContext();
        return ret;
    }

    @Override
    public void start() throws ContentInstantiationException {
        if (impl == null)
            throw new NullPointerException(EXCEPTION_MSG);
        impl.start();
    }

    @Override
    public void unsetReferenceValue(String name) {
        if (impl == null)
            throw new NullPointerException(EXCEPTION_MSG);
        impl.unsetReferenceValue(name);
    }

    @Override
    public Class<?> getPropertyType(String name) {
        if (impl == null)
            throw new NullPointerException(EXCEPTION_MSG);
        Class<?> ret = impl.getPropertyType(name);
        return ret;
    }

    @Override
    public void setPropertyValue(String name, Object value) {
        if (impl == null)
            throw new NullPointerException(EXCEPTION_MSG);
        impl.setPropertyValue(name, value);
    }

    @Override
    public String[] getPropertyNames() {
        if (impl == null)
            throw new NullPointerException(EXCEPTION_MSG);
        String[] ret = impl.getPropertyNames();
        return ret;
    }

    @Override
    public Object getFcContent() throws ContentInstantiationException  {
        if (impl == null)
            throw new NullPointerException(EXCEPTION_MSG);
        Object ret = impl.getFcContent();
        return ret;
    }

    @Override
    public void popRequestContext() {
        if (impl == null)
            throw new NullPointerException(EXCEPTION_MSG);
        impl.popRequestContext();
    }

    @Override
    public void setReferenceValue(String name, ServiceReference<?> value) {
        if (impl == null) 
            throw new NullPointerException(EXCEPTION_MSG);
        impl.setReferenceValue(name, value);
    }

}
