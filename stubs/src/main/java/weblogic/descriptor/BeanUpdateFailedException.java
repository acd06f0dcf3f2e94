/*
 * Stand-in for the application server's BeanUpdateFailedException: a listener failed to take an
 * update that was already accepted.
 */
package weblogic.descriptor;

public class BeanUpdateFailedException extends Exception {
    public BeanUpdateFailedException(String message) {
        super(message);
    }
}
