// Stand-in for the tool suite's REST API model: a request on a path.
package oracle.eclipse.tools.rest.api;

import oracle.eclipse.tools.common.NameValuePair;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

/**
 * A named HTTP request with headers, query parameters, and input and output types.
 */
public class Request {

    private String name;

    private HTTPMethod method;

    private String description;

    private final EList<NameValuePair> headers = new BasicEList<>();

    private final EList<QueryParameter> queryParameters = new BasicEList<>();

    private RepresentationInput input;

    private RepresentationOutput output;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public HTTPMethod getMethod() {
        return method;
    }

    public void setMethod(HTTPMethod method) {
        this.method = method;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public EList<NameValuePair> getHeaders() {
        return headers;
    }

    public EList<QueryParameter> getQueryParameters() {
        return queryParameters;
    }

    public RepresentationInput getInput() {
        return input;
    }

    public void setInput(RepresentationInput input) {
        this.input = input;
    }

    public RepresentationOutput getOutput() {
        return output;
    }

    public void setOutput(RepresentationOutput output) {
        this.output = output;
    }
}
