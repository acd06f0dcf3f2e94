/*
 * Stand-in for the application server's DescriptorBean: a bean of a descriptor tree, which belongs
 * to a Descriptor and tells its own update listeners of the updates made to it.
 */
package weblogic.descriptor;

public interface DescriptorBean {
    Descriptor getDescriptor();

    void addBeanUpdateListener(BeanUpdateListener listener);

    void removeBeanUpdateListener(BeanUpdateListener listener);
}
