/*
 * Stand-in for the application server's BasicDConfigBean: a configuration bean of the deployment
 * tools (javax.enterprise.deploy) over a descriptor bean tree, with property-change listeners and
 * a modified flag. A child configuration bean comes from createDConfigBean.
 */
package weblogic.deploy.api.spi.config;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.enterprise.deploy.model.DDBean;
import javax.enterprise.deploy.model.XpathEvent;
import javax.enterprise.deploy.spi.DConfigBean;
import javax.enterprise.deploy.spi.exceptions.BeanNotFoundException;
import javax.enterprise.deploy.spi.exceptions.ConfigurationException;

import weblogic.descriptor.DescriptorBean;

public abstract class BasicDConfigBean implements DConfigBean {
    protected DescriptorBean beanTree;
    protected BasicDConfigBean parent;
    protected String[] xpaths;

    private final DDBean ddBean;
    private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    private boolean modified;

    protected BasicDConfigBean(DDBean ddBean) {
        this.ddBean = ddBean;
    }

    public abstract DConfigBean createDConfigBean(DDBean ddBean, DConfigBean parent) throws ConfigurationException;

    public abstract String keyPropertyValue();

    public abstract void initKeyPropertyValue(String value);

    public abstract String getDCBProperties();

    public abstract void validate() throws ConfigurationException;

    public DDBean getDDBean() {
        return ddBean;
    }

    public String[] getXpaths() {
        return xpaths;
    }

    public DConfigBean getDConfigBean(DDBean ddBean) throws ConfigurationException {
        return createDConfigBean(ddBean, this);
    }

    public void removeDConfigBean(DConfigBean bean) throws BeanNotFoundException {
        throw new BeanNotFoundException("Not a child of this configuration bean: " + bean);
    }

    public void notifyDDChange(XpathEvent event) {
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    protected void firePropertyChange(PropertyChangeEvent event) {
        changeSupport.firePropertyChange(event);
    }

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }
}
