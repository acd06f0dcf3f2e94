package com.bea.wlw.runtime.descriptor.urltemplate.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.beans.PropertyChangeEvent;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.enterprise.deploy.spi.exceptions.InvalidModuleException;

import org.junit.Test;

import weblogic.deploy.api.model.FileDDBeanRoot;
import weblogic.deploy.api.spi.WebLogicDeploymentConfiguration;
import weblogic.deploy.api.spi.config.DescriptorSupport;

public class UrlTemplateConfigBeanDConfigTest {
    private static final String DESCRIPTOR =
        "<url-template-config xmlns=\"http://beehive.apache.org/netui/2004/server/url-template-config\">"
        + "<url-template><name>default</name><value>/d</value></url-template>"
        + "<url-template><name>secure</name><value>/s</value><ignore-verify>true</ignore-verify></url-template>"
        + "<url-template-ref-group><name>actions</name>"
        + "<url-template-ref><key>action</key><template-name>secure</template-name></url-template-ref>"
        + "</url-template-ref-group></url-template-config>";

    @Test
    public void readsTheDescriptorFromAStream() throws Exception {
        UrlTemplateConfigBeanDConfig config = fromStream(DESCRIPTOR, UrlTemplateConfigBean.class);

        UrlTemplateBean[] templates = config.getUrlTemplates();
        assertEquals(2, templates.length);
        assertEquals("default", templates[0].getName());
        assertEquals("/s", templates[1].getValue());
        assertTrue(templates[1].getIgnoreVerify());
        UrlTemplateRefGroupBean[] groups = config.getUrlTemplateRefGroups();
        assertEquals(1, groups.length);
        assertEquals("secure", groups[0].lookupUrlTemplateRef("action").getTemplateName());
    }

    @Test
    public void anEmptyStreamGivesANewEmptyTree() throws Exception {
        UrlTemplateConfigBeanDConfig config = fromStream("", UrlTemplateConfigBean.class);
        assertEquals(0, config.getUrlTemplates().length);
        assertEquals(0, config.getUrlTemplateRefGroups().length);
        UrlTemplateValidationState state = new UrlTemplateValidationState();
        config.setValidationState(state);
        assertSame(state, config.getValidationState());
    }

    @Test
    public void aStreamReadAsAnotherBeanTypeIsRefused() {
        InvalidModuleException e = assertThrows(InvalidModuleException.class, () -> fromStream(
            "<url-template><name>default</name><value>/d</value></url-template>", UrlTemplateBean.class));
        assertTrue(e.getMessage(), e.getMessage().contains("url-template-config.xml"));
    }

    @Test
    public void wrapsAnExistingTree() throws Exception {
        UrlTemplateConfigBeanImpl tree = new UrlTemplateConfigBeanImpl();
        UrlTemplateBean template = tree.createUrlTemplate("t");
        UrlTemplateConfigBeanDConfig root = new UrlTemplateConfigBeanDConfig(new FileDDBeanRoot("url-template-config.xml"),
            new WebLogicDeploymentConfiguration(), tree, "url-template-config.xml",
            new DescriptorSupport(UrlTemplateConfigBean.class));
        assertSame(template, root.getUrlTemplates()[0]);

        UrlTemplateConfigBeanDConfig child = new UrlTemplateConfigBeanDConfig(new FileDDBeanRoot("child.xml"), tree, root);
        assertSame(template, child.getUrlTemplates()[0]);
        assertEquals(0, child.getXpaths().length);
    }

    @Test
    public void settingTheValidationStateNotifiesAndMarksModified() throws Exception {
        UrlTemplateConfigBeanDConfig config = fromStream(DESCRIPTOR, UrlTemplateConfigBean.class);
        List<PropertyChangeEvent> events = new ArrayList<PropertyChangeEvent>();
        config.addPropertyChangeListener(events::add);
        assertFalse(config.isModified());

        UrlTemplateValidationState state = new UrlTemplateValidationState();
        config.setValidationState(state);

        assertSame(state, config.getValidationState());
        assertEquals(1, events.size());
        assertEquals("ValidationState", events.get(0).getPropertyName());
        assertSame(config, events.get(0).getSource());
        assertTrue(config.isModified());
    }

    private static UrlTemplateConfigBeanDConfig fromStream(String descriptor, Class beanInterface) throws Exception {
        return new UrlTemplateConfigBeanDConfig(new FileDDBeanRoot("url-template-config.xml"),
            new WebLogicDeploymentConfiguration(), new ByteArrayInputStream(descriptor.getBytes(StandardCharsets.UTF_8)),
            "url-template-config.xml", new DescriptorSupport(beanInterface));
    }
}
