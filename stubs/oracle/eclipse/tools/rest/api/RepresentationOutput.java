// Stand-in for the tool suite's REST API model: the response body representations of a request.
package oracle.eclipse.tools.rest.api;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

/**
 * The types a request receives in its response body.
 */
public class RepresentationOutput {

    private final EList<Representation> representations = new BasicEList<>();

    public EList<Representation> getRepresentations() {
        return representations;
    }
}
