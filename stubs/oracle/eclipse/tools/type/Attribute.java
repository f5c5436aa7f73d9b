// Stand-in for the tool suite's type model: an attribute of a type.
package oracle.eclipse.tools.type;

/**
 * A named attribute; many when it holds a list of its type.
 */
public class Attribute {

    private final String name;

    private Type type;

    private final boolean many;

    public Attribute(String name, Type type, boolean many) {
        this.name = name;
        this.type = type;
        this.many = many;
    }

    public String getName() {
        return name;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public boolean isMany() {
        return many;
    }
}
