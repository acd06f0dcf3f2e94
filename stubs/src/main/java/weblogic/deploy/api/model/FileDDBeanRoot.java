/*
 * Stand-in for the deployment tools' model of a module's descriptor (javax.enterprise.deploy's
 * DDBeanRoot): plain, it names the descriptor file and holds no model of its elements.
 */
package weblogic.deploy.api.model;

import javax.enterprise.deploy.model.DDBean;
import javax.enterprise.deploy.model.DDBeanRoot;
import javax.enterprise.deploy.model.DeployableObject;
import javax.enterprise.deploy.model.XpathListener;
import javax.enterprise.deploy.shared.ModuleType;

public class FileDDBeanRoot implements DDBeanRoot {
    private final String fileName;

    public FileDDBeanRoot(String fileName) {
        this.fileName = fileName;
    }

    public String getFilename() {
        return fileName;
    }

    public String getXpath() {
        return "/";
    }

    public ModuleType getType() {
        return null;
    }

    public DeployableObject getDeployableObject() {
        return null;
    }

    public String getModuleDTDVersion() {
        return null;
    }

    public String getDDBeanRootVersion() {
        return null;
    }

    public String getText() {
        return null;
    }

    public String getId() {
        return null;
    }

    public DDBeanRoot getRoot() {
        return this;
    }

    public DDBean[] getChildBean(String xpath) {
        return new DDBean[0];
    }

    public String[] getText(String xpath) {
        return new String[0];
    }

    public void addXpathListener(String xpath, XpathListener listener) {
    }

    public void removeXpathListener(String xpath, XpathListener listener) {
    }

    public String[] getAttributeNames() {
        return new String[0];
    }

    public String getAttributeValue(String name) {
        return null;
    }

    public String toString() {
        return fileName;
    }
}
