/*
 * Publishes the descriptor beans of custom configuration modules in process-wide static maps and
 * forwards edits of those beans to listeners that registered for them. A bean and a listener meet
 * through an equal DescriptorBeanId: the application name and web app URI captured by init, plus
 * the bean's runtime class. Both maps are static and shared by every factory instance. The module
 * lifecycle drives the maps: prepare adds a bean, activate attaches this factory as the bean's
 * update listener, deactivate detaches it, and unprepare removes the bean.
 */
package com.bea.wlw.runtime.descriptor.module;

import com.bea.wlw.runtime.descriptor.WebAppScopedDescriptor;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import weblogic.application.ApplicationAccess;
import weblogic.application.CustomModuleContext;
import weblogic.application.CustomModuleFactory;
import weblogic.application.Module;
import weblogic.application.ModuleException;
import weblogic.application.config.ConfigModuleCallbackHandler;
import weblogic.application.config.DefaultModule;
import weblogic.descriptor.BeanUpdateEvent;
import weblogic.descriptor.BeanUpdateFailedException;
import weblogic.descriptor.BeanUpdateListener;
import weblogic.descriptor.BeanUpdateRejectedException;
import weblogic.descriptor.DescriptorBean;
import weblogic.j2ee.descriptor.wl.CustomModuleBean;
import weblogic.logging.NonCatalogLogger;

/**
 * This CustomModuleFactory implementation creates a <code>DefaultModule</code>
 * for each custom module and acts as its callback handler.
 * <p>
 * During the <code>prepare</code> phase, each descriptor bean is registered
 * under the application name, the web application URI and its class, so it
 * can be looked up with <code>getDescriptorBean</code>.
 * <p>
 * In the <code>activate</code> phase this factory starts listening for updates
 * to the descriptor bean and forwards them to the registered listener.
 * <p>
 * In the <code>deactivate</code> phase it stops listening for updates.
 * <p>
 * In the <code>unprepare</code> phase the descriptor bean is deregistered.
 *
 */
