/*
 * Stand-in for the application server's NonCatalogLogger: prints each message with its level and
 * the logger's name.
 */
package weblogic.logging;

public class NonCatalogLogger {
    private final String name;

    public NonCatalogLogger(String name) {
        this.name = name;
    }

    public void info(String message) {
        log("Info", message);
    }

    public void debug(String message) {
        log("Debug", message);
    }

    private void log(String level, String message) {
        System.out.println("<" + level + "> <" + name + "> " + message);
    }
}
