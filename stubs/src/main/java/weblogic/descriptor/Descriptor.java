/*
 * Stand-in for the application server's Descriptor: holds the root bean of a descriptor tree and
 * runs an update of that tree from a proposed tree in three phases (prepare, then activate or
 * roll back).
 */
package weblogic.descriptor;

import java.util.ArrayList;
import java.util.List;

import weblogic.descriptor.internal.AbstractDescriptorBean;

public class Descriptor {
    private final DescriptorBean rootBean;
    private List<BeanUpdateEvent> events = new ArrayList<BeanUpdateEvent>();
    private List<BeanUpdateEvent> sent = new ArrayList<BeanUpdateEvent>();

    public Descriptor(DescriptorBean rootBean) {
        this.rootBean = rootBean;
    }

    /**
     * Diffs the proposed tree against the live one, unless both hash the same, and sends each bean
     * with updates its event. A rejection is passed up; the caller then rolls back.
     */
    public void prepareUpdate(DescriptorBean proposedRoot) throws BeanUpdateRejectedException {
        AbstractDescriptorBean live = (AbstractDescriptorBean) rootBean;
        AbstractDescriptorBean proposed = (AbstractDescriptorBean) proposedRoot;
        events = new ArrayList<BeanUpdateEvent>();
        sent = new ArrayList<BeanUpdateEvent>();
        if (live._getHelper().computeHashValue() == proposed._getHelper().computeHashValue()) {
            return;
        }
        live._getHelper().computeUpdates(proposed, events);
        for (BeanUpdateEvent event : events) {
            sent.add(event);
            for (BeanUpdateListener listener : listeners(event)) {
                listener.prepareUpdate(event);
            }
        }
    }

    /**
     * Applies each event's updates through its source bean's Helper, then tells that bean's
     * listeners.
     */
    public void activateUpdate() throws BeanUpdateFailedException {
        List<BeanUpdateEvent> toApply = events;
        events = new ArrayList<BeanUpdateEvent>();
        sent = new ArrayList<BeanUpdateEvent>();
        for (BeanUpdateEvent event : toApply) {
            ((AbstractDescriptorBean) event.getSourceBean())._getHelper().applyUpdates(event);
            for (BeanUpdateListener listener : listeners(event)) {
                listener.activateUpdate(event);
            }
        }
    }

    /**
     * Tells the listeners of every event sent to prepare, the rejected one included; applies
     * nothing.
     */
    public void rollbackUpdate() {
        List<BeanUpdateEvent> toRollBack = sent;
        events = new ArrayList<BeanUpdateEvent>();
        sent = new ArrayList<BeanUpdateEvent>();
        for (BeanUpdateEvent event : toRollBack) {
            for (BeanUpdateListener listener : listeners(event)) {
                listener.rollbackUpdate(event);
            }
        }
    }

    private static List<BeanUpdateListener> listeners(BeanUpdateEvent event) {
        return ((AbstractDescriptorBean) event.getSourceBean()).getBeanUpdateListeners();
    }
}
