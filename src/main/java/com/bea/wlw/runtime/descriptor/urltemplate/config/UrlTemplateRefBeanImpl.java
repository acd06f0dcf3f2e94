/*
 * Holds a descriptor bean with two string properties, a key at index 0 and a template name at
 * index 1, and tells the descriptor framework how to read, validate, hash, diff, copy and update
 * them. The setters trim their input, run the legal checks, then pass the old and new values with
 * the index to _postSet. Two static schema helpers map the XML elements "key" and "template-name"
 * onto those same indexes and mark the key as the bean's identity. The nested Helper, built by
 * _createHelper, handles hashing, diffing, update application and copying by property name, using
 * the same numbering.
 */
package com.bea.wlw.runtime.descriptor.urltemplate.config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.CRC32;

import javax.management.InvalidAttributeValueException;

import weblogic.descriptor.BeanUpdateEvent;
import weblogic.descriptor.DescriptorBean;
import weblogic.descriptor.beangen.LegalChecks;
import weblogic.descriptor.internal.AbstractDescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBeanHelper;
import weblogic.descriptor.internal.AbstractSchemaHelper;
import weblogic.descriptor.internal.AbstractSchemaHelper2;
import weblogic.descriptor.internal.Munger;
import weblogic.utils.collections.CombinedIterator;

/**
 * Index 0 means Key and index 1 means TemplateName in every switch below and in all three nested
 * helpers, so changing the numbering in one place without the others would send reads, sets and
 * diffs to the wrong property.
 */
public class UrlTemplateRefBeanImpl extends AbstractDescriptorBean implements UrlTemplateRefBean, Serializable {
    private String _Key;
    private String _TemplateName;
    /**
     * One shared instance, built once in the static initializer, is returned by _getSchemaHelper2
     * for every bean of this class.
     */
    private static SchemaHelper2 _schemaHelper;

    public UrlTemplateRefBeanImpl() {
        // Passing -1 clears both fields to null, so a new bean starts with neither property
        // holding a value.
        _initializeProperty(-1);
    }

    public UrlTemplateRefBeanImpl(DescriptorBean parent, int propertyIndex) {
        // The parent and index place this bean inside its owning descriptor tree before its own
        // fields are cleared.
        super(parent, propertyIndex);
        _initializeProperty(-1);
    }

    public String getKey() {
        return this._Key;
    }

    public boolean isKeySet() {
        return this._isSet(0);
    }

    public void setKey(String key) {
        // Trimming comes before the checks, so " abc " is stored as "abc" and an all-blank value
        // is judged as an empty string; null is left as null for the checks that follow.
        key = (key == null) ? null : key.trim();
        LegalChecks.checkNonEmptyString("Key", key);
        LegalChecks.checkNonNull("Key", key);

        // The previous value is read before the assignment so that _postSet gets both the old and
        // the new value for index 0.
        String _oldVal = this._Key;
        this._Key = key;
        _postSet(0, _oldVal, key);
    }

    public String getTemplateName() {
        return this._TemplateName;
    }

    public boolean isTemplateNameSet() {
        return this._isSet(1);
    }

    public void setTemplateName(String templateName) throws InvalidAttributeValueException {
        templateName = (templateName == null) ? null : templateName.trim();
        LegalChecks.checkNonEmptyString("TemplateName", templateName);
        LegalChecks.checkNonNull("TemplateName", templateName);

        String _oldVal = this._TemplateName;
        this._TemplateName = templateName;
        _postSet(1, _oldVal, templateName);
    }

    /**
     * Key serves as the bean's identity object, which matches _hasKey returning true and
     * SchemaHelper2 listing "key" as its only key element.
     */
    public Object _getKey() {
        return getKey();
    }

    public void _validate() throws IllegalArgumentException {
        super._validate();
        // Both properties are required, so validation fails when either one was never set.
        LegalChecks.checkIsSet("Key", isKeySet());
        LegalChecks.checkIsSet("TemplateName", isTemplateNameSet());
    }

    public boolean _hasKey() {
        return true;
    }

    public boolean _isPropertyAKey(Munger.ReaderEventInfo info) {
        String elementName = info.getElementName();

        // The length is checked before the string is compared, so only a three-character name is
        // ever compared with "key". Any other three-character name falls through to the
        // superclass.
        switch (elementName.length()) {
        case 3:
            if (elementName.equals("key")) {
                return info.compareXpaths(_getPropertyXpath("key"));
            }
        default:
            return super._isPropertyAKey(info);
        }
    }

    /**
     * When _initializeProperty recognises the index, it resets that field to null here and only
     * the set flag is cleared. Indexes it does not know are passed to the superclass.
     */
    protected void _unSet(int _propertyIndex) {
        if (!_initializeProperty(_propertyIndex))
            super._unSet(_propertyIndex);
        else
            _markSet(_propertyIndex, false);
    }

