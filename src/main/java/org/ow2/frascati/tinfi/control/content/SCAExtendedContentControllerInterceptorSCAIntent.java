/*
 * Routes each SCAExtendedContentController call through any intent handlers registered for that
 * method before it reaches impl. The static block resolves the seventeen interface methods into
 * METHODS once. initFcController and clone build intentHandlersMap from that array, and every
 * interface method fetches its handler list with a fixed index into METHODS. With no handlers the
 * call goes straight to impl. Otherwise an IntentJoinPointImpl is built from the handlers, the
 * owning component, this interface, impl, the Method and the boxed arguments, and proceed() runs
 * the chain. Failures leave as the method's declared checked types or as RuntimeException, and
 * anything else is wrapped in TinfiRuntimeException.
 */
package org.ow2.frascati.tinfi.control.content;

import java.lang.reflect.Method;
import java.util.List;

import org.oasisopen.sca.RequestContext;
import org.oasisopen.sca.ServiceReference;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.IntentJoinPointImpl;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.api.IntentHandler;
import org.ow2.frascati.tinfi.api.control.ContentInstantiationException;

public class SCAExtendedContentControllerInterceptorSCAIntent
    extends TinfiComponentInterceptor<SCAExtendedContentController>
    implements SCAExtendedContentController, Interceptor
{

    /**
     * Intercepted methods, resolved once in a static block.
     * The indexes are used by each method below to look up its intent handlers.
     */
    private static Method[] METHODS;

    static {
        // getMethod looks each method up by name and exact parameter types, so renaming a method
        // or changing a parameter type in SCAExtendedContentController makes the lookup fail. The
        // TinfiRuntimeException then escapes the static initializer, and the class cannot be
        // initialized.
        try {
            // Position in this array is part of the contract: each method body reads its own entry
            // by index. For example, start uses METHODS[0], eagerInit uses METHODS[9] and
            // setFcContent uses METHODS[16], so inserting or reordering an entry means updating
            // those indexes too.
            METHODS = new Method[] {
                SCAExtendedContentController.class.getMethod("start"),
                SCAExtendedContentController.class.getMethod("stop"),
                SCAExtendedContentController.class.getMethod("getPropertyType", String.class),
                SCAExtendedContentController.class.getMethod("setReferenceValue", String.class, ServiceReference.class),
                SCAExtendedContentController.class.getMethod("unsetReferenceValue", String.class),
                SCAExtendedContentController.class.getMethod("releaseFcContent", Object.class, boolean.class),
                SCAExtendedContentController.class.getMethod("pushRequestContext", RequestContext.class),
                SCAExtendedContentController.class.getMethod("popRequestContext"),
                SCAExtendedContentController.class.getMethod("peekRequestContext"),
                SCAExtendedContentController.class.getMethod("eagerInit"),
                SCAExtendedContentController.class.getMethod("containsPropertyName", String.class),
                SCAExtendedContentController.class.getMethod("getPropertyNames"),
                SCAExtendedContentController.class.getMethod("setPropertyValue", String.class, Object.class),
                SCAExtendedContentController.class.getMethod("setFcContentClass", Class.class),
                SCAExtendedContentController.class.getMethod("getFcContentClass"),
                SCAExtendedContentController.class.getMethod("getFcContent"),
                SCAExtendedContentController.class.getMethod("setFcContent", Object.class)
            };
        } catch (NoSuchMethodException nsme) {
            throw new TinfiRuntimeException(nsme);
        }
    }

    public SCAExtendedContentControllerInterceptorSCAIntent() {
        super();
    }

    /**
     * Used only by clone, so the copy forwards to the same delegate object as the interceptor it
     * was cloned from.
     */
    private SCAExtendedContentControllerInterceptorSCAIntent(Object delegate) {
        setFcItfDelegate(delegate);
    }

    @Override
    public void initFcController(InitializationContext ic)
        throws org.objectweb.fractal.api.factory.InstantiationException
    {
        // Superclass setup runs first, then the handler map is built with one entry per METHODS
        // element. Every interface method below reads that map, so they rely on this having run
        // before the first call.
        super.initFcController(ic);
        initIntentHandlersMap(METHODS);
    }

    @Override
    public Object clone() {
        // The copy is built through the private constructor so that it shares this interceptor's
        // delegate.
        SCAExtendedContentControllerInterceptorSCAIntent clone =
            new SCAExtendedContentControllerInterceptorSCAIntent(getFcItfDelegate());
        // initFcClone receives the new interceptor before its handler map is built. The map is
        // then filled from METHODS, keyed by the same Method objects the clone's methods look up.
        initFcClone(clone);
        clone.initIntentHandlersMap(METHODS);
        return clone;
    }

    // ---------------------------------------------------------------------
    // IMPLEMENTATION OF THE SCAExtendedContentController INTERFACE
    // ---------------------------------------------------------------------

    /**
     * @throws ContentInstantiationException 
     * @see org.ow2.frascati.tinfi.control.content.SCAExtendedContentController#eagerInit()
     */
    public void eagerInit()
        throws ContentInstantiationException
    {
        // The handler list is fetched with the Method object at METHODS[9], the eagerInit entry,
        // from the map that initIntentHandlersMap filled.
        List<IntentHandler> handlers = intentHandlersMap.get(METHODS[9]);
        try {
            // An empty list skips the join point and calls impl directly, so no
            // IntentJoinPointImpl is allocated for calls that carry no intent.
            if (handlers.size() == 0) {
                impl.eagerInit();
            } else {
                Component comp = getFcComponent();
                Interface itf = getFcItf();
                IntentJoinPointImpl<SCAExtendedContentController> ijp =
                    new IntentJoinPointImpl<SCAExtendedContentController>();
                // The argument array is empty because eagerInit takes no parameters. Methods with
                // parameters box them in declaration order, so handlers see the same values the
                // caller passed.
                ijp.init(handlers, comp, itf, impl, METHODS[9], new Object[] { });
                // proceed() runs the handler chain over this invocation; its return value is
                // dropped here because eagerInit returns nothing.
                ijp.proceed();
            }
        } catch (Throwable e) {
            if (e instanceof ContentInstantiationException) {
                throw (ContentInstantiationException) e;
            } else if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new TinfiRuntimeException(e);
        }
    }

    /**
     * @throws ContentInstantiationException 
     * @see org.ow2.frascati.tinfi.control.content.SCAExtendedContentController#start()
     */
    public void start()
        throws ContentInstantiationException
    {
        // start uses METHODS[0] and the same direct-call or join-point split as eagerInit, with an
        // empty argument array.
        List<IntentHandler> handlers = intentHandlersMap.get(METHODS[0]);
        try {
            if (handlers.size() == 0) {
                impl.start();
            } else {
                Component comp = getFcComponent();
                Interface itf = getFcItf();
                IntentJoinPointImpl<SCAExtendedContentController> ijp =
                    new IntentJoinPointImpl<SCAExtendedContentController>();
                ijp.init(handlers, comp, itf, impl, METHODS[0], new Object[] { });
                ijp.proceed();
            }
        } catch (Throwable e) {
            // As in eagerInit, only ContentInstantiationException and runtime exceptions keep
            // their type; for example an IOException from a handler reaches the caller as
            // TinfiRuntimeException.
            if (e instanceof ContentInstantiationException) {
                throw (ContentInstantiationException) e;
            } else if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new TinfiRuntimeException(e);
        }
    }

    /**
     * @throws ContentInstantiationException 
     * @see org.ow2.frascati.tinfi.control.content.SCAExtendedContentController#stop()
     */
    public void stop()
        throws ContentInstantiationException
    {
        // stop uses METHODS[1]; the handler chain, when present, sees no arguments.
        List<IntentHandler> handlers = intentHandlersMap.get(METHODS[1]);
        try {
            if (handlers.size() == 0) {
                impl.stop();
            } else {
                Component comp = getFcComponent();
                Interface itf = getFcItf();
                IntentJoinPointImpl<SCAExtendedContentController> ijp =
                    new IntentJoinPointImpl<SCAExtendedContentController>();
                ijp.init(handlers, comp, itf, impl, METHODS[1], new Object[] { });
                ijp.proceed();
            }
        } catch (Throwable e) {
            if (e instanceof ContentInstantiationException) {
                throw (ContentInstantiationException) e;
            } else if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new TinfiRuntimeException(e);
        }
    }

    /**
     * @param content
     * @throws IllegalLifeCycleException 
     * @throws ContentInstantiationException 
     * @see org.ow2.frascati.tinfi.control.content.SCAExtendedContentController#setFcContent(java.lang.Object)
     */
    public void setFcContent(Object content)
        throws IllegalLifeCycleException,
               ContentInstantiationException
    {
        // setFcContent uses METHODS[16], the last entry; its single argument travels to the
        // handlers as a one-element array.
        List<IntentHandler> handlers = intentHandlersMap.get(METHODS[16]);
        try {
            if (handlers.size() == 0) {
                impl.setFcContent(content);
            } else {
                Component comp = getFcComponent();
                Interface itf = getFcItf();
                IntentJoinPointImpl<SCAExtendedContentController> ijp =
                    new IntentJoinPointImpl<SCAExtendedContentController>();
                ijp.init(handlers, comp, itf, impl, METHODS[16], new Object[] {content});
                ijp.proceed();
            }
        } catch (Throwable e) {
            // Two checked exception types are declared, so both are tested and rethrown unchanged.
            // Only non-runtime throwables outside them are wrapped.
            if (e instanceof IllegalLifeCycleException) {
                throw (IllegalLifeCycleException) e;
            } else if (e instanceof ContentInstantiationException) {
                throw (ContentInstantiationException) e;
            } else if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new TinfiRuntimeException(e);
        }
    }

    /**
     * @param contentClass
     * @throws IllegalLifeCycleException 
     * @throws ContentInstantiationException 
     * @see org.ow2.frascati.tinfi.control.content.SCAExtendedContentController#setFcContentClass(java.lang.Class)
     */
    public void setFcContentClass(Class<?> contentClass)
        throws IllegalLifeCycleException,
               ContentInstantiationException
    {
        // setFcContentClass uses METHODS[13]; the Class argument is passed to handlers as a
        // one-element array.
        List<IntentHandler> handlers = intentHandlersMap.get(METHODS[13]);
        try {
            if (handlers.size() == 0) {
                impl.setFcContentClass(contentClass);
            } else {
                Component comp = getFcComponent();
                Interface itf = getFcItf();
                IntentJoinPointImpl<SCAExtendedContentController> ijp =
                    new IntentJoinPointImpl<SCAExtendedContentController>();
                ijp.init(handlers, comp, itf, impl, METHODS[13], new Object[] {contentClass});
                ijp.proceed();
            }
        } catch (Throwable e) {
            if (e instanceof IllegalLifeCycleException) {
                throw (IllegalLifeCycleException) e;
            } else if (e instanceof ContentInstantiationException) {
                throw (ContentInstantiationException) e;
            } else if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new TinfiRuntimeException(e);
        }
    }

    /**
     * @param propertyName
     * @see org.ow2.frascati.tinfi.control.content.SCAExtendedContentController#containsPropertyName(java.lang.String)
     */
    public boolean containsPropertyName(String propertyName)
    {
        // containsPropertyName uses METHODS[10]. The direct path returns impl's answer as is.
        List<IntentHandler> handlers = intentHandlersMap.get(METHODS[10]);
        try {
            if (handlers.size() == 0) {
                return impl.containsPropertyName(propertyName);
            } else {
                Component comp = getFcComponent();
                Interface itf = getFcItf();
                IntentJoinPointImpl<SCAExtendedContentController> ijp =
                    new IntentJoinPointImpl<SCAExtendedContentController>();
                ijp.init(handlers, comp, itf, impl, METHODS[10], new Object[] {propertyName});
                Object retval = ijp.proceed();
                // The chain's result is an Object that may be null, and unboxing null into the
                // primitive boolean would throw NullPointerException. So null maps to false: a
                // proceed() result of null gives false, and Boolean.TRUE gives true.
                return (retval == null ? false : (Boolean) retval);
            }
        } catch (Throwable e) {
            // No checked exception is declared, so only RuntimeException passes through. Anything
            // else, including a checked exception from a handler, becomes TinfiRuntimeException.
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new TinfiRuntimeException(e);
        }
    }

    /**
     * @see org.ow2.frascati.tinfi.control.content.SCAExtendedContentController#getFcContentClass()
     */
    public Class<?> getFcContentClass()
    {
        // getFcContentClass uses METHODS[14], with no arguments.
        List<IntentHandler> handlers = intentHandlersMap.get(METHODS[14]);
        try {
            if (handlers.size() == 0) {
                return impl.getFcContentClass();
            } else {
                Component comp = getFcComponent();
                Interface itf = getFcItf();
                IntentJoinPointImpl<SCAExtendedContentController> ijp =
                    new IntentJoinPointImpl<SCAExtendedContentController>();
                ijp.init(handlers, comp, itf, impl, METHODS[14], new Object[] { });
                // The chain's result is cast without a prior check. A null result is returned as
                // null, and a result of another type raises ClassCastException, which the catch
                // below rethrows as a RuntimeException.
                return (Class<?>) ijp.proceed();
            }
        } catch (Throwable e) {
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new TinfiRuntimeException(e);
        }
    }

    /**
     * @see org.ow2.frascati.tinfi.control.content.SCAExtendedContentController#releaseFcContent(java.lang.Object, boolean)
     */
    public void releaseFcContent(Object arg0, boolean arg1)
    {
        // releaseFcContent uses METHODS[5]; both arguments go to the handlers in declaration
        // order.
        List<IntentHandler> handlers = intentHandlersMap.get(METHODS[5]);
        try {
            if (handlers.size() == 0) {
                impl.releaseFcContent(arg0, arg1);
            } else {
                Component comp = getFcComponent();
                Interface itf = getFcItf();
                IntentJoinPointImpl<SCAExtendedContentController> ijp =
                    new IntentJoinPointImpl<SCAExtendedContentController>();
                // The primitive flag is autoboxed into the argument array, so handlers see it as a
                // Boolean.
                ijp.init(handlers, comp, itf, impl, METHODS[5], new Object[] {arg0, arg1});
                ijp.proceed();
            }
        } catch (Throwable e) {
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new TinfiRuntimeException(e);
        }
    }

    /**
     * @see org.ow2.frascati.tinfi.control.content.SCAExtendedContentController#peekRequestContext()
     */
    public RequestContext peekRequestContext()
    {
        // peekRequestContext uses METHODS[8]; the chain's result is cast to RequestContext, and
        // null passes through as null.
        List<IntentHandler> handlers = intentHandlersMap.get(METHODS[8]);
        try {
            if (handlers.size() == 0) {
                return impl.peekRequestContext();
            } else {
                Component comp = getFcComponent();
                Interface itf = getFcItf();
                IntentJoinPointImpl<SCAExtendedContentController> ijp =
                    new IntentJoinPointImpl<SCAExtendedContentController>();
                ijp.init(handlers, comp, itf, impl, METHODS[8], new Object[] { });
                return (RequestContext) ijp.proceed();
            }
        } catch (Throwable e) {
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new TinfiRuntimeException(e);
        }
    }

    /**
     * @see org.ow2.frascati.tinfi.control.content.SCAExtendedContentController#popRequestContext()
     */
    public void popRequestContext()
    {
        // popRequestContext uses METHODS[7]. The handler chain runs on each pop just as on push
        // and peek, so intents see every step of the request-context stack.
        List<IntentHandler> handlers = intentHandlersMap.get(METHODS[7]);
        try {
            if (handlers.size() == 0) {
                impl.popRequestContext();
            } else {
                Component comp = getFcComponent();
                Interface itf = getFcItf();
                IntentJoinPointImpl<SCAExtendedContentController> ijp =
                    new IntentJoinPointImpl<SCAExtendedContentController>();
                ijp.init(handlers, comp, itf, impl, METHODS[7], new Object[] { });
                ijp.proceed();
            }
        } catch (Throwable e) {
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new TinfiRuntimeException(e);
        }
    }

    /**
     * @param arg0
     * @see org.ow2.frascati.tinfi.control.content.SCAExtendedContentController#pushRequestContext(org.oasisopen.sca.RequestContext)
     */
    public void pushRequestContext(RequestContext arg0)
    {
        // pushRequestContext uses METHODS[6]; the pushed context is the only argument handlers
        // receive.
        List<IntentHandler> handlers = intentHandlersMap.get(METHODS[6]);
        try {
            if (handlers.size() == 0) {
                impl.pushRequestContext(arg0);
            } else {
                Component comp = getFcComponent();
                Interface itf = getFcItf();
                IntentJoinPointImpl<SCAExtendedContentController> ijp =
                    new IntentJoinPointImpl<SCAExtendedContentController>();
                ijp.init(handlers, comp, itf, impl, METHODS[6], new Object[] {arg0});
                ijp.proceed();
            }
        } catch (Throwable e) {
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new TinfiRuntimeException(e);
        }
    }

    /**
     * @param arg0
     * @see org.ow2.frascati.tinfi.control.content.SCAExtendedContentController#getPropertyType(java.lang.String)
     */
    public Class<?> getPropertyType(String arg0)
    {
        // getPropertyType uses METHODS[2], with the property name as the single argument.
        List<IntentHandler> handlers = intentHandlersMap.get(METHODS[2]);
        try {
            if (handlers.size() == 0) {
                return impl.getPropertyType(arg0);
            } else {
                Component comp = getFcComponent();
                Interface itf = getFcItf();
                IntentJoinPointImpl<SCAExtendedContentController> ijp =
                    new IntentJoinPointImpl<SCAExtendedContentController>();
                ijp.init(handlers, comp, itf, impl, METHODS[2], new Object[] {arg0});
                // Same unchecked cast as getFcContentClass: null passes through, and any other
                // non-Class value ends as ClassCastException.
                return (Class<?>) ijp.proceed();
            }
        } catch (Throwable e) {
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new TinfiRuntimeException(e);
        }
    }

    /**
     * @param arg0
     * @param arg1
     * @see org.ow2.frascati.tinfi.control.content.SCAExtendedContentController#setPropertyValue(java.lang.String, java.lang.Object)
     */
    public void setPropertyValue(String arg0, Object arg1)
    {
        // setPropertyValue uses METHODS[12]; the name and value are passed in that order.
        List<IntentHandler> handlers = intentHandlersMap.get(METHODS[12]);
        try {
            if (handlers.size() == 0) {
                impl.setPropertyValue(arg0, arg1);
            } else {
                Component comp = getFcComponent();
                Interface itf = getFcItf();
                IntentJoinPointImpl<SCAExtendedContentController> ijp =
                    new IntentJoinPointImpl<SCAExtendedContentController>();
                ijp.init(handlers, comp, itf, impl, METHODS[12], new Object[] {arg0, arg1});
                ijp.proceed();
            }
        } catch (Throwable e) {
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new TinfiRuntimeException(e);
        }
    }

    /**
     * @param arg0
     * @param arg1
     * @see org.ow2.frascati.tinfi.control.content.SCAExtendedContentController#setReferenceValue(java.lang.String, org.oasisopen.sca.ServiceReference)
     */
    public void setReferenceValue(String arg0, ServiceReference<?> arg1)
    {
        // setReferenceValue uses METHODS[3]; the name and ServiceReference are passed in that
        // order.
        List<IntentHandler> handlers = intentHandlersMap.get(METHODS[3]);
        try {
            if (handlers.size() == 0) {
                impl.setReferenceValue(arg0, arg1); 
            } else {
                Component comp = getFcComponent();
                Interface itf = getFcItf();
                IntentJoinPointImpl<SCAExtendedContentController> ijp =
                    new IntentJoinPointImpl<SCAExtendedContentController>();
                ijp.init(handlers, comp, itf, impl, METHODS[3], new Object[] {arg0, arg1});
                ijp.proceed();
            }
        } catch (Throwable e) {
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new TinfiRuntimeException(e);
        }
    }

    /**
     * @param arg0
     * @see org.ow2.frascati.tinfi.control.content.SCAExtendedContentController#unsetReferenceValue(java.lang.String)
     */
    public void unsetReferenceValue(String arg0)
    {
        // unsetReferenceValue uses METHODS[4], with the reference name as the single argument.
        List<IntentHandler> handlers = intentHandlersMap.get(METHODS[4]);
        try {
            if (handlers.size() == 0) {
                impl.unsetReferenceValue(arg0);
            } else {
                Component comp = getFcComponent();
                Interface itf = getFcItf();
                IntentJoinPointImpl<SCAExtendedContentController> ijp =
                    new IntentJoinPointImpl<SCAExtendedContentController>();
                ijp.init(handlers, comp, itf, impl, METHODS[4], new Object[] {arg0});
                ijp.proceed();
            }
        } catch (Throwable e) {
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new TinfiRuntimeException(e);
        }
    }

    /**
     * @see org.ow2.frascati.tinfi.control.content.SCAExtendedContentController#getPropertyNames()
     */
    public String[] getPropertyNames()
    {
        // getPropertyNames uses METHODS[11]. The array from impl or from the chain is returned as
        // is, without copying.
        List<IntentHandler> handlers = intentHandlersMap.get(METHODS[11]);
        try {
            if (handlers.size() == 0) {
                return impl.getPropertyNames();
            } else {
                Component comp = getFcComponent();
                Interface itf = getFcItf();
                IntentJoinPointImpl<SCAExtendedContentController> ijp =
                    new IntentJoinPointImpl<SCAExtendedContentController>();
                ijp.init(handlers, comp, itf, impl, METHODS[11], new Object[] { });
                return (String[]) ijp.proceed();
            }
        } catch (Throwable e) {
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new TinfiRuntimeException(e);
        }
    }

    /**
     * @throws ContentInstantiationException 
     * @see org.ow2.frascati.tinfi.control.content.SCAExtendedContentController#getFcContent()
     */
    public Object getFcContent()
        throws ContentInstantiationException
    {
        // getFcContent uses METHODS[15], with no arguments.
        List<IntentHandler> handlers = intentHandlersMap.get(METHODS[15]);
        try {
            if (handlers.size() == 0) {
                return impl.getFcContent();
            } else {
                Component comp = getFcComponent();
                Interface itf = getFcItf();
                IntentJoinPointImpl<SCAExtendedContentController> ijp =
                    new IntentJoinPointImpl<SCAExtendedContentController>();
                ijp.init(handlers, comp, itf, impl, METHODS[15], new Object[] { });
                // No cast is needed because the declared result is Object, so whatever the chain
                // returns, null included, reaches the caller unchanged.
                return ijp.proceed();
            }
        } catch (Throwable e) {
            // ContentInstantiationException is the only declared checked type here, so it alone
            // keeps its type among checked failures.
            if (e instanceof ContentInstantiationException) {
                throw (ContentInstantiationException) e;
            } else if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new TinfiRuntimeException(e);
        }
    }

}
