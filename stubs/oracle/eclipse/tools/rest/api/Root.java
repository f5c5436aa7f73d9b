// Stand-in for the tool suite's REST API model: the root of a REST service.
package oracle.eclipse.tools.rest.api;

import oracle.eclipse.tools.common.BaseObject;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

/**
 * Holds the top-level paths of a REST service.
 */
public class Root extends BaseObject {

    private final EList<Path> paths = new BasicEList<>();

    public EList<Path> getPaths() {
        return paths;
    }
}
