package com.bea.wlw.runtime.descriptor.urltemplate.config;

import javax.management.InvalidAttributeValueException;

import com.bea.wlw.runtime.descriptor.WebAppScopedDescriptor;

/**
 * The url-template-config descriptor: its url templates, its url-template-ref groups and a
 * validation state. Url templates are configured per web application.
 */
public interface UrlTemplateConfigBean extends WebAppScopedDescriptor {
   void addUrlTemplate(UrlTemplateBean template);

   UrlTemplateBean[] getUrlTemplates();

   boolean isUrlTemplatesSet();

   void removeUrlTemplate(UrlTemplateBean template);

   void setUrlTemplates(UrlTemplateBean[] templates) throws InvalidAttributeValueException;

   UrlTemplateBean lookupUrlTemplate(String name);

   void destroyUrlTemplate(UrlTemplateBean template);

   UrlTemplateBean createUrlTemplate(String name);

   void addUrlTemplateRefGroup(UrlTemplateRefGroupBean group);

   UrlTemplateRefGroupBean[] getUrlTemplateRefGroups();

   boolean isUrlTemplateRefGroupsSet();

   void removeUrlTemplateRefGroup(UrlTemplateRefGroupBean group);

   void setUrlTemplateRefGroups(UrlTemplateRefGroupBean[] groups) throws InvalidAttributeValueException;

   UrlTemplateRefGroupBean lookupUrlTemplateRefGroup(String name);

   void destroyUrlTemplateRefGroup(UrlTemplateRefGroupBean group);

   UrlTemplateRefGroupBean createUrlTemplateRefGroup(String name);

   UrlTemplateValidationState getValidationState();

   boolean isValidationStateSet();

   void setValidationState(UrlTemplateValidationState state);
}
