// Stand-in for the tool suite's REST API model: the HTTP method of a request.
package oracle.eclipse.tools.rest.api;

/**
 * HTTP methods, named like the RAML method types.
 */
public enum HTTPMethod {
    GET, POST, PUT, DELETE, PATCH, HEAD, OPTIONS;

    /**
     * Returns the method with exactly this name, or null when none matches.
     */
    public static HTTPMethod getByName(String name) {
        for (HTTPMethod method : values()) {
            if (method.name().equals(name)) {
                return method;
            }
        }
        return null;
    }
}
