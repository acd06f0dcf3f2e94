package example;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import com.bea.wlw.runtime.descriptor.module.ConfigModuleFactory;
import com.bea.wlw.runtime.descriptor.module.DescriptorBeanId;
import com.bea.wlw.runtime.descriptor.urltemplate.config.UrlTemplateBean;
import com.bea.wlw.runtime.descriptor.urltemplate.config.UrlTemplateConfigBean;
import com.bea.wlw.runtime.descriptor.urltemplate.config.UrlTemplateConfigBeanDConfig;
import com.bea.wlw.runtime.descriptor.urltemplate.config.UrlTemplateConfigBeanImpl;
import com.bea.wlw.runtime.descriptor.urltemplate.config.UrlTemplateRefBean;
import com.bea.wlw.runtime.descriptor.urltemplate.config.UrlTemplateRefGroupBean;
import com.bea.wlw.runtime.descriptor.urltemplate.config.UrlTemplateValidationState;

import weblogic.application.ApplicationAccess;
import weblogic.application.CustomModuleContext;
import weblogic.application.Module;
import weblogic.application.ModuleException;
import weblogic.deploy.api.model.FileDDBeanRoot;
import weblogic.deploy.api.spi.WebLogicDeploymentConfiguration;
import weblogic.deploy.api.spi.config.DescriptorSupport;
import weblogic.descriptor.BeanUpdateEvent;
import weblogic.descriptor.BeanUpdateListener;
import weblogic.j2ee.descriptor.wl.CustomModuleBean;

/**
 * Does the application server's part: deploys the descriptor file given as the first argument as
 * a custom module of a web module, proposes the second file as its edit, then builds the
 * deployment tools' configuration bean from the first file.
 */
public class UrlTemplateConfigExample {

    public static void main(String[] args) throws Exception {
        String app = "exampleApp";
        String webModule = "exampleWeb";
        ApplicationAccess.getApplicationAccess().setCurrentApplicationName(app);

        // The module's descriptor file: a copy of the first argument, so that the edit can replace it.
        File directory = Files.createTempDirectory("url-template-config").toFile();
        File descriptor = new File(directory, "url-template-config.xml");
        Files.copy(new File(args[0]).toPath(), descriptor.toPath());
        directory.deleteOnExit();
        descriptor.deleteOnExit();

        ConfigModuleFactory factory = new ConfigModuleFactory();
        factory.init(new CustomModuleContext(webModule, directory, UrlTemplateConfigBean.class));
        Module module = factory.createModule(new CustomModuleBean(descriptor.getName()));
        module.prepare();
        DescriptorBeanId id = new DescriptorBeanId(app, webModule, UrlTemplateConfigBeanImpl.class);
        System.out.println("Published:");
        print((UrlTemplateConfigBean) ConfigModuleFactory.getDescriptorBean(id));

        BeanUpdateListener listener = new BeanUpdateListener() {
            public void prepareUpdate(BeanUpdateEvent event) {
                System.out.println("Listener: prepareUpdate " + event);
            }

            public void activateUpdate(BeanUpdateEvent event) {
                System.out.println("Listener: activateUpdate " + event);
            }

            public void rollbackUpdate(BeanUpdateEvent event) {
                System.out.println("Listener: rollbackUpdate " + event);
            }
        };
        ConfigModuleFactory.registerBeanUpdateListener(id, listener);
        module.activate();
        Files.copy(new File(args[1]).toPath(), descriptor.toPath(), StandardCopyOption.REPLACE_EXISTING);
        try {
            module.prepareUpdate();
            module.activateUpdate();
        } catch (ModuleException e) {
            module.rollbackUpdate();
        }
        System.out.println("Published after the edit:");
        print((UrlTemplateConfigBean) ConfigModuleFactory.getDescriptorBean(id));
        module.deactivate();
        module.unprepare();
        System.out.println("After unprepare: " + ConfigModuleFactory.getDescriptorBean(id));

        UrlTemplateConfigBeanDConfig config;
        try (InputStream in = new FileInputStream(args[0])) {
            config = new UrlTemplateConfigBeanDConfig(new FileDDBeanRoot(args[0]), new WebLogicDeploymentConfiguration(),
                in, descriptor.getName(), new DescriptorSupport(UrlTemplateConfigBean.class));
        }
        System.out.println("Deployment configuration:");
        print(config.getUrlTemplates(), config.getUrlTemplateRefGroups());
        config.addPropertyChangeListener(event -> System.out.println("Property changed: " + event.getPropertyName()));
        config.setValidationState(new UrlTemplateValidationState());
        System.out.println("Modified: " + config.isModified());
    }

    private static void print(UrlTemplateConfigBean bean) {
        print(bean.getUrlTemplates(), bean.getUrlTemplateRefGroups());
    }

    private static void print(UrlTemplateBean[] templates, UrlTemplateRefGroupBean[] groups) {
        for (UrlTemplateBean template : templates) {
            System.out.println("  template " + template.getName() + " = " + template.getValue()
                + " (ignore-verify " + template.getIgnoreVerify() + ")");
        }
        for (UrlTemplateRefGroupBean group : groups) {
            System.out.println("  group " + group.getName());
            for (UrlTemplateRefBean ref : group.getUrlTemplateRefs()) {
                System.out.println("    ref " + ref.getKey() + " -> " + ref.getTemplateName());
            }
        }
    }
}
