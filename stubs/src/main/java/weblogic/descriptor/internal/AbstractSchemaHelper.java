/*
 * Stand-in for the application server's AbstractSchemaHelper: the answers for a property index or
 * element name that a bean's SchemaHelper does not know.
 */
package weblogic.descriptor.internal;

public abstract class AbstractSchemaHelper {
    public int getPropertyIndex(String elementName) {
        return -1;
    }

    public boolean isArray(int propertyIndex) {
        return false;
    }

    public boolean isBean(int propertyIndex) {
        return false;
    }

    public Munger.SchemaHelper getSchemaHelper(int propertyIndex) {
        return null;
    }
}
