/*
 * Stand-in for the application server's AbstractSchemaHelper2: the answers for a property index or
 * element name that a bean's SchemaHelper2 does not know.
 */
package weblogic.descriptor.internal;

public abstract class AbstractSchemaHelper2 {
    public int getPropertyIndex(String elementName) {
        return -1;
    }

    public SchemaHelper getSchemaHelper(int propertyIndex) {
        return null;
    }

    public String getElementName(int propertyIndex) {
        return null;
    }

    public boolean isArray(int propertyIndex) {
        return false;
    }

    public boolean isBean(int propertyIndex) {
        return false;
    }

    public boolean isConfigurable(int propertyIndex) {
        return false;
    }

    public boolean isKey(int propertyIndex) {
        return false;
    }
}
