/*
 * Stand-in for the application server's CustomModuleFactory: what the server loads to create the
 * modules of a custom module provider.
 */
package weblogic.application;

import weblogic.j2ee.descriptor.wl.CustomModuleBean;

public abstract class CustomModuleFactory {
    public abstract void init(CustomModuleContext context);

    public abstract Module createModule(CustomModuleBean moduleBean);
}
