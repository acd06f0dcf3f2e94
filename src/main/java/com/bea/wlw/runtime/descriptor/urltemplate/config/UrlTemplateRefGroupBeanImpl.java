/*
 * Holds a named group of url-template-ref child beans as a descriptor bean. The group has a
 * required name, trimmed and non-empty, which is also its key, and an array of child beans. Every
 * change to the children goes through setUrlTemplateRefs, which adopts each new child before
 * swapping the array and reporting the change through _postSet. Adding extends the array, and
 * destroying removes one child, but only if no other bean still references it. Two schema helpers
 * map XML elements to property index 0 (name) and 1 (url-template-ref), and the nested Helper
 * handles names, children, hashing, diffing, updates and copies on those indexes.
 */
package com.bea.wlw.runtime.descriptor.urltemplate.config;

import java.io.Serializable;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.zip.CRC32;

import javax.management.InvalidAttributeValueException;

import weblogic.descriptor.BeanRemoveRejectedException;
import weblogic.descriptor.BeanUpdateEvent;
import weblogic.descriptor.DescriptorBean;
import weblogic.descriptor.beangen.LegalChecks;
import weblogic.descriptor.internal.AbstractDescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBeanHelper;
import weblogic.descriptor.internal.AbstractSchemaHelper;
import weblogic.descriptor.internal.AbstractSchemaHelper2;
import weblogic.descriptor.internal.Munger;
import weblogic.utils.collections.ArrayIterator;
import weblogic.utils.collections.CombinedIterator;