    protected AbstractDescriptorBeanHelper _createHelper() {
        return new Helper(this);
    }

    public boolean _isAnythingSet() {
        return super._isAnythingSet();
    }

    // Resets one property to its default, or every property when the index is negative.
    private boolean _initializeProperty(int propIndex) {
        // With -1 the switch starts at case 0 and falls through, clearing both fields, and the
        // default does not return, so the result is true. Index 1 clears only TemplateName and
        // breaks, which also gives true. An index such as 5 reaches the default and returns false.
        boolean single = (propIndex > -1);
        if (!single) {
            propIndex = 0;
        }
        try {
            switch (propIndex) {
            case 0:
                _Key = null;
                if (single) {
                    break;
                }
            case 1:
                _TemplateName = null;
                if (single) {
                    break;
                }
            default:
                if (single) {
                    return false;
                }
            }

            return true;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw (Error) new AssertionError("Impossible Exception").initCause(e);
        }
    }

    public Munger.SchemaHelper _getSchemaHelper() {
        return new SchemaHelper();
    }

    public String _getElementName(int propIndex) {
        switch (propIndex) {
        case 0:
            return "key";
        case 1:
            return "template-name";
        default:
            return super._getElementName(propIndex);
        }
    }

    protected String getTargetNamespace() {
        return "http://beehive.apache.org/netui/2004/server/url-template-config";
    }

    public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2() {
        return _schemaHelper;
    }

    static {
        _schemaHelper = new SchemaHelper2();
    }

    public static class SchemaHelper2 extends AbstractSchemaHelper2 implements weblogic.descriptor.internal.SchemaHelper {
        public SchemaHelper2() {
        }

        /**
         * This uses the same length-then-equals lookup as _isPropertyAKey. "template-name" has 13
         * characters, so it is compared only when the length is 13, and any name that does not
         * match is passed to the superclass.
         */
        public int getPropertyIndex(String elementName) {
            switch (elementName.length()) {
            case 3:
                if (elementName.equals("key")) {
                    return 0;
                }
                break;
            case 13:
                if (elementName.equals("template-name")) {
                    return 1;
                }
            }

            return super.getPropertyIndex(elementName);
        }

        public weblogic.descriptor.internal.SchemaHelper getSchemaHelper(int propIndex) {
            switch (propIndex) {
            default:
                return super.getSchemaHelper(propIndex);
            }
        }

        public String getElementName(int propIndex) {
            switch (propIndex) {
            case 0:
                return "key";
            case 1:
                return "template-name";
            default:
                return super.getElementName(propIndex);
            }
        }

        public boolean isConfigurable(int propIndex) {
            switch (propIndex) {
            case 0:
                return true;
            case 1:
                return true;
            default:
                return super.isConfigurable(propIndex);
            }
        }

        /**
         * Only index 0 counts as a key, which agrees with the single name returned by
         * getKeyElementNames.
         */
        public boolean isKey(int propIndex) {
            switch (propIndex) {
            case 0:
                return true;
            default:
                return super.isKey(propIndex);
            }
        }

        public boolean hasKey() {
            return true;
        }

        public String[] getKeyElementNames() {
            // Builds the one-element array {"key"}.
            List result = new ArrayList();
            result.add("key");
            return (String[]) result.toArray(new String[0]);
        }
    }

    public static class SchemaHelper extends AbstractSchemaHelper implements Munger.SchemaHelper {
        public SchemaHelper() {
        }

        public int getPropertyIndex(String elementName) {
            switch (elementName.length()) {
            case 3:
                if (elementName.equals("key")) {
                    return 0;
                }
                break;
            case 13:
                if (elementName.equals("template-name")) {
                    return 1;
                }
            }

            return super.getPropertyIndex(elementName);
        }

        /**
         * Neither property repeats, so both are read as single elements.
         */
        public boolean isArray(int propIndex) {
            switch (propIndex) {
            case 0:
                return false;
            case 1:
                return false;
            default:
                return super.isArray(propIndex);
            }
        }

        /**
         * The switch has only a default, so every index is passed to the superclass.
         */
        public boolean isBean(int propIndex) {
            switch (propIndex) {
            default:
                return super.isBean(propIndex);
            }
        }

        public Munger.SchemaHelper getSchemaHelper(int propIndex) {
            switch (propIndex) {
            default:
                return super.getSchemaHelper(propIndex);
            }
        }
    }

    protected static class Helper extends AbstractDescriptorBeanHelper {
        /**
         * The instance whose properties this helper hashes, diffs and copies.
         */
        private UrlTemplateRefBeanImpl bean;

        protected Helper(UrlTemplateRefBeanImpl bean) {
            super(bean);
            this.bean = bean;
        }

