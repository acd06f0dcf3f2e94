/*
 * Stand-in for the application server's SPIDeployerLogger: the texts of the deployment tools'
 * messages.
 */
package weblogic.deploy.api.internal;

public final class SPIDeployerLogger {
    private SPIDeployerLogger() {
    }

    public static String unexpectedDD(String deployable) {
        return "Unexpected descriptor type in " + deployable;
    }
}
