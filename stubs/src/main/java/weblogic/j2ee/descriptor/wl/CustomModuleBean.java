/*
 * Stand-in for the application server's CustomModuleBean: a custom module declared in an
 * application, named by the URI of its descriptor.
 */
package weblogic.j2ee.descriptor.wl;

public class CustomModuleBean {
    private final String uri;

    public CustomModuleBean(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
