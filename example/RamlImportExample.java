// Example: imports the RAML file named by the first argument into a REST service model and prints it.

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.common.NameValuePair;
import oracle.eclipse.tools.rest.api.APIFactory;
import oracle.eclipse.tools.rest.api.Path;
import oracle.eclipse.tools.rest.api.Representation;
import oracle.eclipse.tools.rest.api.Request;
import oracle.eclipse.tools.rest.api.Root;
import oracle.eclipse.tools.rest.raml.gen.RESTModelGeneratorFactory;
import oracle.eclipse.tools.type.Attribute;
import oracle.eclipse.tools.type.Domain;
import oracle.eclipse.tools.type.Type;
import oracle.eclipse.tools.type.TypeFactory;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

/**
 * Command-line demo that imports a RAML file into a fresh REST root and type domain, then prints
 * the status, the path tree and the types; it needs args[0] to name a readable file.
 */
public class RamlImportExample {

    /**
     * Printing runs even when the returned status is an error, so an unreadable document shows an
     * ERROR status followed by an empty tree.
     */
    public static void main(String[] args) throws Exception {
        // The whole file is read into memory and decoded as UTF-8 before it is handed to the
        // generator as text.
        String raml = new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8);

        // The domain is kept in a resource of a resource set, as the tool suite holds it.
        Root root = APIFactory.eINSTANCE.createRoot();
        Domain domain = TypeFactory.eINSTANCE.createDomain();
        // The URI only names the in-memory resource; nothing here loads from it or saves to it.
        Resource resource = new ResourceImpl(URI.createURI("domain.types"));
        new ResourceSetImpl().getResources().add(resource);
        resource.getContents().add(domain);

        // Only the importTypes option is set, so every other option keeps its default; the map is
        // immutable and cannot hold nulls.
        Map<String, ?> options = Map.of("importTypes", Set.of("restAPI"));
        // The generator fills root with paths and requests and domain with inferred types, and
        // reports success or failure through the returned status rather than by throwing for
        // unreadable RAML.
        IStatus status = RESTModelGeneratorFactory.INSTANCE.getRAMLToRESTModelGenerator(raml, options)
                .populateRootAndDomain(root, domain, new NullProgressMonitor());

        System.out.println("status: " + status);
        // The top level normally holds a single path for the base URI, with the document's
        // resources nested beneath it.
        printPaths(root.getPaths(), "");
        System.out.println("types:");
        for (Type type : domain.getTypes()) {
            System.out.println("  " + type.getName());
            for (Attribute attribute : type.getAttributes()) {
                // A trailing "[]" marks a many-valued attribute; a JSON array of strings in a
                // schema, for example, prints as "tags: string[]".
                System.out.println("    " + attribute.getName() + ": " + attribute.getType().getName()
                        + (attribute.isMany() ? "[]" : ""));
            }
        }
    }

    /**
     * Walks the tree depth-first: each path's requests print before its child paths, and each
     * level of nesting adds two spaces. Request lines sit two spaces in from their path, while
     * headers, query parameters and representations sit four spaces in.
     */
    private static void printPaths(EList<Path> paths, String indent) {
        for (Path path : paths) {
            System.out.println(indent + "path " + path.getValue() + " (" + path.getDescription() + ")");
            for (Request request : path.getRequests()) {
                System.out.println(indent + "  request " + request.getName() + " " + request.getMethod() + " ("
                        + request.getDescription() + ")");
                for (NameValuePair header : request.getHeaders()) {
                    System.out.println(indent + "    header " + header.getName() + ": " + header.getValue());
                }
                for (NameValuePair parameter : request.getQueryParameters()) {
                    System.out.println(indent + "    query " + parameter.getName() + "=" + parameter.getValue() + " ("
                            + parameter.getDescription() + ")");
                }
                // Input and output can be null, for example when a body has no schema or example
                // to infer a type from, so both are checked before use.
                if (request.getInput() != null) {
                    printRepresentations("input", request.getInput().getRepresentations(), indent);
                }
                if (request.getOutput() != null) {
                    printRepresentations("output", request.getOutput().getRepresentations(), indent);
                }
            }
            // Recursing with a deeper indent prints nested resources, such as "{id}" under
            // "users", beneath their parent.
            printPaths(path.getPaths(), indent + "  ");
        }
    }

    private static void printRepresentations(String kind, EList<Representation> representations, String indent) {
        for (Representation representation : representations) {
            // The "[]" suffix follows isMultiple; a response example that is a JSON array, such as
            // [{"id": 1}], prints as "output Users[]".
            System.out.println(indent + "    " + kind + " " + representation.getType().getName()
                    + (representation.isMultiple() ? "[]" : ""));
        }
    }
}
