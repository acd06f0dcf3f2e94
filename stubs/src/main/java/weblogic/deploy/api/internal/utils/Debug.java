/*
 * Stand-in for the application server's deployment debug switch: a category is on when the system
 * property weblogic.deploy.debug.<category> is true.
 */
package weblogic.deploy.api.internal.utils;

public final class Debug {
    private Debug() {
    }

    public static boolean isDebug(String category) {
        return Boolean.getBoolean("weblogic.deploy.debug." + category);
    }

    public static void say(String message) {
        System.out.println("<Debug> " + message);
    }
}
