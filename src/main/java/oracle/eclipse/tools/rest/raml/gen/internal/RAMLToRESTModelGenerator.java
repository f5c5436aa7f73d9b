/*
 * Converts a parsed RAML document into an API model: a Root holding a tree of Path elements, each
 * with Request elements, plus data types added to a Domain. populateRootAndDomain stores the root
 * and domain, parses the input into the raml field, then walks the RAML resources recursively,
 * turning each method into a Request with headers, query parameters and input and output
 * representations. The optional importOptions map, read through safeGet, steers the work: what is
 * imported (importTypes), how name clashes with existing requests are settled (conflictOption),
 * which RAML paths are skipped (excludedPaths), extra headers, type merging and the root path
 * value. Bodies of media type application/json get their schema or example turned into inferred
 * types, which are merged into the domain and attached as representations.
 */
package oracle.eclipse.tools.rest.raml.gen.internal;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.common.BaseObject;
import oracle.eclipse.tools.common.CommonFactory;
import oracle.eclipse.tools.common.NameValuePair;
import oracle.eclipse.tools.rest.api.APIFactory;
import oracle.eclipse.tools.rest.api.HTTPMethod;
import oracle.eclipse.tools.rest.api.Path;
import oracle.eclipse.tools.rest.api.QueryParameter;
import oracle.eclipse.tools.rest.api.Representation;
import oracle.eclipse.tools.rest.api.RepresentationInput;
import oracle.eclipse.tools.rest.api.RepresentationOutput;
import oracle.eclipse.tools.rest.api.Request;
import oracle.eclipse.tools.rest.api.Root;
import oracle.eclipse.tools.rest.gen.RESTServiceModelGenerator;
import oracle.eclipse.tools.rest.raml.Body;
import oracle.eclipse.tools.rest.raml.Method;
import oracle.eclipse.tools.rest.raml.NamedParameter;
import oracle.eclipse.tools.rest.raml.Raml;
import oracle.eclipse.tools.rest.raml.RamlParser;
import oracle.eclipse.tools.rest.raml.Resource;
import oracle.eclipse.tools.rest.raml.Response;
import oracle.eclipse.tools.rest.raml.Trait;
import oracle.eclipse.tools.rest.raml.TraitRef;
import oracle.eclipse.tools.rest.raml.gen.RAMLUtil;
import oracle.eclipse.tools.rest.runtime.util.StringUtil;
import oracle.eclipse.tools.type.Domain;
import oracle.eclipse.tools.type.Instance;
import oracle.eclipse.tools.type.SimpleType;
import oracle.eclipse.tools.type.Type;
import oracle.eclipse.tools.type.TypeFactory;
import oracle.eclipse.tools.util.OEPEUtil;
import oracle.eclipse.tools.util.rest.client.ClientUtil;
import oracle.eclipse.tools.util.rest.client.ContentTypeHandler;
import oracle.eclipse.tools.util.rest.client.ContentTypeHandlerFactoryImpl;
import oracle.eclipse.tools.util.rest.client.JSONContentTypeHandler;
import oracle.eclipse.tools.util.type.domainhelper.JSONDomainHelper;
import oracle.eclipse.tools.util.type.inferencer.DataTypeAnalyser;
import oracle.eclipse.tools.util.type.jsonschema.JSONSchemaUtils;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.ElementList;

/**
 * Generates REST model elements from RAML document
 */
public class RAMLToRESTModelGenerator implements RESTServiceModelGenerator {

    private static final String EMPTY_STRING = "";

    /**
     * Parsed document, filled by validateInput on each populateRootAndDomain call and read by the
     * later steps, such as schema lookup and the base URI.
     */
    private Raml raml;

    /**
     * Target model and type domain, stored at the start of populateRootAndDomain so that
     * validateInput can reject nulls.
     */
    private Root root;

    private Domain domain;

    /**
     * Only a String or an InputStream is parsed. Any other value leaves raml as it was before the
     * call.
     */
    private final Object input;

    /**
     * Every option lookup goes through safeGet, so a null map behaves like a map with no keys.
     */
    private final Map<String, ?> importOptions; // may be null

    public RAMLToRESTModelGenerator(String input, Map<String, ?> importOptions) {
        this.input = input;
        this.importOptions = importOptions;
    }

