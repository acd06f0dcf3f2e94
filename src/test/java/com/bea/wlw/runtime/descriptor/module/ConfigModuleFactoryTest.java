package com.bea.wlw.runtime.descriptor.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.TestName;

import com.bea.wlw.runtime.descriptor.urltemplate.config.UrlTemplateBean;
import com.bea.wlw.runtime.descriptor.urltemplate.config.UrlTemplateConfigBean;
import com.bea.wlw.runtime.descriptor.urltemplate.config.UrlTemplateConfigBeanImpl;
import com.bea.wlw.runtime.descriptor.urltemplate.config.UrlTemplateRefBean;
import com.bea.wlw.runtime.descriptor.urltemplate.config.UrlTemplateRefGroupBean;

import weblogic.application.ApplicationAccess;
import weblogic.application.CustomModuleContext;
import weblogic.application.Module;
import weblogic.application.ModuleException;
import weblogic.descriptor.BeanUpdateEvent;
import weblogic.descriptor.BeanUpdateListener;
import weblogic.descriptor.BeanUpdateRejectedException;
import weblogic.j2ee.descriptor.wl.CustomModuleBean;

public class ConfigModuleFactoryTest {
    private static final String WEB = "web.war";

    private static final String DESCRIPTOR = config(
        template("default", "/d/{url:path}", false) + template("secure", "https://host/{url:path}", true)
        + group("actions", ref("action", "default") + ref("secure-action", "secure"))
        + group("resources", ref("resource", "default")));

    /** Adds a template and a group, removes a group, changes a value and a ref's template name. */
    private static final String EDITED = config(
        template("default", "/edited/{url:path}", false) + template("secure", "https://host/{url:path}", true)
        + template("portal", "/portal", false)
        + group("actions", ref("action", "portal") + ref("secure-action", "secure"))
        + group("added", ref("added-ref", "secure")));

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Rule
    public TestName testName = new TestName();

    private File descriptorFile;

    @Test
    public void publishesTheDescriptorUntilUnprepare() throws Exception {
        Module module = deploy(WEB, DESCRIPTOR);
        module.prepare();

        UrlTemplateConfigBean bean = (UrlTemplateConfigBean) ConfigModuleFactory.getDescriptorBean(id(WEB));
        assertEquals("[default=/d/{url:path} false, secure=https://host/{url:path} true]", templates(bean));
        assertEquals("[actions{action->default, secure-action->secure}, resources{resource->default}]", groups(bean));

        module.unprepare();
        assertNull(ConfigModuleFactory.getDescriptorBean(id(WEB)));
    }

    @Test
    public void applicationLevelDeployIsRefused() throws Exception {
        Module module = deploy(null, DESCRIPTOR);
        ModuleException e = assertThrows(ModuleException.class, module::prepare);
        assertEquals("WebApp descriptor deployed to Application bean: " + UrlTemplateConfigBeanImpl.class.getName(),
            e.getMessage());
        assertNull(ConfigModuleFactory.getDescriptorBean(id(null)));
    }

    @Test
    public void blankNameFailsTheDeploy() throws Exception {
        Module module = deploy(WEB, config(template("  ", "/v", false)));
        ModuleException e = assertThrows(ModuleException.class, module::prepare);
        assertTrue(e.getMessage(), e.getMessage().contains("Name must not be empty"));
        assertNull(ConfigModuleFactory.getDescriptorBean(id(WEB)));
    }

    @Test
    public void forwardsAnEditAndPublishesIt() throws Exception {
        RecordingListener listener = new RecordingListener(false);
        Module module = activated(listener);
        UrlTemplateConfigBean live = (UrlTemplateConfigBean) ConfigModuleFactory.getDescriptorBean(id(WEB));

        propose(EDITED);
        module.prepareUpdate();
        module.activateUpdate();

        assertEquals(List.of("prepareUpdate", "activateUpdate"), listener.calls);
        UrlTemplateConfigBean proposed = (UrlTemplateConfigBean) listener.events.get(0).getProposedBean();
        assertNotSame(live, proposed);
        assertEquals(3, proposed.getUrlTemplates().length);
        assertSame(live, ConfigModuleFactory.getDescriptorBean(id(WEB)));
        assertEquals("[default=/edited/{url:path} false, secure=https://host/{url:path} true, portal=/portal false]",
            templates(live));
        assertEquals("[actions{action->portal, secure-action->secure}, added{added-ref->secure}]", groups(live));
    }

    @Test
    public void aRejectedEditIsRolledBack() throws Exception {
        RecordingListener listener = new RecordingListener(true);
        Module module = activated(listener);
        UrlTemplateConfigBean live = (UrlTemplateConfigBean) ConfigModuleFactory.getDescriptorBean(id(WEB));

        propose(EDITED);
        ModuleException e = assertThrows(ModuleException.class, module::prepareUpdate);
        assertTrue(e.getCause() instanceof BeanUpdateRejectedException);
        module.rollbackUpdate();

        assertEquals(List.of("prepareUpdate", "rollbackUpdate"), listener.calls);
        assertEquals("[default=/d/{url:path} false, secure=https://host/{url:path} true]", templates(live));
        assertEquals("[actions{action->default, secure-action->secure}, resources{resource->default}]", groups(live));
    }

