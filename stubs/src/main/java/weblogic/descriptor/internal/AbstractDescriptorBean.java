/*
 * Stand-in for the application server's AbstractDescriptorBean, the base of generated descriptor
 * beans: a set flag per property index, the parent bean and the parent's property index, the
 * Helper (made once by _createHelper), the Descriptor of the tree and the update listeners.
 */
package weblogic.descriptor.internal;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import weblogic.descriptor.BeanUpdateListener;
import weblogic.descriptor.Descriptor;
import weblogic.descriptor.DescriptorBean;

public abstract class AbstractDescriptorBean implements DescriptorBean {
    private static final ReferenceManager REFERENCE_MANAGER = new ReferenceManager();

    private final BitSet setFlags = new BitSet();
    private final List<BeanUpdateListener> listeners = new ArrayList<BeanUpdateListener>();
    private AbstractDescriptorBean parent;
    private int parentPropertyIndex = -1;
    private Descriptor descriptor;
    private AbstractDescriptorBeanHelper helper;

    protected AbstractDescriptorBean() {
    }

    protected AbstractDescriptorBean(DescriptorBean parent, int propertyIndex) {
        this.parent = (AbstractDescriptorBean) parent;
        this.parentPropertyIndex = propertyIndex;
    }

    protected abstract AbstractDescriptorBeanHelper _createHelper();

    public abstract Munger.SchemaHelper _getSchemaHelper();

    public AbstractDescriptorBeanHelper _getHelper() {
        if (helper == null) {
            helper = _createHelper();
        }
        return helper;
    }

    public Descriptor getDescriptor() {
        if (descriptor == null && parent != null) {
            return parent.getDescriptor();
        }
        return descriptor;
    }

    /**
     * Makes this bean the root of the given descriptor, or of a new one when it is null.
     */
    protected void _initializeRootBean(Descriptor descriptor) {
        this.descriptor = descriptor == null ? new Descriptor(this) : descriptor;
    }

    public void addBeanUpdateListener(BeanUpdateListener listener) {
        listeners.add(listener);
    }

    public void removeBeanUpdateListener(BeanUpdateListener listener) {
        listeners.remove(listener);
    }

    public List<BeanUpdateListener> getBeanUpdateListeners() {
        return new ArrayList<BeanUpdateListener>(listeners);
    }

    public boolean _isSet(int propertyIndex) {
        return setFlags.get(propertyIndex);
    }

    public boolean _isAnythingSet() {
        return !setFlags.isEmpty();
    }

    protected void _markSet(int propertyIndex, boolean isSet) {
        setFlags.set(propertyIndex, isSet);
    }

    protected void _postSet(int propertyIndex, Object oldValue, Object newValue) {
        _markSet(propertyIndex, true);
    }

    protected void _unSet(int propertyIndex) {
        _markSet(propertyIndex, false);
    }

    public void _conditionalUnset(boolean isUnset, int propertyIndex) {
        if (isUnset) {
            _unSet(propertyIndex);
        }
    }

    public boolean isChildProperty(DescriptorBean parent, int propertyIndex) {
        return this.parent == parent && this.parentPropertyIndex == propertyIndex;
    }

    /**
     * Attaches child to parent under the property index; false when it already is attached there.
     */
    protected boolean _setParent(AbstractDescriptorBean child, AbstractDescriptorBean parent, int propertyIndex) {
        if (child.isChildProperty(parent, propertyIndex)) {
            return false;
        }
        child.parent = parent;
        child.parentPropertyIndex = propertyIndex;
        return true;
    }

    protected void _checkIsPotentialChild(Object child, int propertyIndex) {
        if (!(child instanceof AbstractDescriptorBean)) {
            throw new IllegalArgumentException("Not a descriptor bean: " + child);
        }
    }

    protected ReferenceManager _getReferenceManager() {
        return REFERENCE_MANAGER;
    }

    protected void _postCreate(AbstractDescriptorBean child) {
    }

    protected void _preDestroy(AbstractDescriptorBean child) {
    }

    /**
     * A destroyed child no longer belongs to its parent.
     */
    protected void _markDestroyed(AbstractDescriptorBean child) {
        child.parent = null;
        child.parentPropertyIndex = -1;
    }

    public Object _getKey() {
        return null;
    }

    public void _validate() throws IllegalArgumentException {
    }

    public String _getElementName(int propertyIndex) {
        return null;
    }

    public boolean _isPropertyAKey(Munger.ReaderEventInfo info) {
        return false;
    }

    protected String _getPropertyXpath(String elementName) {
        return elementName;
    }
}