public class UrlTemplateRefGroupBeanImpl extends AbstractDescriptorBean implements
		UrlTemplateRefGroupBean, Serializable {
	/**
	 * Property index 0, and the group's key; null until set.
	 */
	private String _Name;

	/**
	 * Property index 1; the constructors start it as an empty array, and setUrlTemplateRefs turns
	 * null into an empty array.
	 */
	private UrlTemplateRefBean[] _UrlTemplateRefs;

	/**
	 * One instance is shared by all beans of this class and returned by _getSchemaHelper2.
	 */
	private static SchemaHelper2 _schemaHelper = new SchemaHelper2();

	public UrlTemplateRefGroupBeanImpl() {
		// Index -1 resets every property, so the children array starts empty rather than null.
		_initializeProperty(-1);
	}

	public UrlTemplateRefGroupBeanImpl(DescriptorBean parentBean,
			int propertyIndex) {
		super(parentBean, propertyIndex);
		_initializeProperty(-1);
	}

	public String getName() {
		return this._Name;
	}

	public boolean isNameSet() {
		return _isSet(0);
	}

	public void setName(String name) {
		// Trimming runs before the check, so a name of only spaces is checked as an empty string,
		// and the trimmed value is what gets stored.
		name = name == null ? null : name.trim();
		LegalChecks.checkNonEmptyString("Name", name);
		String oldName = this._Name;
		this._Name = name;
		_postSet(0, oldName, name);
	}

	public void addUrlTemplateRef(UrlTemplateRefBean urlTemplateRef) {
		_getHelper()._ensureNonNull(urlTemplateRef);
		AbstractDescriptorBean descriptorBean = (AbstractDescriptorBean) urlTemplateRef;
		// A bean already held as a child in property 1 of this group is not added again, so a
		// repeated add does nothing.
		if (descriptorBean.isChildProperty(this, 1))
			return;
		UrlTemplateRefBean[] newRefs;
		// While the property is unset, the new array holds only the added bean instead of
		// extending the current default array.
		if (_isSet(1))
			newRefs = (UrlTemplateRefBean[]) _getHelper()
					._extendArray(getUrlTemplateRefs(),
							UrlTemplateRefBean.class, urlTemplateRef);
		else
			newRefs = new UrlTemplateRefBean[] { urlTemplateRef };
		// setUrlTemplateRefs declares a checked exception. Runtime exceptions pass through
		// unchanged, and checked ones are wrapped because this method declares none.
		try {
			setUrlTemplateRefs(newRefs);
		} catch (Exception e) {
			if ((e instanceof RuntimeException))
				throw ((RuntimeException) e);
			throw new UndeclaredThrowableException(e);
		}
	}

	public UrlTemplateRefBean[] getUrlTemplateRefs() {
		return this._UrlTemplateRefs;
	}

	public boolean isUrlTemplateRefsSet() {
		return _isSet(1);
	}

	public void removeUrlTemplateRef(UrlTemplateRefBean urlTemplateRef) {
		// Removing is the same as destroying: the child is unregistered and marked destroyed, not
		// just dropped from the array.
		destroyUrlTemplateRef(urlTemplateRef);
	}

	public void setUrlTemplateRefs(
			UrlTemplateRefBean[] urlTemplateRefs)
			throws InvalidAttributeValueException {
		UrlTemplateRefBean[] newRefs = urlTemplateRefs == null ? new UrlTemplateRefBeanImpl[0]
				: urlTemplateRefs;
		// Registration and _postCreate run only for elements where _setParent returns true, and
		// all of them run before the array is swapped.
		for (int i = 0; i < newRefs.length; i++) {
			AbstractDescriptorBean childBean = (AbstractDescriptorBean) newRefs[i];
			if (_setParent(childBean, this, 1)) {
				_getReferenceManager()
						.registerBean(childBean, false);
				_postCreate(childBean);
			}
		}
		// The old array is captured before the swap so _postSet receives both the old and the new
		// array.
		UrlTemplateRefBean[] oldRefs = this._UrlTemplateRefs;
		this._UrlTemplateRefs = newRefs;
		_postSet(1, oldRefs, newRefs);
	}

	/**
	 * Linear scan that returns the first child whose key equals the argument, or null if none
	 * matches. For example, with children keyed "a" and "b", looking up "b" returns the second
	 * one. Each child is cast to UrlTemplateRefBeanImpl.
	 */
	public UrlTemplateRefBean lookupUrlTemplateRef(String key) {
		Iterator iterator = Arrays.asList(this._UrlTemplateRefs)
				.iterator();
		while (iterator.hasNext()) {
			UrlTemplateRefBeanImpl ref = (UrlTemplateRefBeanImpl) iterator
					.next();
			if (ref.getKey().equals(key))
				return ref;
		}
		return null;
	}

	public void destroyUrlTemplateRef(UrlTemplateRefBean urlTemplateRef) {
		try {
			// Checks that the bean could be a child at index 1 before anything changes.
			_checkIsPotentialChild(urlTemplateRef, 1);
			UrlTemplateRefBean[] oldRefs = getUrlTemplateRefs();
			UrlTemplateRefBean[] newRefs = (UrlTemplateRefBean[]) _getHelper()
					._removeElement(oldRefs,
							UrlTemplateRefBean.class, urlTemplateRef);
			// If the bean is not in the array, both arrays have the same length and nothing is
			// destroyed.
			if (oldRefs.length == newRefs.length)
				return;
			_preDestroy((AbstractDescriptorBean) urlTemplateRef);
			try {
				AbstractDescriptorBean childBean = (AbstractDescriptorBean) urlTemplateRef;
				if (childBean != null) {
					List references = _getReferenceManager()
							.getResolvedReferences(childBean);
					// If any bean still resolves a reference to this child, removal is rejected
					// and the array stays unchanged, although _preDestroy has already run.
					if ((references != null) && (references.size() > 0))
						throw new BeanRemoveRejectedException(
								childBean, references);
					_getReferenceManager().unregisterBean(
							childBean);
					_markDestroyed(childBean);
					// The shortened array is installed only after the child has been unregistered
					// and marked destroyed.
					setUrlTemplateRefs(newRefs);
					return;
				}
				return;
			} catch (Exception e) {
				if ((e instanceof RuntimeException))
					throw ((RuntimeException) e);
				throw new UndeclaredThrowableException(e);
			}
		} catch (Exception e) {
			if ((e instanceof RuntimeException))
				throw ((RuntimeException) e);
			throw new UndeclaredThrowableException(e);
		}
	}

	public UrlTemplateRefBean createUrlTemplateRef(String key) {
		// The key is set before the add, so the child already has its key when setUrlTemplateRefs
		// registers it.
		UrlTemplateRefBeanImpl ref = new UrlTemplateRefBeanImpl(
				this, -1);
		try {
			ref.setKey(key);
			addUrlTemplateRef(ref);
			return ref;
		} catch (Exception e) {
			if ((e instanceof RuntimeException))
				throw ((RuntimeException) e);
			throw new UndeclaredThrowableException(e);
		}
	}

	public Object _getKey() {
		return getName();
	}

	public void _validate() throws IllegalArgumentException {
		super._validate();
		// Both properties must be explicitly set; the empty default array on its own fails the
		// second check.
		LegalChecks.checkIsSet("Name", isNameSet());
		LegalChecks.checkIsSet("UrlTemplateRefs", isUrlTemplateRefsSet());
	}

	public boolean _hasKey() {
		return true;
	}

	public boolean _isPropertyAKey(Munger.ReaderEventInfo info) {
		String elementName = info.getElementName();
		// Matches on length first, then on exact text. Only "name" can be a key here, and its
		// xpath must also match; every other element is left to the superclass.
		switch (elementName.length()) {
		case 4:
			if (!elementName.equals("name"))
				break;
			return info.compareXpaths(_getPropertyXpath("name"));
		}

		return super._isPropertyAKey(info);
	}

	protected void _unSet(int propertyIndex) {
		// For index 0 or 1 the default is restored and the set flag is cleared; any other index is
		// handled by the superclass.
		if (!_initializeProperty(propertyIndex))
			super._unSet(propertyIndex);
		else
			_markSet(propertyIndex, false);
	}

	protected AbstractDescriptorBeanHelper _createHelper() {
		return new Helper(this);
	}

	public boolean _isAnythingSet() {
		return super._isAnythingSet();
	}

	// Resets the given property to its default; -1 resets all properties.
	private boolean _initializeProperty(int propertyIndex) {
		// Index -1 becomes 0, so case 0 falls through into case 1 and both properties are reset,
		// returning true. Index 1 resets only the array. An index such as 5 matches no case and
		// returns false.
		boolean single = propertyIndex > -1;
		if (!single)
			propertyIndex = 0;
		try {
			switch (propertyIndex) {
			case 0:
				this._Name = null;
				if (single)
					return true;
			case 1:
				this._UrlTemplateRefs = new UrlTemplateRefBeanImpl[0];
				if (single)
					return true;
				break;
			}
			if (!single)
				return true;
			return false;
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			// Nothing in the try block throws a checked exception, so reaching this line is
			// treated as an assertion failure.
			throw ((Error) new AssertionError("Impossible Exception")
					.initCause(e));
		}
	}

	public Munger.SchemaHelper _getSchemaHelper() {
		// Returns a new helper on every call, unlike _getSchemaHelper2, which returns the shared
		// instance.
		return new SchemaHelper();
	}

	public String _getElementName(int propertyIndex) {
		switch (propertyIndex) {
		case 0:
			return "name";
		case 1:
			return "url-template-ref";
		}

		return super._getElementName(propertyIndex);
	}

	protected String getTargetNamespace() {
		return "http://beehive.apache.org/netui/2004/server/url-template-config";
	}

	public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2() {
		return _schemaHelper;
	}

	/**
	 * Maps element names and property indexes for the descriptor schema, and marks the children as
	 * a bean array and the name as the only key.
	 */
	public static class SchemaHelper2 extends AbstractSchemaHelper2 implements
			weblogic.descriptor.internal.SchemaHelper {
		public int getPropertyIndex(String elementName) {
			switch (elementName.length()) {
			case 4:
				if (!elementName.equals("name"))
					break;
				return 0;
			// 16 is the length of "url-template-ref".
			case 16:
				if (!elementName.equals("url-template-ref"))
					break;
				return 1;
			}

			return super.getPropertyIndex(elementName);
		}

		public weblogic.descriptor.internal.SchemaHelper getSchemaHelper(
				int propertyIndex) {
			switch (propertyIndex) {
			case 1:
				// The schema of each child element comes from the child class's own helper,
				// created fresh on every call.
				return new UrlTemplateRefBeanImpl.SchemaHelper2();
			}

			return super.getSchemaHelper(propertyIndex);
		}

		public String getElementName(int propertyIndex) {
			switch (propertyIndex) {
			case 0:
				return "name";
			case 1:
				return "url-template-ref";
			}

			return super.getElementName(propertyIndex);
		}

		public boolean isArray(int propertyIndex) {
			switch (propertyIndex) {
			case 1:
				return true;
			}

			return super.isArray(propertyIndex);
		}

		public boolean isBean(int propertyIndex) {
			switch (propertyIndex) {
			case 1:
				return true;
			}

			return super.isBean(propertyIndex);
		}

		public boolean isConfigurable(int propertyIndex) {
			switch (propertyIndex) {
			case 0:
				return true;
			case 1:
				return true;
			}

			return super.isConfigurable(propertyIndex);
		}

		public boolean isKey(int propertyIndex) {
			switch (propertyIndex) {
			case 0:
				return true;
			}

			return super.isKey(propertyIndex);
		}

		public boolean hasKey() {
			return true;
		}

		/**
		 * Always returns a one-element array holding "name".
		 */
		public String[] getKeyElementNames() {
			ArrayList keyNames = new ArrayList();
			keyNames.add("name");
			return (String[]) keyNames
					.toArray(new String[0]);
		}
	}

	/**
	 * Gives the same index mapping for the Munger reader, and takes the schema of the children
	 * from UrlTemplateRefBeanImpl.
	 */
	public static class SchemaHelper extends AbstractSchemaHelper implements
			Munger.SchemaHelper {
		public int getPropertyIndex(String elementName) {
			switch (elementName.length()) {
			case 4:
				if (!elementName.equals("name"))
					break;
				return 0;
			case 16:
				if (!elementName.equals("url-template-ref"))
					break;
				return 1;
			}

			return super.getPropertyIndex(elementName);
		}

		public boolean isArray(int propertyIndex) {
			switch (propertyIndex) {
			case 0:
				return false;
			case 1:
				return true;
			}

			return super.isArray(propertyIndex);
		}

		public boolean isBean(int propertyIndex) {
			switch (propertyIndex) {
			case 1:
				return true;
			}

			return super.isBean(propertyIndex);
		}

		public Munger.SchemaHelper getSchemaHelper(int propertyIndex) {
			switch (propertyIndex) {
			case 1:
				return new UrlTemplateRefBeanImpl.SchemaHelper();
			}

			return super.getSchemaHelper(propertyIndex);
		}
	}

	protected static class Helper extends AbstractDescriptorBeanHelper {
		private UrlTemplateRefGroupBeanImpl bean;

		protected Helper(UrlTemplateRefGroupBeanImpl bean) {
			super(bean);
			this.bean = bean;
		}

		public String getPropertyName(int propertyIndex) {
			switch (propertyIndex) {
			case 0:
				return "Name";
			case 1:
				return "UrlTemplateRefs";
			}

			return super.getPropertyName(propertyIndex);
		}

		/**
		 * These are bean property names, not the XML element names used by the schema helpers.
		 */
		public int getPropertyIndex(String propertyName) {
			if (propertyName.equals("Name"))
				return 0;
			if (propertyName.equals("UrlTemplateRefs"))
				return 1;
			return super.getPropertyIndex(propertyName);
		}

		public Iterator getChildren() {
			ArrayList iterators = new ArrayList();
			// The only children are the entries of the children array.
			iterators.add(new ArrayIterator(this.bean
					.getUrlTemplateRefs()));
			return new CombinedIterator(iterators);
		}

		/**
		 * Builds a string from three parts and runs it through the CRC. The parts are the
		 * superclass hash when it is non-zero, "Name" plus the name when set, and the XOR of all
		 * child hashes when that is non-zero.
		 */
		protected long computeHashValue(CRC32 crc) {
			try {
				StringBuffer buffer = new StringBuffer();
				long hash = super.computeHashValue(crc);
				if (hash != 0L)
					buffer.append(String.valueOf(hash));
				if (this.bean.isNameSet()) {
					buffer.append("Name");
					buffer
							.append(String.valueOf(this.bean.getName()));
				}
				hash = 0L;
				// XOR makes the order of the children irrelevant: children hashing to 5 and 3 give
				// 6 in either order.
				for (int i = 0; i < this.bean.getUrlTemplateRefs().length; i++)
					hash ^= computeChildHashValue(this.bean
							.getUrlTemplateRefs()[i]);
				if (hash != 0L)
					buffer.append(String.valueOf(hash));
				crc.update(buffer.toString().getBytes());
				return crc.getValue();
			} catch (Exception e) {
				throw ((Error) new AssertionError("Impossible Exception")
						.initCause(e));
			}
		}

		protected void computeDiff(AbstractDescriptorBean other) {
			try {
				super.computeDiff(other);
				UrlTemplateRefGroupBeanImpl otherBean = (UrlTemplateRefGroupBeanImpl) other;
				computeDiff("Name", this.bean.getName(),
						otherBean.getName(), true);
				// Names and children are compared between this bean and the other one under the
				// bean property names.
				computeChildDiff("UrlTemplateRefs",
						this.bean.getUrlTemplateRefs(),
						otherBean.getUrlTemplateRefs(),
						true);
			} catch (Exception e) {
				throw ((Error) new AssertionError("Impossible Exception")
						.initCause(e));
			}
		}

		protected void applyPropertyUpdate(BeanUpdateEvent event,
				BeanUpdateEvent.PropertyUpdate update) {
			try {
				UrlTemplateRefGroupBeanImpl sourceBean = (UrlTemplateRefGroupBeanImpl) event
						.getSourceBean();
				UrlTemplateRefGroupBeanImpl proposedBean = (UrlTemplateRefGroupBeanImpl) event
						.getProposedBean();
				String propertyName = update.getPropertyName();
				int updateType = update.getUpdateType();
				// Derived updates are ignored, so only direct changes are applied.
				if (update.isDerivedUpdate())
					return;
				if (propertyName.equals("Name")) {
					sourceBean
							.setName(proposedBean
									.getName());
					// After copying the proposed name, the set flag is cleared again if the update
					// is an unset.
					sourceBean
							._conditionalUnset(
									update.isUnsetUpdate(), 0);
				} else if (propertyName.equals("UrlTemplateRefs")) {
					// Update type 2 adds a child and type 3 removes one; any other type raises an
					// AssertionError.
					if (updateType == 2) {
						// The update's added object is replaced by the result of createCopy, and
						// that result is what gets added to the source.
						update
								.resetAddedObject(createCopy((AbstractDescriptorBean) update
										.getAddedObject()));
						sourceBean
								.addUrlTemplateRef((UrlTemplateRefBean) update
										.getAddedObject());
					} else {
						if (updateType != 3)
							throw new AssertionError("Invalid type: " + updateType);
						sourceBean
								.removeUrlTemplateRef((UrlTemplateRefBean) update
										.getRemovedObject());
					}
					// Once the children array is empty, property 1 is unset when the update is an
					// unset.
					if ((sourceBean
							.getUrlTemplateRefs() == null)
							|| (sourceBean
									.getUrlTemplateRefs().length == 0))
						sourceBean
								._conditionalUnset(
										update.isUnsetUpdate(), 1);
				} else {
					super.applyPropertyUpdate(event,
							update);
				}
			} catch (RuntimeException e) {
				throw e;
			} catch (Exception e) {
				throw ((Error) new AssertionError("Impossible Exception")
						.initCause(e));
			}
		}

		protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean copy,
				boolean copyFlag, List excludedProperties) {
			try {
				UrlTemplateRefGroupBeanImpl target = (UrlTemplateRefGroupBeanImpl) copy;
				super.finishCopy(target,
						copyFlag, excludedProperties);
				// The name is copied only when it is not excluded and is set on this bean.
				if (((excludedProperties == null) || (!excludedProperties.contains("Name")))
						&& (this.bean.isNameSet()))
					target.setName(this.bean
							.getName());
				// Children are copied only when not excluded, set on this bean, and not already
				// set on the target. Each child is copied with the same copyFlag and installed
				// through setUrlTemplateRefs, which parents it to the target.
				if (((excludedProperties == null) || (!excludedProperties
						.contains("UrlTemplateRefs")))
						&& (this.bean.isUrlTemplateRefsSet())
						&& (!target._isSet(1))) {
					UrlTemplateRefBean[] sourceRefs = this.bean
							.getUrlTemplateRefs();
					UrlTemplateRefBean[] copiedRefs = new UrlTemplateRefBean[sourceRefs.length];
					for (int i = 0; i < copiedRefs.length; i++)
						copiedRefs[i] = ((UrlTemplateRefBean) createCopy(
								(AbstractDescriptorBean) sourceRefs[i],
								copyFlag));
					target
							.setUrlTemplateRefs(copiedRefs);
				}
				return target;
			} catch (RuntimeException e) {
				throw e;
			} catch (Exception e) {
				throw ((Error) new AssertionError("Impossible Exception")
						.initCause(e));
			}
		}

		protected void inferSubTree(Class beanClass, Object value) {
			super.inferSubTree(beanClass, value);
			// Continues the inference into each entry of the children array after the superclass
			// has run.
			inferSubTree(this.bean.getUrlTemplateRefs(), beanClass, value);
		}
	}
}