    @Override
    public IStatus populateRootAndDomain(Root root, Domain domain, IProgressMonitor monitor) {
        // The fields must be assigned before validateInput, which checks them for null.
        this.domain = domain;
        this.root = root;

        // Parse failure, a null parse result, or a missing root or domain all end the call with an
        // ERROR status before the model is touched.
        IStatus validInput = validateInput();
        if (IStatus.ERROR == validInput.getSeverity()) {
            return validInput;
        }

        //Exclude "/" path
        if (isExcluded(RAMLUtil.getPath(raml))) {
            return Status.OK_STATUS;
        }

        // Populate rootPathValue from connection name or baseURI
        String rootPathValue = getRootPathValue();

        // The root path is matched by exact value against the existing root paths, so a second
        // import with the same value adds to the same Path and does not duplicate it.
        Path rootPath = addOrGetPath(root, rootPathValue);

        if (rootPath != null) {
            // Process root resources
            for (Resource resource : this.raml.getResources()) {
                // The first resource that throws stops the loop. Paths and requests added by
                // earlier resources stay in the model.
                try {
                    handleResource(resource, rootPath, monitor);
                } catch (Exception e) {
                    return new Status(IStatus.ERROR, "oracle.eclipse.tools.rest.raml", e.getMessage(), e);
                }
            }

            return Status.OK_STATUS;
        } else {
            String message = NLS.bind(Messages.RAMLToRESTModelGenerator_error_rootPathCreation, rootPathValue);
            return new Status(IStatus.ERROR, "oracle.eclipse.tools.rest.raml", message, null);
        }

    }

    /**
     * Parser exceptions are turned into a status and not rethrown. Their message is dropped in
     * favour of the generic invalid-RAML message.
     */
    private IStatus validateInput() {
        try {
            if (input instanceof InputStream) {
                this.raml = RamlParser.parse((InputStream) input);
            } else if (input instanceof String) {
                this.raml = RamlParser.parse((String) input);
            }
        } catch (Exception e) {
            return new Status(IStatus.ERROR, "oracle.eclipse.tools.rest.raml",
                    Messages.RAMLToRESTModelGenerator_error_InvalidRAML);
        }

        if (this.raml == null) {
            return new Status(IStatus.ERROR, "oracle.eclipse.tools.rest.raml",
                    Messages.RAMLToRESTModelGenerator_error_InvalidRAML);
        }

        if (this.root == null || this.domain == null) {
            return new Status(IStatus.ERROR, "oracle.eclipse.tools.rest.raml",
                    Messages.RAMLToRESTModelGenerator_error_InvalidRootOrDomain);
        }

        return Status.OK_STATUS;
    }

    /**
     * Creates or fetches a root or a path that has the same path with given pathValue from container
     *
     * @param container
     * @param pathValue
     * @return
     */
    private Path addOrGetPath(BaseObject container, String pathValue) {
        // A newly created Path is attached to its container only when importTypes contains
        // restAPI. Otherwise it is still returned, so requests and types are built on a detached
        // Path; this lets data types be imported without changing the API tree.
        if (container instanceof Root) {
            Root root = (Root) container;
            Path existingPath = getMatchingPath(root.getPaths(), pathValue);
            if (existingPath == null) {
                existingPath = createPath(pathValue);

                if (importRESTApi()) {
                    root.getPaths().add(existingPath);
                }
            }

            return existingPath;
        } else if (container instanceof Path) {
            Path path = (Path) container;
            Path existingPath = getMatchingPath(path.getPaths(), pathValue);
            if (existingPath == null) {
                existingPath = createPath(pathValue);

                if (importRESTApi()) {
                    path.getPaths().add(existingPath);
                }
            }

            return existingPath;
        }

        return null;
    }

    /**
     * The conflictOption value is compared by equals, so a value that is not one of the two
     * recognised strings falls back to reusing the existing request.
     */
    private boolean isReplaceOnConflict() {
        Object conflictOption = safeGet("conflictOption");
        return "replaceOnConflict".equals(conflictOption);
    }

    private boolean isCreateNewOnConflict() {
        Object conflictOption = safeGet("conflictOption");
        return "createNewMethodOnConflict".equals(conflictOption);
    }

