package com.bea.wlw.runtime.descriptor.urltemplate.config;

import javax.management.InvalidAttributeValueException;

/**
 * One url-template-ref entry: a key (the bean's key) naming a url template by its name.
 */
public interface UrlTemplateRefBean {
    String getKey();

    boolean isKeySet();

    void setKey(String key);

    String getTemplateName();

    boolean isTemplateNameSet();

    void setTemplateName(String templateName) throws InvalidAttributeValueException;
}
