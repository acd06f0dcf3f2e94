/*
 * Stand-in for the application server's ApplicationAccess: the name of the application being
 * deployed, which the host sets.
 */
package weblogic.application;

public final class ApplicationAccess {
    private static final ApplicationAccess INSTANCE = new ApplicationAccess();

    private volatile String currentApplicationName;

    private ApplicationAccess() {
    }

    public static ApplicationAccess getApplicationAccess() {
        return INSTANCE;
    }

    public String getCurrentApplicationName() {
        return currentApplicationName;
    }

    public void setCurrentApplicationName(String name) {
        this.currentApplicationName = name;
    }
}
