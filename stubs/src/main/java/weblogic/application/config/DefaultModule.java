/*
 * Stand-in for the application server's DefaultModule: a config module whose descriptor file, the
 * module bean's URI under the context's directory, is read into the context's descriptor bean
 * interface and handed to the callback handler in each phase. An update re-reads the file and
 * runs it through the bean's Descriptor. The stand-in passes no namespace, and does not use the
 * last three constructor arguments.
 */
package weblogic.application.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import weblogic.application.CustomModuleContext;
import weblogic.application.Module;
import weblogic.application.ModuleException;
import weblogic.descriptor.BeanUpdateFailedException;
import weblogic.descriptor.BeanUpdateRejectedException;
import weblogic.descriptor.DescriptorBean;
import weblogic.descriptor.internal.Munger;
import weblogic.j2ee.descriptor.wl.CustomModuleBean;

public class DefaultModule implements Module {
    private final CustomModuleContext context;
    private final CustomModuleBean moduleBean;
    private final ConfigModuleCallbackHandler handler;
    private DescriptorBean descriptorBean;

    public DefaultModule(CustomModuleContext context, CustomModuleBean moduleBean, ConfigModuleCallbackHandler handler,
        Object unused, boolean unusedFlag, boolean unusedFlag2) {
        this.context = context;
        this.moduleBean = moduleBean;
        this.handler = handler;
    }

    public void prepare() throws ModuleException {
        DescriptorBean bean = readDescriptor();
        handler.prepare(moduleBean.getUri(), null, bean);
        descriptorBean = bean;
    }

    public void activate() {
        handler.activate(moduleBean.getUri(), null, descriptorBean);
    }

    public void prepareUpdate() throws ModuleException {
        try {
            descriptorBean.getDescriptor().prepareUpdate(readDescriptor());
        } catch (BeanUpdateRejectedException e) {
            throw new ModuleException("Update rejected: " + e.getMessage(), e);
        }
    }

    public void activateUpdate() throws ModuleException {
        try {
            descriptorBean.getDescriptor().activateUpdate();
        } catch (BeanUpdateFailedException e) {
            throw new ModuleException("Update failed: " + e.getMessage(), e);
        }
    }

    public void rollbackUpdate() {
        descriptorBean.getDescriptor().rollbackUpdate();
    }

    public void deactivate() {
        handler.deactivate(moduleBean.getUri(), null, descriptorBean);
    }

    public void unprepare() {
        handler.unprepare(moduleBean.getUri(), null, descriptorBean);
        descriptorBean = null;
    }

    private DescriptorBean readDescriptor() throws ModuleException {
        File file = new File(context.getDirectory(), moduleBean.getUri());
        try (InputStream in = new FileInputStream(file)) {
            DescriptorBean bean = Munger.read(in, context.getDescriptorBeanClass());
            if (bean == null) {
                throw new ModuleException("Empty descriptor: " + file);
            }
            return bean;
        } catch (IOException e) {
            throw new ModuleException("Can't read " + file + ": " + e.getMessage(), e);
        }
    }
}
