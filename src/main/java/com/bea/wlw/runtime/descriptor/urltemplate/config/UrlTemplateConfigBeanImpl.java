package com.bea.wlw.runtime.descriptor.urltemplate.config;

import java.io.Serializable;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.CRC32;

import javax.management.InvalidAttributeValueException;

import weblogic.descriptor.BeanRemoveRejectedException;
import weblogic.descriptor.BeanUpdateEvent;
import weblogic.descriptor.DescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBeanHelper;
import weblogic.descriptor.internal.AbstractSchemaHelper;
import weblogic.descriptor.internal.AbstractSchemaHelper2;
import weblogic.descriptor.internal.Munger;
import weblogic.utils.collections.ArrayIterator;
import weblogic.utils.collections.CombinedIterator;

/**
 * Descriptor bean for the url-template-config element. Property index 0 is the url-template array,
 * 1 is the url-template-ref-group array and 2 is the validation state, which is kept by the
 * customizer. Every switch in this class and its helpers uses these same numbers, so they must
 * stay in step.
 */
public class UrlTemplateConfigBeanImpl extends AbstractDescriptorBean implements UrlTemplateConfigBean, Serializable {
   private UrlTemplateRefGroupBean[] _UrlTemplateRefGroups;
   private UrlTemplateBean[] _UrlTemplates;
   private UrlTemplateValidationState _ValidationState;
   private UrlTemplateConfigCustomizer _customizer;
   private static SchemaHelper2 _schemaHelper;

   /**
    * This builds a root bean. A checked exception from the customizer is rethrown as
    * UndeclaredThrowableException, and runtime exceptions pass through unchanged.
    */
   public UrlTemplateConfigBeanImpl() {
      this._initializeRootBean(this.getDescriptor());

      try {
         this._customizer = new UrlTemplateConfigCustomizer(this);
      } catch (Exception e) {
         if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         }

         throw new UndeclaredThrowableException(e);
      }

