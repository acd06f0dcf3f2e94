package com.bea.wlw.runtime.descriptor.urltemplate.config;

import java.io.Serializable;

/**
 * The validation state of a url-template-config descriptor, held by UrlTemplateConfigCustomizer.
 */
public class UrlTemplateValidationState implements Serializable {
}
