/*
 * Wraps a UrlTemplateConfigBean descriptor tree as a root DConfigBean for deployment
 * configuration. The template lists and validation state are read and written through the typed
 * beanTreeNode. Three constructors cover a child with a parent config, a root around an existing
 * tree, and a root parsed from a stream, where a new editable tree is created if parsing yields
 * nothing. With no xpaths and createDConfigBean returning null, this bean never produces child
 * config beans.
 */
package com.bea.wlw.runtime.descriptor.urltemplate.config;

import java.beans.PropertyChangeEvent;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.enterprise.deploy.model.DDBean;
import javax.enterprise.deploy.model.DDBeanRoot;
import javax.enterprise.deploy.spi.DConfigBean;
import javax.enterprise.deploy.spi.exceptions.ConfigurationException;
import javax.enterprise.deploy.spi.exceptions.InvalidModuleException;

import weblogic.deploy.api.internal.SPIDeployerLogger;
import weblogic.deploy.api.internal.utils.Debug;
import weblogic.deploy.api.spi.WebLogicDeploymentConfiguration;
import weblogic.deploy.api.spi.config.BasicDConfigBean;
import weblogic.deploy.api.spi.config.BasicDConfigBeanRoot;
import weblogic.deploy.api.spi.config.DescriptorParser;
import weblogic.deploy.api.spi.config.DescriptorSupport;
import weblogic.descriptor.DescriptorBean;

public class UrlTemplateConfigBeanDConfig extends BasicDConfigBeanRoot {
    /**
     * Read once when the class loads; controls the Debug.say traces below.
     */
    private static final boolean debug = Debug.isDebug("config");
    private UrlTemplateConfigBean beanTreeNode;

    public UrlTemplateConfigBeanDConfig(DDBean ddBean, DescriptorBean beanTree, DConfigBean parentConfig) throws ConfigurationException {
        super(ddBean);
        this.beanTreeNode = (UrlTemplateConfigBean)beanTree;
        // beanTree is the inherited field and beanTreeNode is its typed view; both must refer to
        // the same object.
        this.beanTree = beanTree;
        this.parent = (BasicDConfigBean)parentConfig;
        this.initXpaths();
        this.customInit();
    }

    /**
     * Unlike the other constructors, this one calls neither initXpaths nor customInit.
     */
    public UrlTemplateConfigBeanDConfig(DDBeanRoot ddbTree, WebLogicDeploymentConfiguration config, DescriptorBean beanTree, String fileName, DescriptorSupport xs) throws InvalidModuleException, IOException {
        super(ddbTree, config, fileName, xs);
        this.beanTree = beanTree;
        this.beanTreeNode = (UrlTemplateConfigBean)beanTree;
    }

    public UrlTemplateConfigBeanDConfig(DDBeanRoot ddbTree, WebLogicDeploymentConfiguration config, InputStream is, String rootDName, DescriptorSupport xs) throws InvalidModuleException, IOException {
        super(ddbTree, config, rootDName, xs);

        try {
            this.initXpaths();
            // A null result means the stream held no descriptor, so an empty editable
            // UrlTemplateConfigBean is created instead.
            this.beanTree = this.populateFromDD(is);
            if (this.beanTree == null) {
                if (debug) {
                    Debug.say("Creating new root object");
                }

                this.beanTree = DescriptorParser.getWLSEditableDescriptorBean(UrlTemplateConfigBean.class);
            } else if (!UrlTemplateConfigBean.class.isAssignableFrom(this.beanTree.getClass())) {
                if (debug) {
                    Debug.say(this.beanTree.getClass().getName());
                }

                throw new InvalidModuleException(SPIDeployerLogger.unexpectedDD(this.dObject.toString()));
            }

            this.beanTreeNode = (UrlTemplateConfigBean)this.beanTree;
            this.customInit();
        } catch (ConfigurationException e) {
            // A ConfigurationException raised during setup is rethrown as InvalidModuleException,
            // the exception this constructor declares.
            throw new InvalidModuleException(e.toString());
        }
    }

    private void initXpaths() throws ConfigurationException {
        ArrayList pathList = new ArrayList();
        // The list is always empty, so no descriptor XPaths are tracked for child beans.
        this.xpaths = (String[])pathList.toArray(new String[0]);
    }

    private void customInit() throws ConfigurationException {
    }

    public DConfigBean createDConfigBean(DDBean ddBean, DConfigBean parent) throws ConfigurationException {
        // Always returns null, so no child DConfigBeans are ever created.
        return null;
    }

    public String keyPropertyValue() {
        // This bean has no key property, so there is no key value to report or initialise.
        return null;
    }

    public void initKeyPropertyValue(String value) {
    }

    public String getDCBProperties() {
        return "";
    }

    public void validate() throws ConfigurationException {
    }

    public UrlTemplateBean[] getUrlTemplates() {
        return this.beanTreeNode.getUrlTemplates();
    }

    public UrlTemplateRefGroupBean[] getUrlTemplateRefGroups() {
        return this.beanTreeNode.getUrlTemplateRefGroups();
    }

    public UrlTemplateValidationState getValidationState() {
        return this.beanTreeNode.getValidationState();
    }

    public void setValidationState(UrlTemplateValidationState value) {
        this.beanTreeNode.setValidationState(value);
        // Both the old and new values in the event are null, so listeners learn which property
        // changed but not its values.
        this.firePropertyChange(new PropertyChangeEvent(this, "ValidationState", null, null));
        // Marks this configuration as modified after the validation state changes.
        this.setModified(true);
    }

    public DConfigBean[] getSecondaryDescriptors() {
        return super.getSecondaryDescriptors();
    }
}
