package com.bea.wlw.runtime.descriptor.module;

import java.util.Objects;

/**
 * Names a published descriptor bean: the application, the web application URI (null for an
 * application-level module) and the bean's class. Two ids are equal when all three are.
 */
public final class DescriptorBeanId {

    private final String appName;
    private final String webAppUri;
    private final Class beanClass;

    public DescriptorBeanId(String appName, String webAppUri, Class beanClass) {
        this.appName = appName;
        this.webAppUri = webAppUri;
        this.beanClass = beanClass;
    }

    public boolean equals(Object other) {
        if (!(other instanceof DescriptorBeanId)) {
            return false;
        }
        DescriptorBeanId id = (DescriptorBeanId) other;
        return Objects.equals(appName, id.appName) && Objects.equals(webAppUri, id.webAppUri)
            && Objects.equals(beanClass, id.beanClass);
    }

    public int hashCode() {
        return Objects.hash(appName, webAppUri, beanClass);
    }

    public String toString() {
        return "DescriptorBeanId[app=" + appName + ", webApp=" + webAppUri + ", class="
            + (beanClass == null ? null : beanClass.getName()) + "]";
    }
}
