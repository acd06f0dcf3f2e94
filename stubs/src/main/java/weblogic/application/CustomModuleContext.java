/*
 * Stand-in for the application server's CustomModuleContext: what a custom-module factory is told
 * of its modules: the URI of the parent module (null at application level), the directory that
 * module URIs resolve against, and the descriptor bean interface of the provider.
 */
package weblogic.application;

import java.io.File;

public class CustomModuleContext {
    private final String parentModuleUri;
    private final File directory;
    private final Class descriptorBeanClass;

    public CustomModuleContext(String parentModuleUri, File directory, Class descriptorBeanClass) {
        this.parentModuleUri = parentModuleUri;
        this.directory = directory;
        this.descriptorBeanClass = descriptorBeanClass;
    }

    public String getParentModuleUri() {
        return parentModuleUri;
    }

    public File getDirectory() {
        return directory;
    }

    public Class getDescriptorBeanClass() {
        return descriptorBeanClass;
    }
}