      // This must run after the customizer is created, because resetting property 2 calls into the
      // customizer.
      this._initializeProperty(-1);
   }

   /**
    * This builds a child bean attached to parent under the given property index and is otherwise
    * set up the same way as the root constructor.
    */
   public UrlTemplateConfigBeanImpl(DescriptorBean parent, int propertyIndex) {
      super(parent, propertyIndex);
      this._initializeRootBean(this.getDescriptor());

      try {
         this._customizer = new UrlTemplateConfigCustomizer(this);
      } catch (Exception e) {
         if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         }

         throw new UndeclaredThrowableException(e);
      }

      this._initializeProperty(-1);
   }

   /**
    * The template must be non-null, and one already held under property 0 is ignored. When the
    * property is unset, the array starts fresh with just this template instead of extending the
    * empty default.
    */
   public void addUrlTemplate(UrlTemplateBean template) {
      this._getHelper()._ensureNonNull(template);
      if (!((AbstractDescriptorBean)template).isChildProperty(this, 0)) {
         UrlTemplateBean[] templates;
         if (this._isSet(0)) {
            templates = (UrlTemplateBean[])this._getHelper()._extendArray(this.getUrlTemplates(), UrlTemplateBean.class, template);
         } else {
            templates = new UrlTemplateBean[]{template};
         }

         try {
            this.setUrlTemplates(templates);
         } catch (Exception e) {
            if (e instanceof RuntimeException) {
               throw (RuntimeException)e;
            } else {
               throw new UndeclaredThrowableException(e);
            }
         }
      }
   }

   public UrlTemplateBean[] getUrlTemplates() {
      return this._UrlTemplates;
   }

   public boolean isUrlTemplatesSet() {
      return this._isSet(0);
   }

   public void removeUrlTemplate(UrlTemplateBean template) {
      this.destroyUrlTemplate(template);
   }

   /**
    * A null array is stored as an empty one. Only children that _setParent newly attaches are
    * registered and get _postCreate. The array itself is stored as given, and the previous array
    * is passed to _postSet along with the new one.
    */
   public void setUrlTemplates(UrlTemplateBean[] templates) throws InvalidAttributeValueException {
      if (templates == null) {
         templates = new UrlTemplateBeanImpl[0];
      }

      for(int i = 0; i < templates.length; ++i) {
         AbstractDescriptorBean child = (AbstractDescriptorBean)templates[i];
         if (this._setParent(child, this, 0)) {
            this._getReferenceManager().registerBean(child, false);
            this._postCreate(child);
         }
      }

      UrlTemplateBean[] oldTemplates = this._UrlTemplates;
      this._UrlTemplates = templates;
      this._postSet(0, oldTemplates, templates);
   }

   /**
    * This is a linear scan that returns the first template with an equal name, or null when none
    * matches or name is null. Every element must be a UrlTemplateBeanImpl with a non-null name, or
    * this throws.
    */
   public UrlTemplateBean lookupUrlTemplate(String name) {
      UrlTemplateBean[] templates = this._UrlTemplates;
      int index = 0;
      int length = templates.length;

      while(true) {
         while(index < length) {
            UrlTemplateBeanImpl template = (UrlTemplateBeanImpl)templates[index];
            String templateName = template.getName();
            if (!templateName.equals(name)) {
               ++index;
            } else {
               return template;
            }
         }

         return null;
      }
   }

   public void destroyUrlTemplate(UrlTemplateBean template) {
      try {
         this._checkIsPotentialChild(template, 0);
         UrlTemplateBean[] templates = this.getUrlTemplates();
         UrlTemplateBean[] remaining = (UrlTemplateBean[])this._getHelper()._removeElement(templates, UrlTemplateBean.class, template);
         // If _removeElement returns an array of the same length, the template was not held by
         // this bean and the call does nothing.
         if (templates.length == remaining.length) {
            return;
         }

         // This runs before the reference check, so a removal rejected below has already passed
         // through _preDestroy.
         this._preDestroy((AbstractDescriptorBean)template);

         try {
            AbstractDescriptorBean child = (AbstractDescriptorBean)template;
            if (child != null) {
               // A child that other beans still resolve references to cannot be removed. The array
               // is left unchanged and BeanRemoveRejectedException is raised.
               List references = this._getReferenceManager().getResolvedReferences(child);
               if (references != null && references.size() > 0) {
                  throw new BeanRemoveRejectedException(child, references);
               }

               this._getReferenceManager().unregisterBean(child);
               this._markDestroyed(child);
               // Unregistering and marking the child destroyed happen before setUrlTemplates
               // stores the shorter array and reports the change.
               this.setUrlTemplates(remaining);
               return;
            }
         } catch (Exception e) {
            if (e instanceof RuntimeException) {
               throw (RuntimeException)e;
            }

            throw new UndeclaredThrowableException(e);
         }

      } catch (Exception e) {
         if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         }

         throw new UndeclaredThrowableException(e);
      }
   }

   /**
    * The template is created with this bean as parent and index -1, and it is named before it is
    * added, so lookupUrlTemplate can find it once the add completes. Checked exceptions come back
    * as UndeclaredThrowableException.
    */
   public UrlTemplateBean createUrlTemplate(String name) {
      UrlTemplateBeanImpl template = new UrlTemplateBeanImpl(this, -1);

      try {
         template.setName(name);
         this.addUrlTemplate(template);
         return template;
      } catch (Exception e) {
         if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else {
            throw new UndeclaredThrowableException(e);
         }
      }
   }

   public void addUrlTemplateRefGroup(UrlTemplateRefGroupBean group) {
      this._getHelper()._ensureNonNull(group);
      if (!((AbstractDescriptorBean)group).isChildProperty(this, 1)) {
         UrlTemplateRefGroupBean[] groups;
         if (this._isSet(1)) {
            groups = (UrlTemplateRefGroupBean[])this._getHelper()._extendArray(this.getUrlTemplateRefGroups(), UrlTemplateRefGroupBean.class, group);
         } else {
            groups = new UrlTemplateRefGroupBean[]{group};
         }

         try {
            this.setUrlTemplateRefGroups(groups);
         } catch (Exception e) {
            if (e instanceof RuntimeException) {
               throw (RuntimeException)e;
            } else {
               throw new UndeclaredThrowableException(e);
            }
         }
      }
   }

   public UrlTemplateRefGroupBean[] getUrlTemplateRefGroups() {
      return this._UrlTemplateRefGroups;
   }

   public boolean isUrlTemplateRefGroupsSet() {
      return this._isSet(1);
   }

   public void removeUrlTemplateRefGroup(UrlTemplateRefGroupBean group) {
      this.destroyUrlTemplateRefGroup(group);
   }

   public void setUrlTemplateRefGroups(UrlTemplateRefGroupBean[] groups) throws InvalidAttributeValueException {
      if (groups == null) {
         groups = new UrlTemplateRefGroupBeanImpl[0];
      }

      for(int i = 0; i < groups.length; ++i) {
         AbstractDescriptorBean child = (AbstractDescriptorBean)groups[i];
         if (this._setParent(child, this, 1)) {
            this._getReferenceManager().registerBean(child, false);
            this._postCreate(child);
         }
      }

      UrlTemplateRefGroupBean[] oldGroups = this._UrlTemplateRefGroups;
      this._UrlTemplateRefGroups = groups;
      this._postSet(1, oldGroups, groups);
   }

   public UrlTemplateRefGroupBean lookupUrlTemplateRefGroup(String name) {
      UrlTemplateRefGroupBean[] groups = this._UrlTemplateRefGroups;
      int index = 0;
      int length = groups.length;

      while(true) {
         while(index < length) {
            UrlTemplateRefGroupBeanImpl group = (UrlTemplateRefGroupBeanImpl)groups[index];
            String groupName = group.getName();
            if (!groupName.equals(name)) {
               ++index;
            } else {
               return group;
            }
         }

         return null;
      }
   }

   /**
    * This follows the same removal rules as destroyUrlTemplate, for property 1.
    */
   public void destroyUrlTemplateRefGroup(UrlTemplateRefGroupBean group) {
      try {
         this._checkIsPotentialChild(group, 1);
         UrlTemplateRefGroupBean[] groups = this.getUrlTemplateRefGroups();
         UrlTemplateRefGroupBean[] remaining = (UrlTemplateRefGroupBean[])this._getHelper()._removeElement(groups, UrlTemplateRefGroupBean.class, group);
         if (groups.length == remaining.length) {
            return;
         }

         this._preDestroy((AbstractDescriptorBean)group);

         try {
            AbstractDescriptorBean child = (AbstractDescriptorBean)group;
            if (child != null) {
               List references = this._getReferenceManager().getResolvedReferences(child);
               if (references != null && references.size() > 0) {
                  throw new BeanRemoveRejectedException(child, references);
               }

               this._getReferenceManager().unregisterBean(child);
               this._markDestroyed(child);
               this.setUrlTemplateRefGroups(remaining);
               return;
            }
         } catch (Exception e) {
            if (e instanceof RuntimeException) {
               throw (RuntimeException)e;
            }

            throw new UndeclaredThrowableException(e);
         }

      } catch (Exception e) {
         if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         }

         throw new UndeclaredThrowableException(e);
      }
   }

   public UrlTemplateRefGroupBean createUrlTemplateRefGroup(String name) {
      UrlTemplateRefGroupBeanImpl group = new UrlTemplateRefGroupBeanImpl(this, -1);

      try {
         group.setName(name);
         this.addUrlTemplateRefGroup(group);
         return group;
      } catch (Exception e) {
         if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else {
            throw new UndeclaredThrowableException(e);
         }
      }
   }

   /**
    * The value is held by the customizer, not by this bean's fields.
    */
   public UrlTemplateValidationState getValidationState() {
      return this._customizer.getValidationState();
   }

   /**
    * The set flag is tracked by this bean apart from the value held in the customizer.
    */
   public boolean isValidationStateSet() {
      return this._isSet(2);
   }

   /**
    * The old state is read before the customizer changes it, so _postSet gets both the previous
    * and the new value.
    */
   public void setValidationState(UrlTemplateValidationState state) {
      UrlTemplateValidationState oldState = this.getValidationState();
      this._customizer.setValidationState(state);
      this._postSet(2, oldState, state);
   }

   public Object _getKey() {
      return super._getKey();
   }

   public void _validate() throws IllegalArgumentException {
      super._validate();
   }

   /**
    * A property this class knows is put back to its empty default and only its set flag is
    * cleared. Any other index is left to the superclass.
    */
   protected void _unSet(int propertyIndex) {
      if (!this._initializeProperty(propertyIndex)) {
         super._unSet(propertyIndex);
      } else {
         this._markSet(propertyIndex, false);
      }

   }

   protected AbstractDescriptorBeanHelper _createHelper() {
      return new Helper(this);
   }

   public boolean _isAnythingSet() {
      return super._isAnythingSet();
   }

   /**
    * Resets one property to its default, or every property when given -1. A negative index is
    * changed to 1 so the fall-through below starts at the first case and covers 1, 0 and 2.
    * Returns true when a known single index was reset, false for an index this class does not own,
    * and true after a full reset.
    */
   private boolean _initializeProperty(int propertyIndex) {
      boolean single = propertyIndex > -1;
      if (!single) {
         propertyIndex = 1;
      }

      try {
         // Without a specific index, the cases fall through to initialize every property.
         switch (propertyIndex) {
            case 1:
               this._UrlTemplateRefGroups = new UrlTemplateRefGroupBeanImpl[0];
               if (single) {
                  return true;
               }
            case 0:
               this._UrlTemplates = new UrlTemplateBeanImpl[0];
               if (single) {
                  return true;
               }
            case 2:
               this._customizer.setValidationState(null);
               if (single) {
                  return true;
               }
               break;
         }

         return !single;
      } catch (RuntimeException e) {
         throw e;
      } catch (Exception e) {
         throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
      }
   }

   public Munger.SchemaHelper _getSchemaHelper() {
      return new SchemaHelper();
   }

   public String _getElementName(int propertyIndex) {
      switch (propertyIndex) {
         case 0:
            return "url-template";
         case 1:
            return "url-template-ref-group";
         case 2:
            return "validation-state";
         default:
            return super._getElementName(propertyIndex);
      }
   }

   protected String getTargetNamespace() {
      return "http://beehive.apache.org/netui/2004/server/url-template-config";
   }

   /**
    * One SchemaHelper2 instance is shared by all beans of this class, while _getSchemaHelper
    * builds a new helper on each call.
    */
   public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2() {
      return _schemaHelper;
   }

   static {
      _schemaHelper = new SchemaHelper2();
   }

   public static class SchemaHelper2 extends AbstractSchemaHelper2 implements weblogic.descriptor.internal.SchemaHelper {
      public int getPropertyIndex(String elementName) {
         // Switching on the length first narrows the string compare to one candidate: 12 is
         // "url-template", 16 is "validation-state" and 22 is "url-template-ref-group". Other
         // names go to the superclass.
         switch (elementName.length()) {
            case 12:
               if (elementName.equals("url-template")) {
                  return 0;
               }
               break;
            case 16:
               if (elementName.equals("validation-state")) {
                  return 2;
               }
               break;
            case 22:
               if (elementName.equals("url-template-ref-group")) {
                  return 1;
               }
         }

         return super.getPropertyIndex(elementName);
      }

      public weblogic.descriptor.internal.SchemaHelper getSchemaHelper(int propertyIndex) {
         switch (propertyIndex) {
            case 0:
               return new UrlTemplateBeanImpl.SchemaHelper2();
            case 1:
               return new UrlTemplateRefGroupBeanImpl.SchemaHelper2();
            default:
               return super.getSchemaHelper(propertyIndex);
         }
      }

      public String getRootElementName() {
         return "url-template-config";
      }

      public String getElementName(int propertyIndex) {
         switch (propertyIndex) {
            case 0:
               return "url-template";
            case 1:
               return "url-template-ref-group";
            case 2:
               return "validation-state";
            default:
               return super.getElementName(propertyIndex);
         }
      }

      /**
       * Only the two child arrays are arrays of beans. Index 2 is a single value.
       */
      public boolean isArray(int propertyIndex) {
         switch (propertyIndex) {
            case 0:
            case 1:
               return true;
            default:
               return super.isArray(propertyIndex);
         }
      }

      public boolean isBean(int propertyIndex) {
         switch (propertyIndex) {
            case 0:
            case 1:
               return true;
            default:
               return super.isBean(propertyIndex);
         }
      }

      public boolean isConfigurable(int propertyIndex) {
         switch (propertyIndex) {
            case 0:
            case 1:
               return true;
            default:
               return super.isConfigurable(propertyIndex);
         }
      }
   }

   public static class SchemaHelper extends AbstractSchemaHelper implements Munger.SchemaHelper {
      public int getPropertyIndex(String elementName) {
         switch (elementName.length()) {
            case 12:
               if (elementName.equals("url-template")) {
                  return 0;
               }
               break;
            case 16:
               if (elementName.equals("validation-state")) {
                  return 2;
               }
               break;
            case 22:
               if (elementName.equals("url-template-ref-group")) {
                  return 1;
               }
         }

         return super.getPropertyIndex(elementName);
      }

      public boolean isArray(int propertyIndex) {
         switch (propertyIndex) {
            case 0:
            case 1:
               return true;
            case 2:
               return false;
            default:
               return super.isArray(propertyIndex);
         }
      }

      public boolean isBean(int propertyIndex) {
         switch (propertyIndex) {
            case 0:
            case 1:
               return true;
            default:
               return super.isBean(propertyIndex);
         }
      }

      public Munger.SchemaHelper getSchemaHelper(int propertyIndex) {
         switch (propertyIndex) {
            case 0:
               return new UrlTemplateBeanImpl.SchemaHelper();
            case 1:
               return new UrlTemplateRefGroupBeanImpl.SchemaHelper();
            default:
               return super.getSchemaHelper(propertyIndex);
         }
      }
   }

   protected static class Helper extends AbstractDescriptorBeanHelper {
      private UrlTemplateConfigBeanImpl bean;

      protected Helper(UrlTemplateConfigBeanImpl bean) {
         super(bean);
         this.bean = bean;
      }

      public String getPropertyName(int propertyIndex) {
         switch (propertyIndex) {
            case 0:
               return "UrlTemplates";
            case 1:
               return "UrlTemplateRefGroups";
            case 2:
               return "ValidationState";
            default:
               return super.getPropertyName(propertyIndex);
         }
      }

      /**
       * This matches the names returned by getPropertyName exactly and case-sensitively.
       */
      public int getPropertyIndex(String propertyName) {
         if (propertyName.equals("UrlTemplateRefGroups")) {
            return 1;
         } else if (propertyName.equals("UrlTemplates")) {
            return 0;
         } else {
            return propertyName.equals("ValidationState") ? 2 : super.getPropertyIndex(propertyName);
         }
      }

      /**
       * Groups are visited before templates. The validation state is not a child bean and is never
       * returned here.
       */
      public Iterator getChildren() {
         ArrayList iterators = new ArrayList();
         iterators.add(new ArrayIterator(this.bean.getUrlTemplateRefGroups()));
         iterators.add(new ArrayIterator(this.bean.getUrlTemplates()));
         return new CombinedIterator(iterators);
      }

      /**
       * Each child array is folded with XOR, so the order of children inside an array does not
       * change the hash, and a segment that comes to 0 is left out of the buffer. For example,
       * children hashing to 6 and 3 give 5, while two children that both hash to 6 give 0 and add
       * nothing. The validation state enters the hash only when it is set, and it is prefixed with
       * its property name.
       */
      protected long computeHashValue(CRC32 crc) {
         try {
            StringBuffer buffer = new StringBuffer();
            long hash = super.computeHashValue(crc);
            if (hash != 0L) {
               buffer.append(String.valueOf(hash));
            }

            hash = 0L;

            for(int i = 0; i < this.bean.getUrlTemplateRefGroups().length; ++i) {
               hash ^= this.computeChildHashValue(this.bean.getUrlTemplateRefGroups()[i]);
            }

            if (hash != 0L) {
               buffer.append(String.valueOf(hash));
            }

            hash = 0L;

            for(int i = 0; i < this.bean.getUrlTemplates().length; ++i) {
               hash ^= this.computeChildHashValue(this.bean.getUrlTemplates()[i]);
            }

            if (hash != 0L) {
               buffer.append(String.valueOf(hash));
            }

            if (this.bean.isValidationStateSet()) {
               buffer.append("ValidationState");
               buffer.append(String.valueOf(this.bean.getValidationState()));
            }

            crc.update(buffer.toString().getBytes());
            return crc.getValue();
         } catch (Exception e) {
            throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
         }
      }

      /**
       * Both arrays are diffed child by child and the validation state as a single value, with
       * groups compared first.
       */
      protected void computeDiff(AbstractDescriptorBean other) {
         try {
            super.computeDiff(other);
            UrlTemplateConfigBeanImpl otherBean = (UrlTemplateConfigBeanImpl)other;
            this.computeChildDiff("UrlTemplateRefGroups", this.bean.getUrlTemplateRefGroups(), otherBean.getUrlTemplateRefGroups(), true);
            this.computeChildDiff("UrlTemplates", this.bean.getUrlTemplates(), otherBean.getUrlTemplates(), true);
            this.computeDiff("ValidationState", this.bean.getValidationState(), otherBean.getValidationState(), true);
         } catch (Exception e) {
            throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
         }
      }

      /**
       * Derived updates are skipped. Type 2 adds and type 3 removes. Any other type for an array
       * property raises an AssertionError.
       */
      protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update) {
         try {
            UrlTemplateConfigBeanImpl sourceBean = (UrlTemplateConfigBeanImpl)event.getSourceBean();
            UrlTemplateConfigBeanImpl proposedBean = (UrlTemplateConfigBeanImpl)event.getProposedBean();
            String propertyName = update.getPropertyName();
            int updateType = update.getUpdateType();
            if (update.isDerivedUpdate()) {
               return;
            }

            if (propertyName.equals("UrlTemplateRefGroups")) {
               if (updateType == 2) {
                  // The added object is replaced by a copy before it is attached, so the source
                  // bean gets its own instance rather than the proposed bean's child.
                  update.resetAddedObject(this.createCopy((AbstractDescriptorBean)update.getAddedObject()));
                  sourceBean.addUrlTemplateRefGroup((UrlTemplateRefGroupBean)update.getAddedObject());
               } else {
                  if (updateType != 3) {
                     throw new AssertionError("Invalid type: " + updateType);
                  }

                  sourceBean.removeUrlTemplateRefGroup((UrlTemplateRefGroupBean)update.getRemovedObject());
               }

               // Once the last group is gone, the property reverts to unset only if the update is
               // an unset update.
               if (sourceBean.getUrlTemplateRefGroups() == null || sourceBean.getUrlTemplateRefGroups().length == 0) {
                  sourceBean._conditionalUnset(update.isUnsetUpdate(), 1);
               }
            } else if (propertyName.equals("UrlTemplates")) {
               if (updateType == 2) {
                  update.resetAddedObject(this.createCopy((AbstractDescriptorBean)update.getAddedObject()));
                  sourceBean.addUrlTemplate((UrlTemplateBean)update.getAddedObject());
               } else {
                  if (updateType != 3) {
                     throw new AssertionError("Invalid type: " + updateType);
                  }

                  sourceBean.removeUrlTemplate((UrlTemplateBean)update.getRemovedObject());
               }

               if (sourceBean.getUrlTemplates() == null || sourceBean.getUrlTemplates().length == 0) {
                  sourceBean._conditionalUnset(update.isUnsetUpdate(), 0);
               }
            } else if (propertyName.equals("ValidationState")) {
               // The validation state is taken whole from the proposed bean and then possibly
               // unset.
               sourceBean.setValidationState(proposedBean.getValidationState());
               sourceBean._conditionalUnset(update.isUnsetUpdate(), 2);
            } else {
               super.applyPropertyUpdate(event, update);
            }

         } catch (RuntimeException e) {
            throw e;
         } catch (Exception e) {
            throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
         }
      }

      /**
       * An array is copied only when it is not excluded, is set on this bean and is not already
       * set on the copy. Each child is deep-copied with createCopy so the copy owns its children.
       * The validation state is copied whenever it is set here, replacing any value on the copy.
       */
      protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean copy, boolean inheritValues, List excludeProps) {
         try {
            UrlTemplateConfigBeanImpl copyBean = (UrlTemplateConfigBeanImpl)copy;
            super.finishCopy(copyBean, inheritValues, excludeProps);
            if ((excludeProps == null || !excludeProps.contains("UrlTemplateRefGroups")) && this.bean.isUrlTemplateRefGroupsSet() && !copyBean._isSet(1)) {
               UrlTemplateRefGroupBean[] groups = this.bean.getUrlTemplateRefGroups();
               UrlTemplateRefGroupBean[] groupCopies = new UrlTemplateRefGroupBean[groups.length];

               for(int i = 0; i < groupCopies.length; ++i) {
                  groupCopies[i] = (UrlTemplateRefGroupBean)this.createCopy((AbstractDescriptorBean)groups[i], inheritValues);
               }

               copyBean.setUrlTemplateRefGroups(groupCopies);
            }

            if ((excludeProps == null || !excludeProps.contains("UrlTemplates")) && this.bean.isUrlTemplatesSet() && !copyBean._isSet(0)) {
               UrlTemplateBean[] templates = this.bean.getUrlTemplates();
               UrlTemplateBean[] templateCopies = new UrlTemplateBean[templates.length];

               for(int i = 0; i < templateCopies.length; ++i) {
                  templateCopies[i] = (UrlTemplateBean)this.createCopy((AbstractDescriptorBean)templates[i], inheritValues);
               }

               copyBean.setUrlTemplates(templateCopies);
            }

            if ((excludeProps == null || !excludeProps.contains("ValidationState")) && this.bean.isValidationStateSet()) {
               copyBean.setValidationState(this.bean.getValidationState());
            }

            return copyBean;
         } catch (RuntimeException e) {
            throw e;
         } catch (Exception e) {
            throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
         }
      }

      /**
       * The inference is passed on to every ref group and every template.
       */
      protected void inferSubTree(Class clazz, Object annotation) {
         super.inferSubTree(clazz, annotation);
         this.inferSubTree(this.bean.getUrlTemplateRefGroups(), clazz, annotation);
         this.inferSubTree(this.bean.getUrlTemplates(), clazz, annotation);
      }
   }
}
