// Stand-in for the tool suite's type model factory.
package oracle.eclipse.tools.type;

/**
 * Creates type model objects.
 */
public class TypeFactory {

    public static final TypeFactory eINSTANCE = new TypeFactory();

    public Domain createDomain() {
        return new Domain();
    }

    public Instance createInstance() {
        return new Instance();
    }
}
