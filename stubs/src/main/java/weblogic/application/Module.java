/*
 * Stand-in for the application server's Module: the lifecycle that the server drives a module
 * through, and the phases of an update of its descriptor.
 */
package weblogic.application;

public interface Module {
    void prepare() throws ModuleException;

    void activate();

    void prepareUpdate() throws ModuleException;

    void activateUpdate() throws ModuleException;

    void rollbackUpdate();

    void deactivate();

    void unprepare();
}