    private boolean importRESTApi() {
        Object importTypes = safeGet("importTypes");

        if (importTypes instanceof Set) {

            Set<?> importTypesSet = (Set<?>) importTypes;
            // restAPI implies dataType as well (see importDataType), but not the other way round.
            return importTypesSet.contains("restAPI");
        }

        return false;
    }

    private boolean importDataType() {
        Object importTypes = safeGet("importTypes");

        if (importTypes instanceof Set) {

            Set<?> importTypesSet = (Set<?>) importTypes;

            // Data types are inferred when either dataType or restAPI is requested. With no
            // importTypes set, neither paths nor types are imported.
            return importTypesSet.contains("dataType") || importTypesSet.contains("restAPI");
        }

        return false;
    }

    /**
     * Matching is exact and case-sensitive on the Path value, and the first match wins.
     */
    private Path getMatchingPath(EList<Path> paths, String pathName) {

        for (Path path : paths) {
            if (pathName.equals(path.getValue())) {
                return path;
            }
        }

        return null;
    }

    /**
     * Populates root path value from the connection name option or from baseUri
     *
     * @return
     */
    private String getRootPathValue() {
        // A connection name option, when present, takes priority over the RAML baseUri, which is
        // then not read at all. The key is used exactly as spelled here.
        String connectionName = (String) safeGet("connectioNameInput");
        if (connectionName != null) {
            return connectionName;
        }

        String ramlBaseUrl = this.raml.getBaseUri().content();
        Object baseUrlObject = safeGet("baseUri");
        Object removeHttps = safeGet("removeHttpsFromBaseUri");

        // The RAML baseUri is combined with the optional baseUri and removeHttpsFromBaseUri
        // options by RAMLUtil to build the value.
        ramlBaseUrl = RAMLUtil.generateBasePath(ramlBaseUrl, baseUrlObject, removeHttps);

        return ramlBaseUrl;
    }

    private Object safeGet(String key) {
        if (this.importOptions != null) {
            return this.importOptions.get(key);
        }
        return null;
    }

    /**
     * Handles a RAML resource instance and it's sub-resources.
     *
     * @param resource
     * @param rootPath
     * @throws InterruptedException
     * @throws Exception
     */
    private void handleResource(Resource resource, Path rootPath, IProgressMonitor monitor)
            throws InterruptedException, Exception {
        // Add relative path to the root path
        if (isExcluded(RAMLUtil.getPath(resource))) {
            // An excluded resource is skipped together with its whole subtree, because the
            // recursion below is never reached.
            return;
        }
        // For example, a resource URI of /users becomes the relative value users.
        String pathValue = generateRelativePath(resource.getUri().content());

        Path path = null;
        // A resource with an empty relative URI is merged into its parent Path, so its methods
        // become requests of the parent.
        if (pathValue == null || pathValue.isEmpty()) {
            path = rootPath;
        } else {
            path = addOrGetPath(rootPath, pathValue);
        }

        // Process information of the resource to fill the Path instance
        configurePath(path, resource, monitor);

        // Process sub-resources
        for (Resource nestedResource : resource.getResources()) {
            // Nested resources are attached under this resource's Path, so the Path tree mirrors
            // the RAML resource nesting.
            handleResource(nestedResource, path, monitor);
        }
    }

    /**
     * Removes the first '/' from the relative path in RAML resource.
     *
     * @param relativeUri
     * @return
     */
    private String generateRelativePath(String relativeUri) {
        // A null URI maps to the empty string, which handleResource treats as the parent path.
        if (relativeUri == null) {
            return EMPTY_STRING;
        }

        // Only a single leading slash or backslash is removed, so //a becomes /a.
        if (!relativeUri.startsWith("/") && !relativeUri.startsWith("\\")) {
            return relativeUri;
        }

        return relativeUri.substring(1);
    }

    /**
     * Configures REST Path instance according to it's source RAML resource instnace
     *
     * @param path
     * @param resource
     * @throws InterruptedException
     * @throws Exception
     */
    private void configurePath(Path path, Resource resource, IProgressMonitor monitor)
            throws InterruptedException, Exception {

        //Do not create datatypes in the domain for Path
        String description = resource.getDescription().content();
        // The description is only ever set, never cleared, so an existing description survives
        // when the RAML has none.
        if (description != null) {
            path.setDescription(RAMLReaderUtils.cleanString(description));
        }

        processActions(path, resource, monitor);
    }