        /**
         * These are the Java-style property names "Key" and "TemplateName" used by diffs and
         * updates, not the XML element names.
         */
        public String getPropertyName(int propIndex) {
            switch (propIndex) {
            case 0:
                return "Key";
            case 1:
                return "TemplateName";
            default:
                return super.getPropertyName(propIndex);
            }
        }

        public int getPropertyIndex(String propName) {
            if (propName.equals("Key")) {
                return 0;
            } else if (propName.equals("TemplateName")) {
                return 1;
            } else {
                return super.getPropertyIndex(propName);
            }
        }

        public Iterator getChildren() {
            // The list of iterators is empty, so the combined iterator yields no children.
            List iterators = new ArrayList();
            return new CombinedIterator(iterators);
        }

        /**
         * A base hash of 0 is left out of the buffer. With Key "a" and TemplateName "b" both set,
         * the buffer is "KeyaTemplateNameb". The name prefixes keep Key "x" apart from
         * TemplateName "x", and unset properties add nothing. The bytes come from getBytes() with
         * no argument, so they use the platform's default charset.
         */
        protected long computeHashValue(CRC32 crc) {
            try {
                StringBuffer buf = new StringBuffer();
                long hashValue = super.computeHashValue(crc);
                if (hashValue != 0L) {
                    buf.append(String.valueOf(hashValue));
                }

                if (this.bean.isKeySet()) {
                    buf.append("Key");
                    buf.append(String.valueOf(this.bean.getKey()));
                }

                if (this.bean.isTemplateNameSet()) {
                    buf.append("TemplateName");
                    buf.append(String.valueOf(this.bean.getTemplateName()));
                }

                crc.update(buf.toString().getBytes());
                return crc.getValue();
            } catch (Exception e) {
                throw (Error) new AssertionError("Impossible Exception").initCause(e);
            }
        }

        /**
         * Each property is compared by name with the proposed bean's value. Any exception,
         * including a failed cast, comes out as an AssertionError.
         */
        protected void computeDiff(AbstractDescriptorBean proposedBean) {
            try {
                super.computeDiff(proposedBean);
                UrlTemplateRefBeanImpl proposed = (UrlTemplateRefBeanImpl) proposedBean;
                this.computeDiff("Key", this.bean.getKey(), proposed.getKey(), true);
                this.computeDiff("TemplateName", this.bean.getTemplateName(), proposed.getTemplateName(), true);
            } catch (Exception e) {
                throw (Error) new AssertionError("Impossible Exception").initCause(e);
            }
        }

        protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update) {
            try {
                UrlTemplateRefBeanImpl original = (UrlTemplateRefBeanImpl) event.getSourceBean();
                UrlTemplateRefBeanImpl proposed = (UrlTemplateRefBeanImpl) event.getProposedBean();
                String prop = update.getPropertyName();
                // Derived updates are ignored, so only direct updates copy a value across.
                if (!update.isDerivedUpdate()) {
                    if (!prop.equals("Key")) {
                        if (prop.equals("TemplateName")) {
                            // The value goes through the setter first, so it is trimmed and
                            // checked again. _conditionalUnset then clears the set flag for index
                            // 1 when the update is an unset.
                            original.setTemplateName(proposed.getTemplateName());
                            original._conditionalUnset(update.isUnsetUpdate(), 1);
                        } else {
                            super.applyPropertyUpdate(event, update);
                        }
                    } else {
                        // Follows the same two steps as TemplateName, but for index 0.
                        original.setKey(proposed.getKey());
                        original._conditionalUnset(update.isUnsetUpdate(), 0);
                    }
                }
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw (Error) new AssertionError("Impossible Exception").initCause(e);
            }
        }

        protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean initialCopy, boolean includeObsolete, List excludeProps) {
            try {
                UrlTemplateRefBeanImpl copy = (UrlTemplateRefBeanImpl) initialCopy;
                super.finishCopy(copy, includeObsolete, excludeProps);
                // A property is copied only when it is set and not named in excludeProps, and a
                // null excludeProps excludes nothing. Because the copy goes through the setters,
                // each value is trimmed and checked again.
                if ((excludeProps == null || !excludeProps.contains("Key")) && this.bean.isKeySet()) {
                    copy.setKey(this.bean.getKey());
                }

                if ((excludeProps == null || !excludeProps.contains("TemplateName")) && this.bean.isTemplateNameSet()) {
                    copy.setTemplateName(this.bean.getTemplateName());
                }

                return copy;
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw (Error) new AssertionError("Impossible Exception").initCause(e);
            }
        }

        protected void inferSubTree(Class clazz, Object annotation) {
            // Adds nothing to the superclass behaviour, which fits a bean that has no child beans.
            super.inferSubTree(clazz, annotation);
        }
    }
}
