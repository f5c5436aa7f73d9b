/*
 * Common supertype letting bindings treat list and map entries alike.
 */
package oracle.eclipse.tools.rest.raml.internal;

public abstract class YamlCollectionEntry
{
}
