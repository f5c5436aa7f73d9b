// Stand-in for the tool suite's type model: a value of a type.
package oracle.eclipse.tools.type;

/**
 * A value together with its type.
 */
public class Instance {

    private Type type;

    private Object value;

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
