package com.bea.wlw.runtime.descriptor.urltemplate.config;

import java.io.Serializable;

/**
 * Holds the validation state of a UrlTemplateConfigBeanImpl, which reads and writes it here.
 */
public class UrlTemplateConfigCustomizer implements Serializable {
   private UrlTemplateValidationState validationState;

   public UrlTemplateConfigCustomizer(UrlTemplateConfigBeanImpl bean) {
   }

   public UrlTemplateValidationState getValidationState() {
      return this.validationState;
   }

   public void setValidationState(UrlTemplateValidationState validationState) {
      this.validationState = validationState;
   }
}
