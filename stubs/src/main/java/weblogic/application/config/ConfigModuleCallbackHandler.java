/*
 * Stand-in for the application server's ConfigModuleCallbackHandler: called back with a config
 * module's descriptor bean in each phase of the module.
 */
package weblogic.application.config;

import weblogic.application.ModuleException;
import weblogic.descriptor.DescriptorBean;

public interface ConfigModuleCallbackHandler {
    void prepare(String descriptorUri, String descriptorNamespace, DescriptorBean descriptorBean) throws ModuleException;

    void activate(String descriptorUri, String descriptorNamespace, DescriptorBean descriptorBean);

    void deactivate(String descriptorUri, String descriptorNamespace, DescriptorBean descriptorBean);

    void unprepare(String descriptorUri, String descriptorNamespace, DescriptorBean descriptorBean);
}
