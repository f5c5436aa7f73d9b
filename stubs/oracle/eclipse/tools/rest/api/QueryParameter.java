// Stand-in for the tool suite's REST API model: a query parameter of a request.
package oracle.eclipse.tools.rest.api;

import oracle.eclipse.tools.common.NameValuePair;

/**
 * A query parameter: a name, an example value and a description.
 */
public class QueryParameter extends NameValuePair {
}
