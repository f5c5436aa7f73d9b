// Stand-in for the tool suite's type model: a built-in simple type such as string.
package oracle.eclipse.tools.type;

/**
 * A type without attributes, such as string, integer, number or boolean.
 */
public class SimpleType extends Type {

    public SimpleType(String name) {
        super(name);
    }
}
