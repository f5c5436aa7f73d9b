// Stand-in for the tool suite's REST client JSON handler: infers data types from JSON.
package oracle.eclipse.tools.util.rest.client;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.UnaryOperator;

import oracle.eclipse.tools.type.Attribute;
import oracle.eclipse.tools.type.Domain;
import oracle.eclipse.tools.type.Instance;
import oracle.eclipse.tools.type.Type;
import oracle.eclipse.tools.util.OEPEUtil;
import oracle.eclipse.tools.util.type.domainhelper.JSONDomainHelper;
import oracle.eclipse.tools.util.type.inferencer.DataTypeAnalyser;
import oracle.eclipse.tools.util.type.jsonschema.JSONSchemaUtils;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Reads a JSON example (a String) or a JSON schema (a Map with "jsonSchemaToBuild" and
 * "jsonDependentSchemas") and infers types from it.
 */
public class JSONContentTypeHandler implements ContentTypeHandler<Instance> {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    @Override
    public Content<Instance> computeContent(Object input, String[] mediaType, IProgressMonitor monitor)
            throws IOException {
        if (input instanceof String) {
            return new JSONContent(MAPPER.readTree((String) input), false, null, null);
        }
        if (input instanceof Map<?, ?>) {
            Map<?, ?> map = (Map<?, ?>) input;
            Object schema = map.get("jsonSchemaToBuild");
            Object dependents = map.get("jsonDependentSchemas");
            return new JSONContent(MAPPER.readTree(String.valueOf(schema)), true,
                    dependents instanceof List<?> ? (List<?>) dependents : null, null);
        }
        throw new IOException("Not JSON content: " + input);
    }

    /**
     * Content whose inferred instance type is the instance's type.
     */
    public static Content<Instance> wrapInstance(Instance instance) {
        return new JSONContent(null, false, null, instance);
    }

    private static final class JSONContent implements Content<Instance> {

        private final JsonNode json; // the example or schema; null for a wrapped instance

        private final boolean schema;

        private final List<?> dependentSchemas; // maps from schema name to schema text

        private final Instance instance;

        JSONContent(JsonNode json, boolean schema, List<?> dependentSchemas, Instance instance) {
            this.json = json;
            this.schema = schema;
            this.dependentSchemas = dependentSchemas;
            this.instance = instance;
        }

        @Override
        public boolean canInferTypes() {
            return true;
        }

        @Override
        public DataTypeAnalyser inferTypes(Domain domain, UnaryOperator<String> nameHandler, String defaultTypeName,
                IProgressMonitor monitor) throws IOException {
            DataTypeAnalyser analyser = new DataTypeAnalyser(domain);
            if (instance != null) {
                analyser.setInstanceType(instance.getType(), false);
                return analyser;
            }
            ResourceSet resourceSet = OEPEUtil.getResourceSet(domain);
            Inference inference = new Inference(analyser, nameHandler,
                    new JSONDomainHelper(resourceSet != null ? resourceSet : new ResourceSetImpl()));
            JsonNode resolved = inference.resolve(json);
            boolean many = inference.isArray(resolved);
            analyser.setInstanceType(inference.typeOf(many ? inference.itemOf(resolved) : json, defaultTypeName), many);
            return analyser;
        }

        @Override
        public Collection<Type> mergeTypes(DataTypeAnalyser analyser, IProgressMonitor monitor) {
            List<Type> matched = new ArrayList<>();
            Map<Type, Type> known = new HashMap<>(); // analyser type -> domain type
            List<Type> domainTypes = analyser.getDomain().getTypes();
            for (Type type : analyser.getTypes()) {
                Type match = domainTypes.contains(type) ? type
                        : domainTypes.stream().filter(t -> sameShape(t, type)).findFirst().orElse(null);
                if (match != null) {
                    matched.add(type);
                    known.put(type, match);
                }
            }
            analyser.getTypes().replaceAll(type -> known.getOrDefault(type, type));
            for (Type type : analyser.getTypes()) {
                for (Attribute attribute : type.getAttributes()) {
                    attribute.setType(known.getOrDefault(attribute.getType(), attribute.getType()));
                }
            }
            Type instanceType = analyser.getInstanceType();
            analyser.setInstanceType(known.getOrDefault(instanceType, instanceType), analyser.isMultipleInstance());
            return matched;
        }

