package oracle.eclipse.tools.rest.raml.gen.internal;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.rest.raml.Method;
import oracle.eclipse.tools.rest.raml.Raml;
import oracle.eclipse.tools.rest.raml.Resource;
import oracle.eclipse.tools.rest.raml.Schema;
import oracle.eclipse.tools.util.OEPEUtil;
import oracle.eclipse.tools.util.type.jsonschema.JSONSchemaUtils;

import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.Value;

/**
 * Package-private helpers for reading a parsed Raml model.
 */
class RAMLReaderUtils 
{
    
    /**
     * GetRootLevelSchema returns the contents of the root level schema that matches 'name',
     *      directly using the JSONSchemaUtils.getRootLevelSchema method.
     * @param The name of the schema object to find
     * @returns A string if a matching schema is found, otherwise null.
     */
    static String getRootLevelSchema(String name, Raml ramlInput)
    {
        // Schemas are handed over as a list of single-entry maps from name to content.
        List<?> rootLevelSchemas = getSchemas(ramlInput);
        return JSONSchemaUtils.getRootLevelSchema(name, rootLevelSchemas);
    }
    
    /**
     * getSchemas returns a list of all root-level schemas defined in the raml resourced.
     * @param ramlInput The ramlInput to process
     * @return the extracted schemas
     */
    static List<?> getSchemas(Raml ramlInput)
    {
        ElementList<?> schemas = ramlInput.getSchemas();
        if (schemas != null)
        {

            // Each schema gets its own map, so schemas with the same name stay as separate entries
            // instead of overwriting one another. Source order is kept.
            List<Map<?,?>> toReturn = new ArrayList<Map<?,?>>(schemas.size());
            
            for (Object oSchema: schemas)
            {
                // Entries that are not Schema are skipped.
                if (oSchema instanceof Schema)
                {
                    Schema schema = (Schema)oSchema;
                    Value<String> content = schema.getContent();
                    String value = content.content();
                    String key = schema.getName().content();
                    Map<String,String> toAdd = new HashMap<String,String>();
                    toAdd.put(key, value);
                    toReturn.add(toAdd);
                }
            }
            return toReturn;
        }
        // A null schema list gives an empty list, never null.
        return Collections.emptyList();
    }

    static String getDefaultTypeName(Method resourceMethod)
    {
        // Casts the method's parent to Resource. A method under any other element throws
        // ClassCastException.
        return getDefaultTypeName((Resource)resourceMethod.parent().element());
    }
    
    static String getDefaultTypeName(Resource resource)
    {
        // Fallback used when the resource is null or its URI cannot be parsed.
        String resourceName = "Type";
        if (resource != null)
        {
            try
            {
                String resourceUri = resource.getUri().content();
                // A null URI is parsed as "" rather than failing.
                URI uri = new URI(resourceUri != null ? resourceUri : "");
                String uriLastSegment = OEPEUtil.getLastSegment(uri);
                // If there is no last segment, the whole URI text is used. Text that is not a
                // valid URI, e.g. "/users/{id}" with braces, throws earlier and gives "Type".
                resourceName = uriLastSegment != null ? uriLastSegment : uri.toString();
            }
            catch (URISyntaxException urise)
            {
                // default case will handle this
            }
        }           
        return resourceName;
    }
    
    static String cleanString(String stringToClean)
    {
        // Removes only one trailing "\n", so "a\r\n" becomes "a\r". Null is returned unchanged.
        if (stringToClean != null && stringToClean.endsWith("\n"))
        {
            return stringToClean.substring(0,stringToClean.length()-1);
        }
        return stringToClean;
    }
}
