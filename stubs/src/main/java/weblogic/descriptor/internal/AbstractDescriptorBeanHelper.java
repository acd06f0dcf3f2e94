/*
 * Stand-in for the application server's AbstractDescriptorBeanHelper, the base of a generated
 * bean's Helper: array helpers, copying, hashing, and the diff and apply steps of an update.
 * computeDiff fills one BeanUpdateEvent for this helper's bean; computeChildDiff matches children
 * by _getKey() and diffs each matched pair into that child's own event.
 */
package weblogic.descriptor.internal;

import java.lang.reflect.Array;
import java.util.List;
import java.util.Objects;
import java.util.zip.CRC32;

import weblogic.descriptor.BeanUpdateEvent;
import weblogic.descriptor.BeanUpdateEvent.PropertyUpdate;

public abstract class AbstractDescriptorBeanHelper {
    private final AbstractDescriptorBean bean;
    private BeanUpdateEvent event;
    private List<BeanUpdateEvent> events;

    protected AbstractDescriptorBeanHelper(AbstractDescriptorBean bean) {
        this.bean = bean;
    }

    public String getPropertyName(int propertyIndex) {
        return null;
    }

    public int getPropertyIndex(String propertyName) {
        return -1;
    }

    public void _ensureNonNull(Object value) {
        if (value == null) {
            throw new IllegalArgumentException("A null bean can't be added");
        }
    }

    public Object _extendArray(Object[] array, Class componentType, Object element) {
        Object[] extended = (Object[]) Array.newInstance(componentType, array.length + 1);
        System.arraycopy(array, 0, extended, 0, array.length);
        extended[array.length] = element;
        return extended;
    }

    /**
     * Returns the array without the first occurrence of element, or an array of the same length
     * when it holds no such element.
     */
    public Object _removeElement(Object[] array, Class componentType, Object element) {
        for (int i = 0; i < array.length; i++) {
            if (array[i] == element) {
                Object[] shorter = (Object[]) Array.newInstance(componentType, array.length - 1);
                System.arraycopy(array, 0, shorter, 0, i);
                System.arraycopy(array, i + 1, shorter, i, array.length - i - 1);
                return shorter;
            }
        }
        return array;
    }

    public long computeHashValue() {
        return computeHashValue(new CRC32());
    }

    protected long computeHashValue(CRC32 crc) {
        return 0L;
    }

    protected long computeChildHashValue(Object child) {
        return ((AbstractDescriptorBean) child)._getHelper().computeHashValue();
    }

    protected AbstractDescriptorBean createCopy(AbstractDescriptorBean original) {
        return createCopy(original, false);
    }

    /**
     * A new bean of the original's class, filled by the original's Helper.
     */
    protected AbstractDescriptorBean createCopy(AbstractDescriptorBean original, boolean inheritValues) {
        try {
            AbstractDescriptorBean copy = original.getClass().getConstructor().newInstance();
            return original._getHelper().finishCopy(copy, inheritValues, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean copy, boolean inheritValues, List excludeProps) {
        return copy;
    }

    /**
     * Adds to events one event for this helper's bean, when the proposed bean updates it, ahead of
     * the events of its children.
     */
    public void computeUpdates(AbstractDescriptorBean proposed, List<BeanUpdateEvent> events) {
        int position = events.size();
        this.events = events;
        this.event = new BeanUpdateEvent(bean, proposed);
        computeDiff(proposed);
        if (event.getUpdateList().length > 0) {
            events.add(position, event);
        }
    }

    protected void computeDiff(AbstractDescriptorBean other) {
    }

    protected void computeDiff(String propertyName, Object oldValue, Object newValue, boolean b) {
        if (!Objects.equals(oldValue, newValue)) {
            event.addUpdate(new PropertyUpdate(propertyName, PropertyUpdate.CHANGE, isUnset(propertyName), null, null));
        }
    }

    protected void computeChildDiff(String propertyName, Object[] oldChildren, Object[] newChildren, boolean b) {
        for (Object oldChild : oldChildren) {
            if (find(newChildren, oldChild) == null) {
                event.addUpdate(new PropertyUpdate(propertyName, PropertyUpdate.REMOVE, isUnset(propertyName), null, oldChild));
            }
        }
        for (Object newChild : newChildren) {
            AbstractDescriptorBean oldChild = find(oldChildren, newChild);
            if (oldChild == null) {
                event.addUpdate(new PropertyUpdate(propertyName, PropertyUpdate.ADD, isUnset(propertyName), newChild, null));
            } else {
                oldChild._getHelper().computeUpdates((AbstractDescriptorBean) newChild, events);
            }
        }
    }

    private static AbstractDescriptorBean find(Object[] children, Object child) {
        Object key = ((AbstractDescriptorBean) child)._getKey();
        for (Object candidate : children) {
            if (Objects.equals(((AbstractDescriptorBean) candidate)._getKey(), key)) {
                return (AbstractDescriptorBean) candidate;
            }
        }
        return null;
    }

    private boolean isUnset(String propertyName) {
        return !((AbstractDescriptorBean) event.getProposedBean())._isSet(getPropertyIndex(propertyName));
    }

    /**
     * Applies each update of the event to its source bean.
     */
    public void applyUpdates(BeanUpdateEvent event) {
        for (PropertyUpdate update : event.getUpdateList()) {
            applyPropertyUpdate(event, update);
        }
    }

    protected void applyPropertyUpdate(BeanUpdateEvent event, PropertyUpdate update) {
    }

    protected void inferSubTree(Class clazz, Object annotation) {
    }

    protected void inferSubTree(Object[] children, Class clazz, Object annotation) {
    }
}
