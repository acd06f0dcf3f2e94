/*
 * Stand-in for the application server's ModuleException: a module phase failed.
 */
package weblogic.application;

public class ModuleException extends Exception {
    public ModuleException(String message) {
        super(message);
    }

    public ModuleException(String message, Throwable cause) {
        super(message, cause);
    }
}
