// Stand-in for the tool suite's JSON schema utilities.
package oracle.eclipse.tools.util.type.jsonschema;

import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

/**
 * Schema lookup and type naming.
 */
public class JSONSchemaUtils {

    /**
     * Returns the content of the first schema map holding the name, or null when none does.
     *
     * @param schemas a list of maps from schema name to schema content
     */
    public static String getRootLevelSchema(String name, List<?> schemas) {
        if (schemas != null) {
            for (Object schema : schemas) {
                if (schema instanceof Map<?, ?> && ((Map<?, ?>) schema).containsKey(name)) {
                    Object content = ((Map<?, ?>) schema).get(name);
                    return content != null ? content.toString() : null;
                }
            }
        }
        return null;
    }

    /**
     * Names a type after a resource or property name, with its first letter upper-cased.
     */
    public static UnaryOperator<String> getDefaultNameHandler() {
        return name -> name == null || name.isEmpty() ? name
                : Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }
}
