/*
 * Stand-in for the application server's BeanUpdateEvent: the updates that a proposed bean makes to
 * a live (source) bean of the same key.
 */
package weblogic.descriptor;

import java.util.ArrayList;
import java.util.List;

public class BeanUpdateEvent {
    private final DescriptorBean sourceBean;
    private final DescriptorBean proposedBean;
    private final List<PropertyUpdate> updates = new ArrayList<PropertyUpdate>();

    public BeanUpdateEvent(DescriptorBean sourceBean, DescriptorBean proposedBean) {
        this.sourceBean = sourceBean;
        this.proposedBean = proposedBean;
    }

    public DescriptorBean getSourceBean() {
        return sourceBean;
    }

    public DescriptorBean getProposedBean() {
        return proposedBean;
    }

    public PropertyUpdate[] getUpdateList() {
        return updates.toArray(new PropertyUpdate[0]);
    }

    public void addUpdate(PropertyUpdate update) {
        updates.add(update);
    }

    public String toString() {
        return "BeanUpdateEvent[" + sourceBean.getClass().getSimpleName() + " " + updates + "]";
    }

    /**
     * One property's update: a change (type 1), an added child (type 2) or a removed child
     * (type 3). An unset update leaves the property unset on the proposed bean.
     */
    public static class PropertyUpdate {
        public static final int CHANGE = 1;
        public static final int ADD = 2;
        public static final int REMOVE = 3;

        private final String propertyName;
        private final int updateType;
        private final boolean unsetUpdate;
        private Object addedObject;
        private final Object removedObject;

        public PropertyUpdate(String propertyName, int updateType, boolean unsetUpdate, Object addedObject,
            Object removedObject) {
            this.propertyName = propertyName;
            this.updateType = updateType;
            this.unsetUpdate = unsetUpdate;
            this.addedObject = addedObject;
            this.removedObject = removedObject;
        }

        public String getPropertyName() {
            return propertyName;
        }

        public int getUpdateType() {
            return updateType;
        }

        public boolean isUnsetUpdate() {
            return unsetUpdate;
        }

        public boolean isDerivedUpdate() {
            return false;
        }

        public Object getAddedObject() {
            return addedObject;
        }

        public void resetAddedObject(Object addedObject) {
            this.addedObject = addedObject;
        }

        public Object getRemovedObject() {
            return removedObject;
        }

        public String toString() {
            return (updateType == ADD ? "add " : updateType == REMOVE ? "remove " : "change ") + propertyName;
        }
    }
}
