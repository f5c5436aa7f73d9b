package oracle.eclipse.tools.rest.raml.gen;

import oracle.eclipse.tools.rest.raml.Method;
import oracle.eclipse.tools.rest.raml.Raml;
import oracle.eclipse.tools.rest.raml.RamlParser;
import oracle.eclipse.tools.rest.raml.Resource;

/**
 * RAMLUtil contains utility methods that are useful for the processing of RAML resourced.
 *
 */
public class RAMLUtil
{
    /**
     * Retrieve the path to a parent element
     *
     * @param parent the parent {@link Raml}, {@link Resource} or {@link Method}.
     * @return the path
     */
    public static String getPath(Object parent)
    {
        // For a Raml root the path is its baseUri content, which may be null.
        if (parent instanceof Raml)
        {
            Raml ramlResource = (Raml) parent;
            return ramlResource.getBaseUri().content();
        }
        else if (parent instanceof Resource)
        {
            String resourceUri = ((Resource)parent).getUri().content();
            // A missing resource URI becomes "", so callers get an empty path rather than null.
            if (resourceUri == null)
            {
                resourceUri = "";
            }
            return resourceUri;
        }
        else if (parent instanceof Method)
        {
            // Method paths recurse into the parent and add the method type, e.g. "/users" and
            // "get" give "/users/get".
            return getPath(((Method)parent).parent().element()) + "/" + ((Method)parent).getType().content();
        }
        return null;
    }
    
    /**
     * Retrieves the baseUri associated with a RAML definition
     * @param ramlSource the RAML to be processed
     * @return The baseUri if found, otherwise null.
     * @throws Exception
     */
    public static String getBaseUri(String ramlSource) throws Exception
    {
        Raml ramlResource = RamlParser.parse(ramlSource);
        // The path is read before dispose, so the returned string does not depend on the parsed
        // model.
        String toReturn = getPath(ramlResource);
        ramlResource.dispose();
        return toReturn;
    }
    
    /**
     * Combine the baseUri with the baseUrl to generate the basePath of an endpoint.
     * If the baseUri is a path (starting with "/"), then it's combined with the baseUrl to
     * generate the basePath.  Otherwise it is used directly as the basePath. 
     * 
     * @param baseUri The baseUri of the endpoint
     * @param baseUrl the baseUrl of the endpoint
     * @param useOnlyHTTP if an https basePath should be converted to an http basePath.
     * @return The generated basePath, null if baseUri is not specified.
     * 
     */
    public static String generateBasePath(String baseUri, Object baseUrl, Object useOnlyHTTP)
    {
        if (baseUri != null)
        {
            // Only a baseUri starting with "/" is appended to baseUrl. A full URI is left as it
            // is.
            if (baseUri.startsWith("/") && baseUrl != null)
            {
                String basePrefix = baseUrl.toString();
                if (basePrefix.endsWith("/"))
                {
                    baseUri = basePrefix + baseUri.substring(1);
                }
                else
                {
                    baseUri = basePrefix + baseUri;
                }
            }
            // The check is case-sensitive, so "HTTPS..." is not converted.
            if (Boolean.TRUE.equals(useOnlyHTTP) && baseUri.startsWith("https"))
            {
                baseUri = "http" + baseUri.substring(5);
            }
        }
        return baseUri;
    }
}
