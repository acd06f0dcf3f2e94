package com.bea.wlw.runtime.descriptor.urltemplate.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UrlTemplateConfigBeanImplTest {

   @Test
   public void editsATree() throws Exception {
      UrlTemplateConfigBeanImpl config = new UrlTemplateConfigBeanImpl();
      UrlTemplateBean first = config.createUrlTemplate("first");
      first.setValue("/a/{url:path}");
      UrlTemplateBean second = config.createUrlTemplate("second");
      second.setValue("/b");
      second.setIgnoreVerify(true);
      UrlTemplateBean third = config.createUrlTemplate("third");
      UrlTemplateRefGroupBean groupA = config.createUrlTemplateRefGroup("groupA");
      UrlTemplateRefBean action = groupA.createUrlTemplateRef("action");
      action.setTemplateName("first");
      UrlTemplateRefBean resource = groupA.createUrlTemplateRef("resource");
      resource.setTemplateName("second");
      UrlTemplateRefGroupBean groupB = config.createUrlTemplateRefGroup("groupB");
      groupB.createUrlTemplateRef("other").setTemplateName("third");

      assertArrayEquals(new UrlTemplateBean[] {first, second, third}, config.getUrlTemplates());
      assertSame(second, config.lookupUrlTemplate("second"));
      assertTrue(second.getIgnoreVerify());
      assertFalse(first.isIgnoreVerifySet());
      assertSame(groupB, config.lookupUrlTemplateRefGroup("groupB"));
      assertSame(resource, groupA.lookupUrlTemplateRef("resource"));
      assertEquals("second", groupA.lookupUrlTemplateRef("resource").getTemplateName());

      config.destroyUrlTemplate(second);
      config.removeUrlTemplate(third);
      config.removeUrlTemplateRefGroup(groupB);
      groupA.destroyUrlTemplateRef(action);
      assertArrayEquals(new UrlTemplateBean[] {first}, config.getUrlTemplates());
      assertNull(config.lookupUrlTemplate("second"));
      assertArrayEquals(new UrlTemplateRefGroupBean[] {groupA}, config.getUrlTemplateRefGroups());
      assertArrayEquals(new UrlTemplateRefBean[] {resource}, groupA.getUrlTemplateRefs());
      assertNull(groupA.lookupUrlTemplateRef("action"));

      UrlTemplateValidationState state = new UrlTemplateValidationState();
      assertFalse(config.isValidationStateSet());
      config.setValidationState(state);
      assertSame(state, config.getValidationState());
      assertTrue(config.isValidationStateSet());
   }

   @Test
   public void removingABeanItDoesNotHoldChangesNothing() {
      UrlTemplateConfigBeanImpl config = new UrlTemplateConfigBeanImpl();
      UrlTemplateBean kept = config.createUrlTemplate("kept");
      UrlTemplateBean stranger = new UrlTemplateConfigBeanImpl().createUrlTemplate("kept");
      config.destroyUrlTemplate(stranger);
      assertArrayEquals(new UrlTemplateBean[] {kept}, config.getUrlTemplates());
      // A bean already held is not added twice.
      config.addUrlTemplate(kept);
      assertEquals(1, config.getUrlTemplates().length);
   }

   @Test
   public void settersTrimAndRefuseEmptyValues() throws Exception {
      UrlTemplateConfigBeanImpl config = new UrlTemplateConfigBeanImpl();
      UrlTemplateBean template = config.createUrlTemplate("  spaced  ");
      assertEquals("spaced", template.getName());
      template.setValue(" /v ");
      assertEquals("/v", template.getValue());
      UrlTemplateRefGroupBean group = config.createUrlTemplateRefGroup(" group ");
      assertEquals("group", group.getName());
      UrlTemplateRefBean ref = group.createUrlTemplateRef(" key ");
      assertEquals("key", ref.getKey());
      ref.setTemplateName(" spaced ");
      assertEquals("spaced", ref.getTemplateName());

      assertRefused("Name", () -> config.createUrlTemplate("   "));
      assertRefused("Value", () -> template.setValue(""));
      assertRefused("Value", () -> template.setValue(null));
      assertRefused("Name", () -> group.setName(" "));
      assertRefused("Key", () -> group.createUrlTemplateRef(""));
      assertRefused("TemplateName", () -> ref.setTemplateName("\t"));
      // A refused value leaves the old one in place.
      assertEquals("/v", template.getValue());
      assertEquals(1, config.getUrlTemplates().length);
   }

   @Test
   public void validateNamesAMissingRequiredProperty() throws Exception {
      UrlTemplateConfigBeanImpl config = new UrlTemplateConfigBeanImpl();
      UrlTemplateBeanImpl template = (UrlTemplateBeanImpl) config.createUrlTemplate("t");
      assertRefused("Value", template::_validate);
      template.setValue("/v");
      template._validate();

      UrlTemplateRefGroupBeanImpl group = (UrlTemplateRefGroupBeanImpl) config.createUrlTemplateRefGroup("g");
      assertRefused("UrlTemplateRefs", group::_validate);
      UrlTemplateRefBeanImpl ref = (UrlTemplateRefBeanImpl) group.createUrlTemplateRef("k");
      group._validate();
      assertRefused("TemplateName", ref::_validate);
      assertRefused("Name", new UrlTemplateRefGroupBeanImpl()::_validate);
   }

   @Test
   public void hashIgnoresChildOrderButNotValues() {
      UrlTemplateConfigBeanImpl one = new UrlTemplateConfigBeanImpl();
      one.createUrlTemplate("a").setValue("/a");
      one.createUrlTemplate("b").setValue("/b");
      UrlTemplateConfigBeanImpl other = new UrlTemplateConfigBeanImpl();
      UrlTemplateBean b = other.createUrlTemplate("b");
      b.setValue("/b");
      other.createUrlTemplate("a").setValue("/a");
      assertEquals(one._getHelper().computeHashValue(), other._getHelper().computeHashValue());

      b.setValue("/changed");
      assertNotEquals(one._getHelper().computeHashValue(), other._getHelper().computeHashValue());
      b.setValue("/b");
      b.setIgnoreVerify(false);
      // Setting a property, even to its default, is part of the hash.
      assertNotEquals(one._getHelper().computeHashValue(), other._getHelper().computeHashValue());
   }

   private static void assertRefused(String property, org.junit.function.ThrowingRunnable call) {
      IllegalArgumentException e = assertThrows(IllegalArgumentException.class, call);
      assertTrue(e.getMessage(), e.getMessage().startsWith(property + " "));
   }
}
