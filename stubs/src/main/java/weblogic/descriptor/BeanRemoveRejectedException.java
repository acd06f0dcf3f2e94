/*
 * Stand-in for the application server's BeanRemoveRejectedException: a child bean that other beans
 * still refer to can't be removed.
 */
package weblogic.descriptor;

import java.util.List;

public class BeanRemoveRejectedException extends Exception {
    public BeanRemoveRejectedException(DescriptorBean bean, List references) {
        super(bean + " is still referred to by " + references);
    }
}
