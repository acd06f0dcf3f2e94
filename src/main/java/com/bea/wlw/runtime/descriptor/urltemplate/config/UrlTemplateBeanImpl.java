/*
 * Holds one URL template entry with three properties, each with a fixed index: Name is 0, Value is
 * 1 and IgnoreVerify is 2. Name is the bean's key. Setters trim and check strings, then record
 * each change under its index; the _isSet flags track explicit assignment, not non-null values.
 * The two schema helpers map XML element names such as "ignore-verify" to those indices. The
 * Helper class uses the same indices and property names to hash, diff, copy and apply updates.
 */
package com.bea.wlw.runtime.descriptor.urltemplate.config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.CRC32;

import weblogic.descriptor.BeanUpdateEvent;
import weblogic.descriptor.DescriptorBean;
import weblogic.descriptor.beangen.LegalChecks;
import weblogic.descriptor.internal.AbstractDescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBeanHelper;
import weblogic.descriptor.internal.AbstractSchemaHelper;
import weblogic.descriptor.internal.AbstractSchemaHelper2;
import weblogic.descriptor.internal.Munger;
import weblogic.utils.collections.CombinedIterator;

public class UrlTemplateBeanImpl extends AbstractDescriptorBean implements UrlTemplateBean, Serializable {

    /**
     * Defaults are false, null and null. Both constructors set them through _initializeProperty.
     */
    private boolean _IgnoreVerify;
    private String _Name;
    private String _Value;
    /**
     * One shared instance is returned by _getSchemaHelper2. _getSchemaHelper, by contrast, builds
     * a new helper on every call.
     */
    private static UrlTemplateBeanImpl.SchemaHelper2 _schemaHelper = new UrlTemplateBeanImpl.SchemaHelper2();

    public UrlTemplateBeanImpl() {
        // An index of -1 resets all three properties, not a single one.
        this._initializeProperty(-1);
    }

    public UrlTemplateBeanImpl(DescriptorBean parentBean, int propertyIndex) {
        super(parentBean, propertyIndex);
        this._initializeProperty(-1);
    }

    public String getName() {
        return this._Name;
    }

    public boolean isNameSet() {
        // Reports whether Name was explicitly set. A bean can hold a value while this still
        // reports false, for example after _unSet.
        return this._isSet(0);
    }

    public void setName(String name) {
        // Trimming comes first, so a whitespace-only name reaches the checks as an empty string.
        name = name == null ? null : name.trim();
        LegalChecks.checkNonEmptyString("Name", name);
        LegalChecks.checkNonNull("Name", name);
        String oldName = this._Name;
        this._Name = name;
        // Records the change under index 0, the same index that isNameSet, _unSet and the schema
        // helpers use for Name.
        this._postSet(0, oldName, name);
    }

    public String getValue() {
        return this._Value;
    }

    public boolean isValueSet() {
        return this._isSet(1);
    }

    public void setValue(String value) {
        // Value follows the same trim-then-check order as Name.
        value = value == null ? null : value.trim();
        LegalChecks.checkNonEmptyString("Value", value);
        LegalChecks.checkNonNull("Value", value);
        String oldValue = this._Value;
        this._Value = value;
        this._postSet(1, oldValue, value);
    }

    public boolean getIgnoreVerify() {
        return this._IgnoreVerify;
    }

    public boolean isIgnoreVerifySet() {
        return this._isSet(2);
    }

    public void setIgnoreVerify(boolean ignoreVerify) {
        boolean oldIgnoreVerify = this._IgnoreVerify;
        this._IgnoreVerify = ignoreVerify;
        // A boolean needs no legality check. Setting it still marks index 2 as set.
        this._postSet(2, oldIgnoreVerify, ignoreVerify);
    }

    public Object _getKey() {
        // Because Name is the key, sibling templates are told apart by name. setName therefore
        // refuses empty names.
        return this.getName();
    }

    public void _validate() throws IllegalArgumentException {
        super._validate();
        // Only Name and Value are required. IgnoreVerify may stay unset and keeps its default of
        // false.
        LegalChecks.checkIsSet("Name", this.isNameSet());
        LegalChecks.checkIsSet("Value", this.isValueSet());
    }

    public boolean _hasKey() {
        return true;
    }

    public boolean _isPropertyAKey(Munger.ReaderEventInfo info) {
        String elementName = info.getElementName();
        // The length switch filters quickly before the string compare. Only a four-character
        // "name" element whose XPath matches this bean's name property counts as the key here.
        switch(elementName.length()) {
            case 4:
                return elementName.equals("name") ? info.compareXpaths(this._getPropertyXpath("name")) : super._isPropertyAKey(info);
            default:
                return super._isPropertyAKey(info);
        }
    }

    protected void _unSet(int propertyIndex) {
        // For indices 0 to 2, the property is reset to its default and its set flag is cleared.
        // Any other index is handled by the superclass.
        if (!this._initializeProperty(propertyIndex)) {
            super._unSet(propertyIndex);
        } else {
            this._markSet(propertyIndex, false);
        }
    }

