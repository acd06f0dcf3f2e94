/*
 * Stand-in for the application server's BasicDConfigBeanRoot: the root configuration bean of a
 * descriptor, read from the descriptor's stream into the bean interface that its DescriptorSupport
 * names. dObject is what the tool is configuring: here, the module's DDBeanRoot.
 */
package weblogic.deploy.api.spi.config;

import java.io.IOException;
import java.io.InputStream;

import javax.enterprise.deploy.model.DDBean;
import javax.enterprise.deploy.model.DDBeanRoot;
import javax.enterprise.deploy.spi.DConfigBean;
import javax.enterprise.deploy.spi.DConfigBeanRoot;
import javax.enterprise.deploy.spi.exceptions.InvalidModuleException;

import weblogic.deploy.api.spi.WebLogicDeploymentConfiguration;
import weblogic.descriptor.DescriptorBean;
import weblogic.descriptor.internal.Munger;

public abstract class BasicDConfigBeanRoot extends BasicDConfigBean implements DConfigBeanRoot {
    protected DDBeanRoot dObject;

    private DescriptorSupport descriptorSupport;

    protected BasicDConfigBeanRoot(DDBean ddBean) {
        super(ddBean);
    }

    protected BasicDConfigBeanRoot(DDBeanRoot ddbTree, WebLogicDeploymentConfiguration config, String descriptorName,
        DescriptorSupport descriptorSupport) throws InvalidModuleException, IOException {
        super(ddbTree);
        this.dObject = ddbTree;
        this.descriptorSupport = descriptorSupport;
    }

    /**
     * The tree read from the stream, or null for a null or empty stream.
     */
    protected DescriptorBean populateFromDD(InputStream in) throws IOException {
        return in == null ? null : Munger.read(in, descriptorSupport.getBeanInterface());
    }

    public DConfigBean getDConfigBean(DDBeanRoot ddBeanRoot) {
        return null;
    }

    public DConfigBean[] getSecondaryDescriptors() {
        return new DConfigBean[0];
    }
}
