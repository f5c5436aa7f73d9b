/*
 * Tests the RAML-to-REST generator by importing RAML text, with options, into a fresh Root and
 * Domain. Each test checks the resulting paths, request names, headers, query parameters, and the
 * input and output types inferred from JSON schemas or examples. Other tests cover conflicts on a
 * second import, excluded paths, how the root path is chosen, which responses count, bodies that
 * are not JSON objects, type reuse, and error statuses. Several tests import more than once into
 * the same root to see how the results add up.
 */
package oracle.eclipse.tools.rest.raml.gen.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.common.NameValuePair;
import oracle.eclipse.tools.rest.api.APIFactory;
import oracle.eclipse.tools.rest.api.HTTPMethod;
import oracle.eclipse.tools.rest.api.Path;
import oracle.eclipse.tools.rest.api.Representation;
import oracle.eclipse.tools.rest.api.Request;
import oracle.eclipse.tools.rest.api.Root;
import oracle.eclipse.tools.rest.raml.gen.RESTModelGeneratorFactory;
import oracle.eclipse.tools.type.Domain;
import oracle.eclipse.tools.type.Type;
import oracle.eclipse.tools.type.TypeFactory;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RAMLToRESTModelGeneratorTest {

    /**
     * A shared prolog whose baseUri becomes the single top-level path that resources nest under.
     */
    private static final String HEAD = "#%RAML 0.8\ntitle: Shop\nbaseUri: http://example.com/api\n";

    /**
     * The shop document has schemas as a list of single-key maps, a trait that adds an
     * Authorization header, and a "/users" get with a query parameter and a JSON-array response
     * example. It also has a nested delete with no body and an "/orders" post whose body names the
     * "order" schema.
     */
    private static final String SHOP = HEAD
            + "schemas:\n"
            + "  - order: |\n"
            + "      {\"type\": \"object\", \"properties\": {\"id\": {\"type\": \"integer\"},\n"
            + "       \"tags\": {\"type\": \"array\", \"items\": {\"type\": \"string\"}}}}\n"
            + "traits:\n"
            + "  - secured:\n"
            + "      headers:\n"
            + "        Authorization:\n"
            + "          example: Bearer t\n"
            + "/users:\n"
            + "  description: All users\n"
            + "  get:\n"
            + "    description: Lists users\n"
            + "    is: [ secured ]\n"
            + "    queryParameters:\n"
            + "      page:\n"
            + "        description: Page number\n"
            + "        example: 2\n"
            + "    responses:\n"
            + "      200:\n"
            + "        body:\n"
            + "          application/json:\n"
            + "            example: |\n"
            + "              [{\"id\": 1, \"name\": \"Ann\"}]\n"
            + "  /{id}:\n"
            + "    delete:\n"
            + "/orders:\n"
            + "  post:\n"
            + "    body:\n"
            + "      application/json:\n"
            + "        schema: order\n";

    /**
     * Both fields are replaced before each test, and again inside importTwice, so no state is
     * carried across imports unless a test loads repeatedly on purpose.
     */
    private Root root;

    private Domain domain;

    /**
     * The domain must sit in a resource of a resource set before import, just as in the
     * command-line example.
     */
    @BeforeEach
    void setUp() {
        root = APIFactory.eINSTANCE.createRoot();
        domain = TypeFactory.eINSTANCE.createDomain();
        Resource resource = new ResourceImpl(URI.createURI("domain.types"));
        new ResourceSetImpl().getResources().add(resource);
        resource.getContents().add(domain);
    }

    // Imports with importTypes {restAPI} and the given option keys and values.
    private IStatus load(String raml, Object... options) {
        // A HashMap is used because Map.of rejects null values, and importTwice passes a null
        // conflictOption. Options come as key and value pairs, so an odd count throws
        // ArrayIndexOutOfBoundsException, and a pair keyed "importTypes" replaces the default.
        Map<String, Object> map = new HashMap<>();
        map.put("importTypes", Set.of("restAPI"));
        for (int i = 0; i < options.length; i += 2) {
            map.put((String) options[i], options[i + 1]);
        }
        return RESTModelGeneratorFactory.INSTANCE.getRAMLToRESTModelGenerator(raml, map)
                .populateRootAndDomain(root, domain, new NullProgressMonitor());
    }

    private static List<String> values(List<Path> paths) {
        return paths.stream().map(Path::getValue).toList();
    }

    private static Path path(List<Path> paths, String value) {
        // Throws NoSuchElementException when no path carries the given value.
        return paths.stream().filter(p -> value.equals(p.getValue())).findFirst().orElseThrow();
    }

    private Request request(String pathValue, int index) {
        // Looks only under the first top-level path, the base-URI path, and indexes requests in
        // document order.
        return path(root.getPaths().get(0).getPaths(), pathValue).getRequests().get(index);
    }

    private static String header(Request request, String name) {
        // Returns the value of the first header with that name, and throws if there is none.
        return request.getHeaders().stream().filter(h -> name.equals(h.getName())).findFirst().orElseThrow()
                .getValue();
    }

    private static Type input(Request request) {
        // Takes the first representation's type; a request without input throws
        // NullPointerException here.
        return request.getInput().getRepresentations().get(0).getType();
    }

    private static Type output(Request request) {
        return request.getOutput().getRepresentations().get(0).getType();
    }

    // "Name[attribute:type, list:type*]"
    private static String shape(Type type) {
        // List.toString supplies the brackets and ", " separators, so an order type prints as
        // "Orders[id:integer, tags:string*]".
        return type.getName() + type.getAttributes().stream()
                .map(a -> a.getName() + ":" + a.getType().getName() + (a.isMany() ? "*" : "")).toList();
    }

    private List<String> typeNames() {
        return domain.getTypes().stream().map(Type::getName).toList();
    }

    @Test
    void importsPathsRequestsAndTypes() {
        assertTrue(load(SHOP).isOK());

        assertEquals(List.of("http://example.com/api"), values(root.getPaths()));
        Path users = path(root.getPaths().get(0).getPaths(), "users");
        assertEquals("All users", users.getDescription());
        // Request names join the lower-case method with the capitalized last segment, without
        // braces: delete on "{id}" gives "deleteId", and get on "users" gives "getUsers".
        assertEquals("deleteId", path(users.getPaths(), "{id}").getRequests().get(0).getName());

        Request get = users.getRequests().get(0);
        assertEquals(List.of("getUsers", HTTPMethod.GET, "Lists users"),
                List.of(get.getName(), get.getMethod(), get.getDescription()));
        // The Accept header comes from the response body's media type, while the Authorization
        // header takes its value from the trait's example.
        assertEquals("application/json", header(get, "Accept"));
        assertEquals("Bearer t", header(get, "Authorization"));
        NameValuePair page = get.getQueryParameters().get(0);
        // The example 2 becomes the parameter value "2", and the description carries over.
        assertEquals(List.of("page", "2", "Page number"),
                List.of(page.getName(), page.getValue(), page.getDescription()));
        Representation output = get.getOutput().getRepresentations().get(0);
        // The type is named from the resource, "Users", and its attributes come from the example's
        // keys and values; because the example is an array, the output is marked multiple.
        assertEquals("Users[id:integer, name:string]", shape(output.getType()));
        assertTrue(output.isMultiple());

        Request post = request("orders", 0);
        assertEquals("postOrders", post.getName());
        assertEquals("application/json", header(post, "Content-Type"));
        // The body names the "order" schema, which is looked up among the document schemas; its
        // array property becomes the many-valued "tags:string*".
        assertEquals("Orders[id:integer, tags:string*]", shape(input(post)));

        // Types are added in the order their resources appear in the document.
        assertEquals(List.of("Users", "Orders"), typeNames());
    }

    private static final String OLD =
            HEAD + "/users:\n  get:\n    description: Old\n    headers:\n      X-A:\n        default: a\n";

    private static final String NEW =
            HEAD + "/users:\n  get:\n    description: New\n    headers:\n      X-B:\n        default: b\n";

    // The requests of "users" after importing OLD, then NEW with the conflict option.
    private String importTwice(String conflictOption) {
        setUp();
        load(OLD);
        load(NEW, "conflictOption", conflictOption);
        return path(root.getPaths().get(0).getPaths(), "users").getRequests().stream()
                .map(r -> r.getName() + " " + r.getDescription() + " "
                        + r.getHeaders().stream().map(NameValuePair::getName).toList())
                .toList().toString();
    }

    @Test
    void conflictingRequestIsUpdatedReplacedOrAddedUnderANewName() {
        // With no option, the existing request takes the new description and keeps both headers.
        // With replaceOnConflict it ends up with only the new header. With
        // createNewMethodOnConflict the old request stays and a second one is added as
        // "getUsers1".
        assertEquals("[getUsers New [X-A, X-B]]", importTwice(null));
        assertEquals("[getUsers New [X-B]]", importTwice("replaceOnConflict"));
        assertEquals("[getUsers Old [X-A], getUsers1 New [X-B]]", importTwice("createNewMethodOnConflict"));
    }

    @Test
    void excludedPathsLeaveOutTheDocumentAResourceWithItsNestedOnesOrAMethod() {
        // Excluded paths use the same forms as RAMLUtil.getPath; excluding the base URI imports
        // nothing, yet the status is still OK.
        assertTrue(load(SHOP, "excludedPaths", Set.of("http://example.com/api")).isOK());
        assertTrue(root.getPaths().isEmpty());

        // Excluding "users" also drops its nested "{id}", and "orders/POST" drops only that
        // method, leaving "orders" with no requests.
        load(SHOP, "excludedPaths", Set.of("users", "orders/POST"));
        Path api = root.getPaths().get(0);
        assertEquals(List.of("orders"), values(api.getPaths()));
        assertTrue(api.getPaths().get(0).getRequests().isEmpty());
    }

    @Test
    void rootPathComesFromTheConnectionNameOrTheBaseUriOptions() {
        String resource = "/a:\n  get:\n";
        load(HEAD + resource, "connectioNameInput", "shop");
        load(HEAD.replace("http://example.com", "") + resource, "baseUri", "http://host/");
        load(HEAD.replace("http:", "https:") + resource, "removeHttpsFromBaseUri", Boolean.TRUE);
        assertEquals(List.of("shop", "http://host/api", "http://example.com/api"), values(root.getPaths()));
    }

    @Test
    void onlyResponsesWithA2xxNumberShapeTheOutput() {
        // Only 2xx keys count: "ok" is not a number and 404 is not a success code, so only the 200
        // body sets Accept and the output type.
        assertTrue(load(HEAD + "/users:\n  get:\n    responses:\n"
                + "      ok:\n        body:\n          text/html:\n"
                + "      404:\n        body:\n          application/xml:\n"
                + "      200:\n        body:\n          application/json:\n            example: |\n"
                + "              {\"id\": 1}\n").isOK());
        Request get = request("users", 0);
        assertEquals("application/json", header(get, "Accept"));
        assertEquals("Users[id:integer]", shape(output(get)));
    }

    @Test
    void bodiesThatAreNoJsonObjectAreStringsOrLeftUntyped() {
        // Post has a text/plain example "hi", which gives a string input. Put has no example, so
        // it has no input, while its JSON response example "hello" is not an object and gives a
        // string output. Get has an empty text/html body, so it gets an Accept header but no
        // output, and no domain types are created.
        assertTrue(load(HEAD + "/notes:\n"
                + "  post:\n    body:\n      text/plain:\n        example: hi\n"
                + "  put:\n    body:\n      text/plain:\n"
                + "    responses:\n      200:\n        body:\n          application/json:\n"
                + "            example: hello\n"
                + "  get:\n    responses:\n      200:\n        body:\n          text/html:\n").isOK());
        Request post = request("notes", 0);
        assertEquals("text/plain", header(post, "Content-Type"));
        assertEquals("string", input(post).getName());
        Request put = request("notes", 1);
        assertNull(put.getInput());
        assertEquals("string", output(put).getName());
        Request get = request("notes", 2);
        assertEquals("text/html", header(get, "Accept"));
        assertNull(get.getOutput());
        assertTrue(domain.getTypes().isEmpty());
    }

    @Test
    void secondImportReusesMatchingTypesUnlessMergeDataTypesIsFalse() {
        // A second default import reuses the matching types, so the request still points at the
        // first Users type. With mergeDataTypes set to false, a fresh pair is added and the
        // request points at the new Users at index 2.
        load(SHOP);
        load(SHOP);
        assertEquals(List.of("Users", "Orders"), typeNames());
        assertSame(domain.getTypes().get(0), output(request("users", 0)));

        load(SHOP, "mergeDataTypes", Boolean.FALSE);
        assertEquals(List.of("Users", "Orders", "Users", "Orders"), typeNames());
        assertSame(domain.getTypes().get(2), output(request("users", 0)));
    }

    @Test
    void unreadableRamlIsAnError() {
        // Both malformed YAML and null text give an ERROR status with the invalid-RAML message.
        for (String raml : new String[] { "a: b\n c: [\n", null }) {
            IStatus status = load(raml);
            assertEquals(IStatus.ERROR, status.getSeverity());
            assertEquals(Messages.RAMLToRESTModelGenerator_error_InvalidRAML, status.getMessage());
        }
    }

    @Test
    void missingRootOrDomainIsAnError() {
        // One case passes a null root with a valid domain, and the other a valid root with a null
        // domain; both give the invalid root-or-domain error.
        for (Root r : new Root[] { null, root }) {
            IStatus status = RESTModelGeneratorFactory.INSTANCE.getRAMLToRESTModelGenerator(SHOP, Map.of())
                    .populateRootAndDomain(r, r == null ? domain : null, new NullProgressMonitor());
            assertEquals(IStatus.ERROR, status.getSeverity());
            assertEquals(Messages.RAMLToRESTModelGenerator_error_InvalidRootOrDomain, status.getMessage());
        }
    }
}
