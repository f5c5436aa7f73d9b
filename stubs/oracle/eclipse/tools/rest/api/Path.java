// Stand-in for the tool suite's REST API model: a path of a REST service.
package oracle.eclipse.tools.rest.api;

import oracle.eclipse.tools.common.BaseObject;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

/**
 * A path segment with its requests and nested paths.
 */
public class Path extends BaseObject {

    private String value;

    private String description;

    private final EList<Path> paths = new BasicEList<>();

    private final EList<Request> requests = new BasicEList<>();

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public EList<Path> getPaths() {
        return paths;
    }

    public EList<Request> getRequests() {
        return requests;
    }
}
