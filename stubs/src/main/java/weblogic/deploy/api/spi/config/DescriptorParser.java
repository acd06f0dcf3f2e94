/*
 * Stand-in for the application server's DescriptorParser: gives a new, empty, editable bean of a
 * bean interface.
 */
package weblogic.deploy.api.spi.config;

import weblogic.descriptor.DescriptorBean;
import weblogic.descriptor.internal.Munger;

public final class DescriptorParser {
    private DescriptorParser() {
    }

    public static DescriptorBean getWLSEditableDescriptorBean(Class beanInterface) {
        return Munger.newBean(beanInterface);
    }
}
