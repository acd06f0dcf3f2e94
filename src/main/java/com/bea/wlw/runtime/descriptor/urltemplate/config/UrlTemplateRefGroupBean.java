package com.bea.wlw.runtime.descriptor.urltemplate.config;

import javax.management.InvalidAttributeValueException;

/**
 * A named group of url-template-ref entries.
 */
public interface UrlTemplateRefGroupBean {
	String getName();

	boolean isNameSet();

	void setName(String name);

	void addUrlTemplateRef(UrlTemplateRefBean urlTemplateRef);

	UrlTemplateRefBean[] getUrlTemplateRefs();

	boolean isUrlTemplateRefsSet();

	void removeUrlTemplateRef(UrlTemplateRefBean urlTemplateRef);

	void setUrlTemplateRefs(UrlTemplateRefBean[] urlTemplateRefs)
			throws InvalidAttributeValueException;

	UrlTemplateRefBean lookupUrlTemplateRef(String key);

	void destroyUrlTemplateRef(UrlTemplateRefBean urlTemplateRef);

	UrlTemplateRefBean createUrlTemplateRef(String key);
}
