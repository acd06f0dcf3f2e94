package com.bea.wlw.runtime.descriptor.urltemplate.config;

/**
 * One url-template entry: its name (the key), its value and whether verification is skipped.
 */
public interface UrlTemplateBean {
    String getName();

    boolean isNameSet();

    void setName(String name);

    String getValue();

    boolean isValueSet();

    void setValue(String value);

    boolean getIgnoreVerify();

    boolean isIgnoreVerifySet();

    void setIgnoreVerify(boolean ignoreVerify);
}
