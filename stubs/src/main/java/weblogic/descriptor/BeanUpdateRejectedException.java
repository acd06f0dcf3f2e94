/*
 * Stand-in for the application server's BeanUpdateRejectedException: a listener vetoes an update.
 */
package weblogic.descriptor;

public class BeanUpdateRejectedException extends Exception {
    public BeanUpdateRejectedException(String message) {
        super(message);
    }
}