    protected AbstractDescriptorBeanHelper _createHelper() {
        return new UrlTemplateBeanImpl.Helper(this);
    }

    public boolean _isAnythingSet() {
        return super._isAnythingSet();
    }

    // Resets one property to its default, or all of them when the index is negative.
    private boolean _initializeProperty(int propertyIndex) {
        // For example, index 1 resets only Value and returns true. Index -1 starts at case 2 and
        // falls through 0 and 1, resetting all three, then reaches default and returns true. Index
        // 5 goes straight to default and returns false.
        boolean single = propertyIndex > -1;
        if (!single) {
            propertyIndex = 2;
        }

        try {
            switch(propertyIndex) {
                case 2:
                    this._IgnoreVerify = false;
                    if (single) {
                        return true;
                    }
                case 0:
                    this._Name = null;
                    if (single) {
                        return true;
                    }
                case 1:
                    this._Value = null;
                    if (single) {
                        return true;
                    }
                default:
                    if (single) {
                        return false;
                    } else {
                        return true;
                    }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            // Any checked exception is turned into an AssertionError, so callers never need to
            // declare one.
            throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
        }
    }

    public Munger.SchemaHelper _getSchemaHelper() {
        return new UrlTemplateBeanImpl.SchemaHelper();
    }

    public String _getElementName(int propertyIndex) {
        switch(propertyIndex) {
            case 0:
                return "name";
            case 1:
                return "value";
            case 2:
                return "ignore-verify";
            default:
                return super._getElementName(propertyIndex);
        }
    }

    protected String getTargetNamespace() {
        // The XML namespace under which these elements are read and written.
        return "http://beehive.apache.org/netui/2004/server/url-template-config";
    }

    public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2() {
        return _schemaHelper;
    }

    public static class SchemaHelper2 extends AbstractSchemaHelper2 implements weblogic.descriptor.internal.SchemaHelper {
        public int getPropertyIndex(String elementName) {
            // Switches on length first, so "name" (4), "value" (5) and "ignore-verify" (13) each
            // cost one equals call. Any other name falls through to the superclass.
            switch(elementName.length()) {
                case 4:
                    if (elementName.equals("name")) {
                        return 0;
                    }
                    break;
                case 5:
                    if (elementName.equals("value")) {
                        return 1;
                    }
                    break;
                case 13:
                    if (elementName.equals("ignore-verify")) {
                        return 2;
                    }
                    break;
            }

            return super.getPropertyIndex(elementName);
        }

        /**
         * No property of this bean is a nested bean, so every index defers to the superclass.
         */
        public weblogic.descriptor.internal.SchemaHelper getSchemaHelper(int propertyIndex) {
            switch(propertyIndex) {
                default:
                    return super.getSchemaHelper(propertyIndex);
            }
        }

        public String getElementName(int propertyIndex) {
            switch(propertyIndex) {
                case 0:
                    return "name";
                case 1:
                    return "value";
                case 2:
                    return "ignore-verify";
                default:
                    return super.getElementName(propertyIndex);
            }
        }

        /**
         * All three properties are configurable.
         */
        public boolean isConfigurable(int propertyIndex) {
            switch(propertyIndex) {
                case 0:
                    return true;
                case 1:
                    return true;
                case 2:
                    return true;
                default:
                    return super.isConfigurable(propertyIndex);
            }
        }

        public boolean isKey(int propertyIndex) {
            switch(propertyIndex) {
                case 0:
                    return true;
                default:
                    return super.isKey(propertyIndex);
            }
        }

        public boolean hasKey() {
            return true;
        }

        /**
         * The only key element is "name", which matches isKey(0) and _getKey.
         */
        public String[] getKeyElementNames() {
            ArrayList keyNames = new ArrayList();
            keyNames.add("name");
            return (String[])keyNames.toArray(new String[0]);
        }
    }

    public static class SchemaHelper extends AbstractSchemaHelper implements Munger.SchemaHelper {
        public int getPropertyIndex(String elementName) {
            switch(elementName.length()) {
                case 4:
                    if (elementName.equals("name")) {
                        return 0;
                    }
                    break;
                case 5:
                    if (elementName.equals("value")) {
                        return 1;
                    }
                    break;
                case 13:
                    if (elementName.equals("ignore-verify")) {
                        return 2;
                    }
                    break;
            }

            return super.getPropertyIndex(elementName);
        }

        /**
         * All three properties are single values, not arrays.
         */
        public boolean isArray(int propertyIndex) {
            switch(propertyIndex) {
                case 0:
                    return false;
                case 1:
                    return false;
                case 2:
                    return false;
                default:
                    return super.isArray(propertyIndex);
            }
        }

        public boolean isBean(int propertyIndex) {
            switch(propertyIndex) {
                default:
                    return super.isBean(propertyIndex);
            }
        }

        public Munger.SchemaHelper getSchemaHelper(int propertyIndex) {
            switch(propertyIndex) {
                default:
                    return super.getSchemaHelper(propertyIndex);
            }
        }
    }

    protected static class Helper extends AbstractDescriptorBeanHelper {
        private UrlTemplateBeanImpl bean;

        protected Helper(UrlTemplateBeanImpl bean) {
            super(bean);
            this.bean = bean;
        }

        public String getPropertyName(int propertyIndex) {
            switch(propertyIndex) {
                case 0:
                    return "Name";
                case 1:
                    return "Value";
                case 2:
                    return "IgnoreVerify";
                default:
                    return super.getPropertyName(propertyIndex);
            }
        }

        /**
         * Property names here are the capitalised Java names ("Name"), not XML element names
         * ("name").
         */
        public int getPropertyIndex(String propertyName) {
            if (propertyName.equals("IgnoreVerify")) {
                return 2;
            } else if (propertyName.equals("Name")) {
                return 0;
            } else {
                return propertyName.equals("Value") ? 1 : super.getPropertyIndex(propertyName);
            }
        }

        public Iterator getChildren() {
            // This bean has no child beans, so the iterator is always empty.
            ArrayList children = new ArrayList();
            return new CombinedIterator(children);
        }

        protected long computeHashValue(CRC32 crc) {
            try {
                StringBuffer buffer = new StringBuffer();
                // The parent's hash becomes part of the text only when it is nonzero.
                long hashValue = super.computeHashValue(crc);
                if (hashValue != 0L) {
                    buffer.append(String.valueOf(hashValue));
                }

                // Only set properties are included, always in the order IgnoreVerify, Name, Value.
                // For example, with only Name set to "a", the CRC is computed over the bytes of
                // "Namea". The bytes use the platform default charset.
                if (this.bean.isIgnoreVerifySet()) {
                    buffer.append("IgnoreVerify");
                    buffer.append(String.valueOf(this.bean.getIgnoreVerify()));
                }

                if (this.bean.isNameSet()) {
                    buffer.append("Name");
                    buffer.append(String.valueOf(this.bean.getName()));
                }

                if (this.bean.isValueSet()) {
                    buffer.append("Value");
                    buffer.append(String.valueOf(this.bean.getValue()));
                }

                crc.update(buffer.toString().getBytes());
                return crc.getValue();
            } catch (Exception e) {
                throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
            }
        }

        protected void computeDiff(AbstractDescriptorBean other) {
            try {
                super.computeDiff(other);
                UrlTemplateBeanImpl otherBean = (UrlTemplateBeanImpl)other;
                // Compares the three properties one by one. The true argument is passed the same
                // way for each property.
                this.computeDiff("IgnoreVerify", this.bean.getIgnoreVerify(), otherBean.getIgnoreVerify(), true);
                this.computeDiff("Name", this.bean.getName(), otherBean.getName(), true);
                this.computeDiff("Value", this.bean.getValue(), otherBean.getValue(), true);
            } catch (Exception e) {
                throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
            }
        }

        protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update) {
            try {
                UrlTemplateBeanImpl sourceBean = (UrlTemplateBeanImpl)event.getSourceBean();
                UrlTemplateBeanImpl proposedBean = (UrlTemplateBeanImpl)event.getProposedBean();
                String propertyName = update.getPropertyName();
                // Derived updates are skipped, so only direct property changes are copied.
                if (update.isDerivedUpdate()) {
                    return;
                }

                if (propertyName.equals("IgnoreVerify")) {
                    // Copying sets the flag for index 2 as set. _conditionalUnset then clears it
                    // when the update is an unset, so the order of these two calls matters.
                    sourceBean.setIgnoreVerify(proposedBean.getIgnoreVerify());
                    sourceBean._conditionalUnset(update.isUnsetUpdate(), 2);
                } else if (propertyName.equals("Name")) {
                    sourceBean.setName(proposedBean.getName());
                    sourceBean._conditionalUnset(update.isUnsetUpdate(), 0);
                } else if (propertyName.equals("Value")) {
                    sourceBean.setValue(proposedBean.getValue());
                    sourceBean._conditionalUnset(update.isUnsetUpdate(), 1);
                } else {
                    // Names other than the three known properties are handled by the superclass.
                    super.applyPropertyUpdate(event, update);
                }

            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
            }
        }

        protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean target, boolean deepCopy, List excludedProperties) {
            try {
                UrlTemplateBeanImpl copy = (UrlTemplateBeanImpl)target;
                super.finishCopy(copy, deepCopy, excludedProperties);
                // A property is copied only if it is set and not excluded; a null list excludes
                // nothing. Properties left unset keep the copy's defaults and stay unset there.
                if ((excludedProperties == null || !excludedProperties.contains("IgnoreVerify")) && this.bean.isIgnoreVerifySet()) {
                    copy.setIgnoreVerify(this.bean.getIgnoreVerify());
                }

                if ((excludedProperties == null || !excludedProperties.contains("Name")) && this.bean.isNameSet()) {
                    copy.setName(this.bean.getName());
                }

                if ((excludedProperties == null || !excludedProperties.contains("Value")) && this.bean.isValueSet()) {
                    copy.setValue(this.bean.getValue());
                }

                return copy;
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
            }
        }

        protected void inferSubTree(Class beanClass, Object annotation) {
            super.inferSubTree(beanClass, annotation);
        }
    }
}