    /**
     * Creates Request instances of the Path instance by using Method instances of the Resource instance.
     *
     * @param path
     * @param resource
     * @throws InterruptedException
     * @throws Exception
     */
    private void processActions(Path path, Resource resource, IProgressMonitor monitor)
            throws InterruptedException, Exception {
        // Request bodies use the default type name of the resource. Response bodies use the one of
        // the method instead (see process200ResponseCode).
        String builtInTypeName = RAMLReaderUtils.getDefaultTypeName(resource);

        for (Method resourceMethod : resource.getMethods()) {
            if (isExcluded(RAMLUtil.getPath(resourceMethod))) {
                continue;
            }
            // The name is derived from the HTTP method and the resource's relative URI. Conflict
            // detection against existing requests depends on this name alone.
            String methodName =
                    generateMethodName(resourceMethod, generateRelativePath(resource.getUri().content()));

            Request matchingRequest = getMatchingRequest(path, methodName);
            Request request = null;

            if (matchingRequest != null) {

                // replaceOnConflict drops the old request and all its content, and builds a fresh
                // one.
                if (isReplaceOnConflict()) {

                    path.getRequests().remove(matchingRequest);

                    request = APIFactory.eINSTANCE.createRequest();

                    path.getRequests().add(request);
                } else if (isCreateNewOnConflict()) {

                    // The new request is added before getNewMethodName runs. Its name is still
                    // null at that point, so getMatchingRequest never matches it and it cannot
                    // collide with itself.
                    request = APIFactory.eINSTANCE.createRequest();

                    path.getRequests().add(request);

                    methodName = getNewMethodName(path, methodName);

                } else { //Replace Content
                    // With no recognised conflict option, the existing request is updated in
                    // place. Headers and query parameters are then matched by name and
                    // overwritten, and anything else it holds is kept.
                    request = matchingRequest;

                }

            } else {

                request = APIFactory.eINSTANCE.createRequest();

                path.getRequests().add(request);
            }

            // The HTTP method must be set before configureRequest, because handleUnknownMimeTypes
            // checks for POST when it decides how to handle a non-JSON request body.
            request.setMethod(HTTPMethod.getByName(resourceMethod.getType().content().name()));
            request.setName(methodName);

            // Common headers are applied first, so a RAML header or body media type with the same
            // name (ignoring case) and a non-null value overwrites them.
            processCommonHeaders(request);

            configureRequest(request, resourceMethod, builtInTypeName, monitor);
        }
    }

    /**
     * Fills one request from a RAML method: description, headers, query parameters, request bodies
     * and then 2xx response bodies. It calls itself once for each referenced trait.
     */
    private void configureRequest(Request request, Method resourceMethod, String builtInTypeName,
            IProgressMonitor monitor) throws InterruptedException, Exception {

        //Set description
        String description = resourceMethod.getDescription().content();
        if (description != null) {
            request.setDescription(RAMLReaderUtils.cleanString(description));
        }

        //Read Headers
        processRequestHeaders(resourceMethod.getHeaders(), request);
        //Read Query Parameters
        processQueryParameters(request, resourceMethod);

        // Read Input Body
        processBody(request, resourceMethod.getBodies(), true, builtInTypeName, monitor);

        // Read Output
        processResponses(request, resourceMethod, monitor);

        // Each trait is applied to the same request after the method's own declarations, so a
        // trait's headers, parameters and bodies add to or overwrite what the method set.
        if (resourceMethod.getTraits() != null) {
            for (TraitRef traitRef : resourceMethod.getTraits()) {

                Trait trait = traitRef.getName().target();

                configureRequest(request, trait, builtInTypeName, monitor);
            }
        }

    }

    private String getNewMethodName(Path path, String methodName) {

        // The first free suffix, whatever the order of the requests. With "getUsers2" and
        // "getUsers1" present, "getUsers" yields "getUsers3".
        int index = 1;

        // Suffixing starts at 1, so the first clash on getUsers produces getUsers1.
        String toReturn = methodName + index;

        while (getMatchingRequest(path, toReturn) != null) {

            index++;

            toReturn = methodName + index;
        }

        return toReturn;
    }