    @Test
    public void aFileThatHashesTheSameProposesNothing() throws Exception {
        RecordingListener listener = new RecordingListener(false);
        Module module = activated(listener);

        // The same templates and groups in another order.
        propose(config(template("secure", "https://host/{url:path}", true) + template("default", "/d/{url:path}", false)
            + group("resources", ref("resource", "default"))
            + group("actions", ref("secure-action", "secure") + ref("action", "default"))));
        module.prepareUpdate();
        module.activateUpdate();

        assertEquals(List.of(), listener.calls);
    }

    @Test
    public void nothingIsForwardedAfterDeactivate() throws Exception {
        RecordingListener listener = new RecordingListener(false);
        Module module = activated(listener);
        module.deactivate();

        propose(EDITED);
        module.prepareUpdate();
        module.activateUpdate();

        assertEquals(List.of(), listener.calls);
    }

    private Module activated(BeanUpdateListener listener) throws Exception {
        Module module = deploy(WEB, DESCRIPTOR);
        module.prepare();
        ConfigModuleFactory.registerBeanUpdateListener(id(WEB), listener);
        module.activate();
        return module;
    }

    /** Deploys the descriptor as a custom module of the web module (null: of the application). */
    private Module deploy(String webAppUri, String descriptor) throws Exception {
        ApplicationAccess.getApplicationAccess().setCurrentApplicationName(testName.getMethodName());
        descriptorFile = new File(folder.getRoot(), "url-template-config.xml");
        Files.writeString(descriptorFile.toPath(), descriptor);
        ConfigModuleFactory factory = new ConfigModuleFactory();
        factory.init(new CustomModuleContext(webAppUri, folder.getRoot(), UrlTemplateConfigBean.class));
        return factory.createModule(new CustomModuleBean(descriptorFile.getName()));
    }

    private void propose(String descriptor) throws Exception {
        Files.writeString(descriptorFile.toPath(), descriptor);
    }

    private DescriptorBeanId id(String webAppUri) {
        return new DescriptorBeanId(testName.getMethodName(), webAppUri, UrlTemplateConfigBeanImpl.class);
    }

    private static String templates(UrlTemplateConfigBean bean) {
        List<String> list = new ArrayList<String>();
        for (UrlTemplateBean template : bean.getUrlTemplates()) {
            list.add(template.getName() + "=" + template.getValue() + " " + template.getIgnoreVerify());
        }
        return list.toString();
    }

    private static String groups(UrlTemplateConfigBean bean) {
        List<String> list = new ArrayList<String>();
        for (UrlTemplateRefGroupBean group : bean.getUrlTemplateRefGroups()) {
            List<String> refs = new ArrayList<String>();
            for (UrlTemplateRefBean ref : group.getUrlTemplateRefs()) {
                refs.add(ref.getKey() + "->" + ref.getTemplateName());
            }
            list.add(group.getName() + "{" + String.join(", ", refs) + "}");
        }
        return list.toString();
    }

    private static String config(String body) {
        return "<url-template-config xmlns=\"http://beehive.apache.org/netui/2004/server/url-template-config\">"
            + body + "</url-template-config>";
    }

    private static String template(String name, String value, boolean ignoreVerify) {
        return "<url-template><name>" + name + "</name><value>" + value + "</value>"
            + (ignoreVerify ? "<ignore-verify>true</ignore-verify>" : "") + "</url-template>";
    }

    private static String group(String name, String refs) {
        return "<url-template-ref-group><name>" + name + "</name>" + refs + "</url-template-ref-group>";
    }

    private static String ref(String key, String templateName) {
        return "<url-template-ref><key>" + key + "</key><template-name>" + templateName + "</template-name></url-template-ref>";
    }

    private static final class RecordingListener implements BeanUpdateListener {
        final List<String> calls = new ArrayList<String>();
        final List<BeanUpdateEvent> events = new ArrayList<BeanUpdateEvent>();
        private final boolean reject;

        RecordingListener(boolean reject) {
            this.reject = reject;
        }

        public void prepareUpdate(BeanUpdateEvent event) throws BeanUpdateRejectedException {
            calls.add("prepareUpdate");
            events.add(event);
            if (reject) {
                throw new BeanUpdateRejectedException("vetoed");
            }
        }

        public void activateUpdate(BeanUpdateEvent event) {
            calls.add("activateUpdate");
        }

        public void rollbackUpdate(BeanUpdateEvent event) {
            calls.add("rollbackUpdate");
        }
    }
}
