// Stand-in for the tool suite's data type inferencer: the result of inferring types from content.
package oracle.eclipse.tools.util.type.inferencer;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.type.Domain;
import oracle.eclipse.tools.type.Type;

/**
 * The types inferred for a domain, and the type of the content's top-level instance.
 */
public class DataTypeAnalyser {

    private final Domain domain;

    private final List<Type> types = new ArrayList<>();

    private Type instanceType;

    private boolean multipleInstance;

    public DataTypeAnalyser(Domain domain) {
        this.domain = domain;
    }

    public Domain getDomain() {
        return domain;
    }

    /**
     * The complex types made by the inference, in the order they were made.
     */
    public List<Type> getTypes() {
        return types;
    }

    public Type getInstanceType() {
        return instanceType;
    }

    /**
     * True when the top-level content is a list of the instance type.
     */
    public boolean isMultipleInstance() {
        return multipleInstance;
    }

    public void setInstanceType(Type instanceType, boolean multipleInstance) {
        this.instanceType = instanceType;
        this.multipleInstance = multipleInstance;
    }
}
