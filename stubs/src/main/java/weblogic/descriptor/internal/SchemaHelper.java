/*
 * Stand-in for the application server's SchemaHelper: the type of a bean class's shared schema
 * helper (its _getSchemaHelper2). Nothing here reads through it.
 */
package weblogic.descriptor.internal;

public interface SchemaHelper {
}