public final class ConfigModuleFactory extends CustomModuleFactory
	implements ConfigModuleCallbackHandler, BeanUpdateListener {

    private static NonCatalogLogger logger = new NonCatalogLogger("WlwConfigModule");

    /**
     * Set once by init. createModule and prepare both read these fields, so init must run before
     * either.
     */
    private CustomModuleContext customModuleContext;
    private String appName;
    private String webAppUri;

    /**
     * Holds at most one bean per (application, web app, bean class) scope. Preparing a second bean
     * with an equal id replaces the first.
     */
    private static final Map<DescriptorBeanId, DescriptorBean> beanMap =
        new ConcurrentHashMap<DescriptorBeanId, DescriptorBean>();

    /**
     * Listeners are held weakly, so registering one does not keep it alive. Each id holds one
     * listener, and registering again under the same id replaces the earlier one.
     */
    private static final Map<DescriptorBeanId, WeakReference<BeanUpdateListener>> updateListenerMap =
        new ConcurrentHashMap<DescriptorBeanId, WeakReference<BeanUpdateListener>>();

    public void init(CustomModuleContext customModuleContext) {
        this.customModuleContext = customModuleContext;
		// Read from the current application context at init time. This ties every id this factory
		// builds to the application being deployed.
		this.appName = ApplicationAccess.getApplicationAccess().getCurrentApplicationName();
        // Null means the module belongs to the application rather than to a web app. prepare
        // relies on this to check descriptor scope.
        this.webAppUri = customModuleContext.getParentModuleUri();
    }

    public Module createModule(CustomModuleBean moduleBean) {
        logger.info("create module: " + moduleBean.getUri());
        // Passes this factory as the callback handler, so the module's lifecycle calls come back
        // to prepare, activate, deactivate and unprepare here.
        return new DefaultModule(this.customModuleContext, moduleBean, this, null, true, true);
    }

    /**
     * Returns null before prepare has stored a bean for this id, or after unprepare has removed
     * it.
     */
    public static DescriptorBean getDescriptorBean(DescriptorBeanId beanId) {
        return beanMap.get(beanId);
    }

    /**
     * This can happen before or after the bean is prepared. The listener is only reached when the
     * id equals the one built from the proposed bean's class in the update callbacks.
     */
    public static void registerBeanUpdateListener(DescriptorBeanId beanId, BeanUpdateListener listener) {
        logger.debug("register bean update listener: " + listener);
        updateListenerMap.put(beanId, new WeakReference<BeanUpdateListener>(listener));
    }

	/**
	 * Checks that the descriptor bean is deployed to the matching module
	 * scope and stores it in a map so it can be looked up by its id.
	 */
    public void prepare(String descriptorUri, String descriptorNamespace, DescriptorBean descriptorBean)
        throws ModuleException {

        // The id combines this factory's scope with the bean's concrete class. unprepare and the
        // update callbacks rebuild it the same way.
        DescriptorBeanId descriptorBeanId = new DescriptorBeanId(this.appName, this.webAppUri, descriptorBean.getClass());

        // assertion checks
        boolean isWebOnlyBean = descriptorBean instanceof WebAppScopedDescriptor;
        boolean isWebModule = (this.webAppUri != null);
        // Throws when exactly one side is true. For example, a WebAppScopedDescriptor in an
        // application-level module (webAppUri null) gives "WebApp descriptor deployed to
        // Application bean: <class>". The bean is not registered in that case.
        if (isWebOnlyBean ^ isWebModule) {
            String error = (isWebOnlyBean ? "WebApp" : "Application") + " descriptor deployed to "
                + (isWebModule ? "WebApp" : "Application") + " bean: " + descriptorBean.getClass().getName();
            throw new ModuleException(error);
        }

        logger.info("register: " + descriptorBeanId);
        beanMap.put(descriptorBeanId, descriptorBean);
    }

    public void unprepare(String descriptorUri, String descriptorNamespace, DescriptorBean descriptorBean) {
        // Builds the same id as prepare. Removing an id that was never registered has no effect.
        DescriptorBeanId descriptorBeanId = new DescriptorBeanId(this.appName, this.webAppUri, descriptorBean.getClass());
        logger.info("deregister: " + descriptorBeanId);
        beanMap.remove(descriptorBeanId);
    }

	/**
	 * Starts listening for updates to the descriptor bean.
	 */
    public void activate(String descriptorUri, String descriptorNamespace, DescriptorBean descriptorBean) {
        logger.info("activate descriptor: " + descriptorUri + " " + descriptorBean.getClass().getName());
        // From here on, edits to this bean arrive at prepareUpdate, activateUpdate and
        // rollbackUpdate below.
        descriptorBean.addBeanUpdateListener(this);
    }

    public void deactivate(String descriptorUri, String descriptorNamespace, DescriptorBean descriptorBean) {
        logger.info("deactivate descriptor: " + descriptorUri + " " + descriptorBean.getClass().getName());
        descriptorBean.removeBeanUpdateListener(this);
    }

    public void prepareUpdate(BeanUpdateEvent event) throws BeanUpdateRejectedException {
        DescriptorBean proposedBean = event.getProposedBean();
        // The id uses the proposed bean's class, so it matches the id under which a listener
        // registered for that class in this scope.
        DescriptorBeanId beanId = new DescriptorBeanId(appName, webAppUri, proposedBean.getClass());
        logger.info("prepareUpdate descriptor: " + beanId);

        WeakReference<BeanUpdateListener> ref = updateListenerMap.get(beanId);
        // With no registered listener, the update passes without a veto.
        if (ref == null) {
            return;
        }

        BeanUpdateListener listener = ref.get();
        // If the listener has been garbage-collected, the update is ignored. The stale map entry
        // is left in place.
        if (listener != null) {
            // A BeanUpdateRejectedException thrown by the listener propagates, which lets it
            // reject the proposed change.
            listener.prepareUpdate(event);
        }
    }

    public void activateUpdate(BeanUpdateEvent event) throws BeanUpdateFailedException {
        DescriptorBean proposedBean = event.getProposedBean();
        DescriptorBeanId beanId = new DescriptorBeanId(appName, webAppUri, proposedBean.getClass());
        logger.info("activateUpdate descriptor: " + beanId);

        WeakReference<BeanUpdateListener> ref = updateListenerMap.get(beanId);
        if (ref == null) {
            return;
        }

        BeanUpdateListener listener = ref.get();
        if (listener != null) {
            // A failure in the listener propagates as BeanUpdateFailedException.
            listener.activateUpdate(event);
        }
    }

    public void rollbackUpdate(BeanUpdateEvent event) {
        DescriptorBean proposedBean = event.getProposedBean();
        DescriptorBeanId beanId = new DescriptorBeanId(appName, webAppUri, proposedBean.getClass());
        logger.info("rollbackUpdate descriptor: " + beanId);

        WeakReference<BeanUpdateListener> ref = updateListenerMap.get(beanId);
        if (ref == null) {
            return;
        }

        BeanUpdateListener listener = ref.get();
        if (listener != null) {
            // Reached for the same id as the earlier prepareUpdate, so the listener that was asked
            // to prepare is the one told to roll back.
            listener.rollbackUpdate(event);
        }
    }
}