        // Same name, and attributes with the same names, type names and many, in order.
        private static boolean sameShape(Type a, Type b) {
            if (!Objects.equals(a.getName(), b.getName()) || a.getAttributes().size() != b.getAttributes().size()) {
                return false;
            }
            for (int i = 0; i < a.getAttributes().size(); i++) {
                Attribute x = a.getAttributes().get(i);
                Attribute y = b.getAttributes().get(i);
                if (!Objects.equals(x.getName(), y.getName()) || x.isMany() != y.isMany()
                        || !Objects.equals(nameOf(x.getType()), nameOf(y.getType()))) {
                    return false;
                }
            }
            return true;
        }

        private static String nameOf(Type type) {
            return type != null ? type.getName() : null;
        }

        /**
         * One inference run over an example or a schema.
         */
        private final class Inference {

            private final DataTypeAnalyser analyser;

            private final UnaryOperator<String> nameHandler;

            private final JSONDomainHelper helper;

            private final Map<String, Type> refTypes = new HashMap<>(); // "$ref" name -> its type

            Inference(DataTypeAnalyser analyser, UnaryOperator<String> nameHandler, JSONDomainHelper helper) {
                this.analyser = analyser;
                this.nameHandler = nameHandler;
                this.helper = helper;
            }

            // A schema whose "$ref" names a dependent schema stands for that schema.
            JsonNode resolve(JsonNode node) throws IOException {
                String ref = schema ? node.path("$ref").asText(null) : null;
                String text = ref != null ? JSONSchemaUtils.getRootLevelSchema(ref, dependentSchemas) : null;
                return text != null ? MAPPER.readTree(text) : node;
            }

            boolean isArray(JsonNode resolved) {
                return schema ? "array".equals(resolved.path("type").asText()) : resolved.isArray();
            }

            // The item of an array: its first element, or its "items" schema.
            JsonNode itemOf(JsonNode resolved) {
                JsonNode items = schema ? resolved.path("items") : resolved;
                return schema && !items.isArray() ? items : items.path(0);
            }

            // An object is a new type named after name, with an attribute per property; any other
            // value is a simple type.
            Type typeOf(JsonNode node, String name) throws IOException {
                String ref = schema ? node.path("$ref").asText(null) : null;
                if (ref != null && refTypes.containsKey(ref)) {
                    return refTypes.get(ref);
                }
                JsonNode resolved = resolve(node);
                boolean object = schema
                        ? "object".equals(resolved.path("type").asText()) || resolved.has("properties")
                        : resolved.isObject();
                if (!object) {
                    return helper.simpleType(simpleTypeName(resolved));
                }
                Type type = new Type(nameHandler.apply(name));
                analyser.getTypes().add(type);
                if (ref != null) {
                    refTypes.put(ref, type);
                }
                for (Map.Entry<String, JsonNode> property : (schema ? resolved.path("properties") : resolved)
                        .properties()) {
                    JsonNode value = resolve(property.getValue());
                    boolean many = isArray(value);
                    Type attributeType = typeOf(many ? itemOf(value) : property.getValue(), property.getKey());
                    type.getAttributes().add(new Attribute(property.getKey(), attributeType, many));
                }
                return type;
            }

            private String simpleTypeName(JsonNode resolved) {
                if (schema) {
                    String type = resolved.path("type").asText();
                    return List.of("integer", "number", "boolean").contains(type) ? type : "string";
                }
                if (resolved.isIntegralNumber()) {
                    return "integer";
                }
                return resolved.isNumber() ? "number" : resolved.isBoolean() ? "boolean" : "string";
            }
        }
    }
}
