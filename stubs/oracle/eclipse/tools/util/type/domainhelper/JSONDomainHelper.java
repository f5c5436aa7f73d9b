// Stand-in for the tool suite's JSON domain helper: the built-in simple types of a resource set.
package oracle.eclipse.tools.util.type.domainhelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import oracle.eclipse.tools.type.SimpleType;
import oracle.eclipse.tools.type.Type;

import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Gives each resource set one instance of every simple JSON type (string, integer, ...).
 */
public class JSONDomainHelper {

    // Simple types per resource set; a resource set no longer used drops its types.
    private static final Map<ResourceSet, Map<String, SimpleType>> SIMPLE_TYPES = new WeakHashMap<>();

    private final Map<String, SimpleType> simpleTypes;

    /**
     * @throws IOException when there is no resource set to hold the built-in types
     */
    public JSONDomainHelper(ResourceSet resourceSet) throws IOException {
        if (resourceSet == null) {
            throw new IOException("No resource set for the built-in types");
        }
        this.simpleTypes = SIMPLE_TYPES.computeIfAbsent(resourceSet, set -> new HashMap<>());
    }

    /**
     * The resource set's simple type of this name, created on first use.
     */
    public SimpleType simpleType(String name) {
        return simpleTypes.computeIfAbsent(name, SimpleType::new);
    }

    public SimpleType typeString() {
        return simpleType("string");
    }

    /**
     * The resource set's simple type with the name of the given type, or null when it has none.
     */
    public Type toKnonwType(Type type) {
        return type != null && type.getName() != null ? simpleTypes.get(type.getName()) : null;
    }
}
