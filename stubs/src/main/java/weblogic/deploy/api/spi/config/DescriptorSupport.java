/*
 * Stand-in for the application server's DescriptorSupport: names the bean interface that a
 * descriptor stream is read into.
 */
package weblogic.deploy.api.spi.config;

public class DescriptorSupport {
    private final Class beanInterface;

    public DescriptorSupport(Class beanInterface) {
        this.beanInterface = beanInterface;
    }

    public Class getBeanInterface() {
        return beanInterface;
    }
}
