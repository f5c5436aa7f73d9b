// Stand-in for the tool suite's REST API model: the request body representations of a request.
package oracle.eclipse.tools.rest.api;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

/**
 * The types a request sends in its body.
 */
public class RepresentationInput {

    private final EList<Representation> representations = new BasicEList<>();

    public EList<Representation> getRepresentations() {
        return representations;
    }
}
