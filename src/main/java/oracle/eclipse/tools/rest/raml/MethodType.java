package oracle.eclipse.tools.rest.raml;

/**
 * The HTTP methods that RAML keys methods by. Keys match the constants case-insensitively.
 */
public enum MethodType
{
    GET,
    POST,
    PUT,
    DELETE,
    PATCH,
    HEAD,
    OPTIONS;
}
