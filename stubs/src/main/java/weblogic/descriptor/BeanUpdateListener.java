/*
 * Stand-in for the application server's BeanUpdateListener: told of each phase of an update of the
 * descriptor bean it listens to.
 */
package weblogic.descriptor;

public interface BeanUpdateListener {
    void prepareUpdate(BeanUpdateEvent event) throws BeanUpdateRejectedException;

    void activateUpdate(BeanUpdateEvent event) throws BeanUpdateFailedException;

    void rollbackUpdate(BeanUpdateEvent event);
}