    /**
     * Returns the first request whose name equals methodName exactly. A null methodName never
     * matches.
     */
    private Request getMatchingRequest(Path path, String methodName) {
        for (Request request : path.getRequests()) {
            if (methodName != null && methodName.equals(request.getName())) {
                return request;
            }
        }

        return null;
    }

    private void processRequestHeaders(ElementList<NamedParameter> headers, Request request) {
        if (headers != null) {
            for (NamedParameter header : headers) {
                // The default value is preferred over the example. When both are null the header
                // is still created, with no value, or an existing one keeps its value.
                String valueStr = header.getDefaultValue().content() != null ? header.getDefaultValue().content() : header
                        .getExample().content();

                processHeader(request, header.getName().content(), valueStr);
            }
        }

    }

    /**
     * Only entries whose key and value are both Strings are copied. Every request receives these
     * headers, not only new ones.
     */
    private void processCommonHeaders(Request request) {
        Object mapObject = safeGet("commonHeaders");

        if (mapObject instanceof Map<?, ?>) {

            Map<?, ?> map = (Map<?, ?>) mapObject;
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                Object key = entry.getKey();
                Object value = entry.getValue();

                if (key instanceof String && value instanceof String) {
                    processHeader(request, (String) key, (String) value);
                }
            }
        }

    }

    private void processResponses(Request request, Method resourceMethod, IProgressMonitor monitor)
            throws InterruptedException, Exception {

        ElementList<Response> responses = resourceMethod.getResponses();

        if (responses != null) {
            for (Response response : responses) {
                try {
                    // Only success codes from 200 to 299 are used. With several success responses,
                    // each one's body overwrites the output and Accept header set by the previous
                    // one.
                    int responseInt  = response.getCode().content();
                    if (responseInt >= 200 && responseInt < 300) {
                        process200ResponseCode(request, response, resourceMethod, monitor);
                    }
                } catch (NumberFormatException e) {
                    // Do nothing
                }
            }
        }
    }

    private void process200ResponseCode(Request request, Response response, Method resourceMethod,
            IProgressMonitor monitor) throws InterruptedException, Exception {
        // The default type name here comes from the method, unlike request bodies, which use the
        // resource's.
        String builtInTypeName = RAMLReaderUtils.getDefaultTypeName(resourceMethod);

        processBody(request, response.getBody().content(), false, builtInTypeName, monitor);
    }

    /**
     * Each body is handled in turn. Since headers are matched by name and the input or output is
     * replaced, the last body's media type and representation are the ones that remain.
     */
    private void processBody(Request request, ElementList<Body> bodies, boolean isRequestBody, String builtInTypeName,
            IProgressMonitor monitor) throws InterruptedException, Exception {
        if (bodies != null) {
            for (Body body : bodies) {
                processBody(request, body, isRequestBody, builtInTypeName, monitor);
            }
        }
    }

    private void processBody(Request request, Body body, boolean isRequestBody, String builtInTypeName,
            IProgressMonitor monitor) throws InterruptedException, Exception {
        if (body != null) {
            String mimeType = body.getMediaType().content();
            // The media type is unquoted before use, both as a header value and in the
            // application/json test.
            mimeType = StringUtil.unquote(mimeType);

            String headerName = null;

            // A request body sets Content-Type and a response body sets Accept. For example,
            // response bodies application/json then application/xml leave Accept as
            // application/xml.
            if (isRequestBody) {
                headerName = "Content-Type";
            } else {
                headerName = "Accept";
            }

            processHeader(request, headerName, mimeType);

            if (importDataType()) {
                processInputType(body, mimeType, request, isRequestBody, builtInTypeName, monitor);
            }
        }

    }

    /**
     * Header and parameter names are compared ignoring case, and the first match is returned.
     */
    private NameValuePair getNameValuePair(List<? extends NameValuePair> nameValuePairs, String name) {
        for (NameValuePair nameValue : nameValuePairs) {
            if (name.equalsIgnoreCase(nameValue.getName())) {
                return nameValue;
            }
        }

        return null;
    }

    private void processHeader(Request request, String name, String value) {

        // An existing header with the same name in any case is reused, keeping its original
        // spelling of the name.
        NameValuePair toCreate = getNameValuePair(request.getHeaders(), name);

        if (toCreate == null) {
            toCreate = CommonFactory.eINSTANCE.createNameValuePair();
            toCreate.setName(name);
            request.getHeaders().add(toCreate);

        }

        // A null value never clears a value already set, for instance one taken from the common
        // headers.
        if (value != null) {
            toCreate.setValue(value);
        }
    }

    private void processInputType(Body body, String mimeType, Request request, boolean isRequestBody,
            String defaultTypeName, IProgressMonitor monitor) throws InterruptedException, Exception {

        // Non-JSON media types stop here, except when handleUnknownMimeTypes cannot reach a
        // resource set.
        if (handleUnknownMimeTypes(body, mimeType, request, isRequestBody, defaultTypeName, monitor)) {
            return;
        }

        String schema = body.getSchema().content();
        String example = body.getExample().content();

        ContentTypeHandler.Content<Instance> result = null;

        // A schema takes precedence over an example. With neither, result stays null and no
        // representation is created.
        if (schema != null) {
            result = processSchema(mimeType, schema, monitor);
            if (defaultTypeName == null || defaultTypeName.isEmpty()) {
                // With no built-in name, the schema text itself is handed to type inference as the
                // default type name.
                defaultTypeName = schema;
            }
        } else if (example != null) {
            result = processDataTypeFromExample(mimeType, example, monitor);
        }

        if (result != null) {

            DataTypeAnalyser inferredResult =
                    result.inferTypes(domain, JSONSchemaUtils.getDefaultNameHandler(), defaultTypeName, monitor);

            Object mergeOption = safeGet("mergeDataTypes");
            // Merging of matching types is on unless the mergeDataTypes option is a Boolean false.
            boolean mergeTypes = true;
            if (mergeOption instanceof Boolean) {
                mergeTypes = (Boolean) mergeOption;
            }

            // Types are added to the domain first. The content is then merged with the analyser so
            // that the instance type given to the representation matches the merged types.
            mergeInDomain(this.domain, result, inferredResult, mergeTypes, monitor);

            result.mergeTypes(inferredResult, monitor);

            Representation representation = APIFactory.eINSTANCE.createRepresentation();
            representation.setType(inferredResult.getInstanceType());
            representation.setMultiple(inferredResult.isMultipleInstance());

            // The input or output is replaced as a whole, so any earlier representation of the
            // request is dropped.
            if (isRequestBody) {

                RepresentationInput representationInput = APIFactory.eINSTANCE.createRepresentationInput();
                representationInput.getRepresentations().add(representation);

                request.setInput(representationInput);
            } else {

                RepresentationOutput representationOutput = APIFactory.eINSTANCE.createRepresentationOutput();
                representationOutput.getRepresentations().add(representation);

                request.setOutput(representationOutput);
            }
        }
    }

    /**
     * Returns false only for exactly application/json, compared case-sensitively and with no
     * parameters, so a value such as application/json;charset=utf-8 counts as unknown. For every
     * other media type it returns true, and the body is skipped, unless a POST request body finds
     * no resource set for the domain.
     */
    private boolean handleUnknownMimeTypes(Body body, String mimeType, Request request, boolean isRequestBody,
            String defaultTypeName, IProgressMonitor monitor) throws IOException {
        if (mimeType != null && mimeType.equals("application/json")) {
            return false;
        }

        // Only a POST request body gets a representation here, typed as the JSON string type.
        // Response bodies and request bodies of other methods get none.
        if (isRequestBody && HTTPMethod.POST.equals(request.getMethod())) {
            // Create POST body
            Representation representation = APIFactory.eINSTANCE.createRepresentation();

            ResourceSet resourceSet = OEPEUtil.getResourceSet(this.domain);
            if (resourceSet == null) {
                return false;
            }

            JSONDomainHelper helper = new JSONDomainHelper(resourceSet);
            // The type comes from the domain's resource set, so the representation points at a
            // type known to that domain.
            representation.setType(helper.toKnonwType(helper.typeString()));

            RepresentationInput representationInput = APIFactory.eINSTANCE.createRepresentationInput();
            representationInput.getRepresentations().add(representation);

            request.setInput(representationInput);
        }

        return true;
    }

    /**
     * Merge imported data types into the domain.
     *
     * @param domain
     *            domain to merge the new data types
     * @param content
     *            ContentTypeHandler.Content that has original types
     * @param dataTypeAnalyser
     *            Contains the types that need to be merged to the domain
     * @param mergeMatchingTypes
     *            if true doesn't add the matching types
     * @param monitor
     *            monitor
     * @throws Exception
     */
    private void mergeInDomain(Domain domain, ContentTypeHandler.Content<Instance> content,
            DataTypeAnalyser dataTypeAnalyser, boolean mergeMatchingTypes, IProgressMonitor monitor) throws Exception {

        // The Content decides whether inference applies. When it does not, nothing is added to the
        // domain.
        if (content != null && content.canInferTypes()) {

            Collection<? extends Type> typesToAdd;
            if (mergeMatchingTypes) {
                // The analyser's types are copied into an insertion-ordered set, then the types
                // that content.mergeTypes matched to existing ones are removed, so only new types
                // are added, in their original order.
                Set<Type> set = new LinkedHashSet<>(dataTypeAnalyser.getTypes());
                set.removeAll(content.mergeTypes(dataTypeAnalyser, monitor));
                typesToAdd = set;
            } else {
                typesToAdd = dataTypeAnalyser.getTypes();
            }
            for (Type type : typesToAdd) {
                // Simple types are never added to the domain, only compound types.
                if (!(type instanceof SimpleType)) {
                    domain.getTypes().add(type);
                }
            }
        }

    }

    private ContentTypeHandler.Content<Instance> processDataTypeFromExample(String mimeType, String example,
            IProgressMonitor monitor) throws Exception {

        // The handler is chosen from both the example text and the media type parsed from the MIME
        // string.
        String[] mediaType = ClientUtil.getMediaType(mimeType);
        ContentTypeHandler<Instance> generator =
                ContentTypeHandlerFactoryImpl.INSTANCE.getContentTypeHandler(example, mediaType);

        // A bare word, such as hello, is wrapped as a JSON string instance instead of being
        // parsed.
        if (isSimpleStringExample(example)) {
            return createSimpleStringContentInstance(example, generator);
        }

        return generator.computeContent(example, mediaType, monitor);
    }

    /**
     * Check if the example has a type other than String. If it can not be detected not wrap it in double quotes,
     * treat it as a String.
     *
     * @param example
     * @return
     */
    private boolean isSimpleStringExample(String example) {
        // Worked cases: an empty or blank example gives true; TRUE, false and null give false; 42,
        // -1, {, [ and a leading double quote give false; hello and 'x' give true.
        String trimmedExample = example.trim();
        if (trimmedExample.isEmpty()) {
            return true;
        }
        if ("true".equalsIgnoreCase(trimmedExample) || "false".equalsIgnoreCase(trimmedExample)
                || "null".equalsIgnoreCase(trimmedExample)) {
            return false;
        }
        char firstChar = trimmedExample.charAt(0);
        String firstCharString = Character.toString(firstChar);
        // The first character is tested against characters that can start JSON text, so any other
        // start is read as plain text.
        if ("\"{[:,]}0123456789-".contains(firstCharString)) {
            return false;
        } else {
            return true;
        }
    }

    private ContentTypeHandler.Content<Instance> createSimpleStringContentInstance(String example,
            ContentTypeHandler<Instance> generator) {
        // Only the JSON handler can wrap a plain string. For any other handler null is returned,
        // and processInputType then creates no representation.
        if (generator instanceof JSONContentTypeHandler) {
            Instance instance = TypeFactory.eINSTANCE.createInstance();
            try {
                // The instance is typed as the JSON string type taken from a fresh resource set,
                // not the domain's, and its value is the raw example.
                instance.setType(new JSONDomainHelper(new ResourceSetImpl()).typeString());
            } catch (IOException e) {
                // this should never be the case
                return null;
            }
            instance.setValue(example);
            return JSONContentTypeHandler.wrapInstance(instance);
        }
        // this should never be the case
        return null;
    }

    private ContentTypeHandler.Content<Instance> processSchema(String mimeType, String input, IProgressMonitor monitor)
            throws Exception {
        // To use the same DataTypeGenerator, get the root level schema as if
        // the input, and convert the mime type to json mime type

        String schemaValue = RAMLReaderUtils.getRootLevelSchema(input, raml);
        // When no root-level schema is found, the raw schema text from the body is used as it is.
        if (schemaValue == null) { // probably a problem with RAML Parser
            schemaValue = input;
        }

        String newSchemaMimeType = "application/schema+json";

        // instead of setting the mediaType to schema, always set to json schema
        // to handle xml and json schemas same way
        String[] mediaType = ClientUtil.getMediaType(newSchemaMimeType);
        ContentTypeHandler<Instance> generator =
                ContentTypeHandlerFactoryImpl.INSTANCE.getContentTypeHandler(schemaValue, mediaType);

        // The handler receives a map instead of a string: the schema to build, plus every schema
        // declared in the RAML, so that references between schemas can be resolved.
        Map<String, Object> inputMap = new HashMap<>();
        inputMap.put("jsonSchemaToBuild", schemaValue);
        inputMap.put("jsonDependentSchemas", RAMLReaderUtils.getSchemas(raml));

        return generator.computeContent(inputMap, mediaType, monitor);
    }

    private void processQueryParameters(Request request, Method resourceMethod) {
        // Parameters are matched by name ignoring case. A match is reused and its name is
        // rewritten to the RAML spelling.
        for (NamedParameter queryParam : resourceMethod.getQueryParameters()) {
            String queryParamName = queryParam.getName().content();
            NameValuePair nameValuePair = getNameValuePair(request.getQueryParameters(), queryParamName);

            if (nameValuePair == null) {
                nameValuePair = APIFactory.eINSTANCE.createQueryParameter();
                request.getQueryParameters().add((QueryParameter) nameValuePair);
            }

            // Description and value are always overwritten, with the RAML description and the
            // example passed through cleanString.
            nameValuePair.setDescription(RAMLReaderUtils.cleanString(queryParam.getDescription().content()));
            nameValuePair.setName(queryParamName);
            nameValuePair.setValue(RAMLReaderUtils.cleanString(queryParam.getExample().content()));
        }

    }

    private String generateMethodName(Method resourceMethod, String relativePath) {

        // An empty relative path yields just the lowercased HTTP method name, for example get.
        if (relativePath == null || relativePath.isEmpty()) {
            StringBuilder sb = new StringBuilder(relativePath.toLowerCase());
            if (sb.length() != 0) {
                sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
            }
            String methodName = resourceMethod.getType().content().name().toLowerCase();
            sb.insert(0, methodName);
            return sb.toString();
        } else {
            // Braces are dropped and each segment is capitalised and appended. For example
            // users/{id} with GET becomes users/id, then the segments users and id, then UsersId,
            // then getUsersId.
            relativePath = relativePath.replace("{", "");
            relativePath = relativePath.replace("}", "");
            String[] segments = relativePath.split("/");
            if (segments != null) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < segments.length; i++) {
                    // Only the first letter of each segment is changed, and the rest keeps its
                    // case, so userList gives UserList.
                    char firstChar = Character.toUpperCase(segments[i].charAt(0));
                    String segmentString = firstChar + segments[i].substring(1);
                    sb.append(segmentString);
                }
                String methodName = resourceMethod.getType().content().name().toLowerCase();
                sb.insert(0, methodName);
                return sb.toString();
            } else {
                StringBuilder sb = new StringBuilder(relativePath.toLowerCase());
                if (sb.length() != 0) {
                    sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
                }
                String methodName = resourceMethod.getType().content().name().toLowerCase();
                sb.insert(0, methodName);
                return sb.toString();
            }
        }

    }

    /**
     * Creates a Path instance
     *
     * @param baseUri
     * @return
     */
    private Path createPath(String baseUri) {
        Path toReturn = APIFactory.eINSTANCE.createPath();

        // A null value leaves the new Path with no value set.
        if (baseUri != null) {
            toReturn.setValue(baseUri);
        }
        return toReturn;
    }

    /**
     * Returns true if the given path should exclude from converting.
     *
     * @param path
     * @return
     */
    private boolean isExcluded(String path) {

        // The lookup is exact membership of the RAML path string in the excludedPaths set. Any
        // other option type excludes nothing.
        Object excludedPaths = safeGet("excludedPaths");

        if (excludedPaths instanceof Set<?>) {

            Set<?> excludedSet = (Set<?>) excludedPaths;
            return excludedSet.contains(path);

        }

        return false;
    }
}
