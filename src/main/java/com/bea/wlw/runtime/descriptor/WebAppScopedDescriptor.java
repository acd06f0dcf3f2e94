package com.bea.wlw.runtime.descriptor;

/**
 * Marks a descriptor bean that is configured per web application. ConfigModuleFactory refuses to
 * publish such a bean from an application-level module.
 */
public interface WebAppScopedDescriptor {
}
