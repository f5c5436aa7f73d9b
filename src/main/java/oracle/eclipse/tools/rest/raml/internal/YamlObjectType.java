package oracle.eclipse.tools.rest.raml.internal;

/**
 * The possible types of YAML objects.
 */
public enum YamlObjectType
{
    UNKNOWN,
    MAP,
    LIST;
}
