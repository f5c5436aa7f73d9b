// Stand-in for the tool suite's type model: a named data type with attributes.
package oracle.eclipse.tools.type;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

/**
 * A data type; complex types list their attributes.
 */
public class Type {

    private final String name;

    private final EList<Attribute> attributes = new BasicEList<>();

    public Type(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public EList<Attribute> getAttributes() {
        return attributes;
    }
}
