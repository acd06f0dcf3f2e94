/*
 * Stand-in for the application server's LegalChecks: the checks that generated bean setters and
 * _validate run. Each failure is an IllegalArgumentException naming the property.
 */
package weblogic.descriptor.beangen;

public final class LegalChecks {
    private LegalChecks() {
    }

    public static void checkNonEmptyString(String propertyName, String value) {
        if (value != null && value.length() == 0) {
            throw new IllegalArgumentException(propertyName + " must not be empty");
        }
    }

    public static void checkNonNull(String propertyName, Object value) {
        if (value == null) {
            throw new IllegalArgumentException(propertyName + " must not be null");
        }
    }

    public static void checkIsSet(String propertyName, boolean isSet) {
        if (!isSet) {
            throw new IllegalArgumentException(propertyName + " must be set");
        }
    }
}
