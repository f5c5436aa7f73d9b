// Stand-in for the tool suite's REST API model: the data type of a request or response body.
package oracle.eclipse.tools.rest.api;

import oracle.eclipse.tools.type.Type;

/**
 * A body's type; multiple when the body is a list of that type.
 */
public class Representation {

    private Type type;

    private boolean multiple;

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
    }
}
