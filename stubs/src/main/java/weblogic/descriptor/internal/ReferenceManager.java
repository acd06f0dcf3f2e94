/*
 * Stand-in for the application server's reference manager of a descriptor tree. No bean here has
 * a reference property, so it records no references.
 */
package weblogic.descriptor.internal;

import java.util.Collections;
import java.util.List;

public class ReferenceManager {
    public void registerBean(AbstractDescriptorBean bean, boolean isReference) {
    }

    public void unregisterBean(AbstractDescriptorBean bean) {
    }

    public List getResolvedReferences(AbstractDescriptorBean bean) {
        return Collections.EMPTY_LIST;
    }
}
