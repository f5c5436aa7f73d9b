// Stand-in for the tool suite's type model: the domain holding the data types.
package oracle.eclipse.tools.type;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * The data types of a service. An EMF object, so it can be kept in a Resource.
 */
public class Domain extends MinimalEObjectImpl.Container {

    private final EList<Type> types = new BasicEList<>();

    public EList<Type> getTypes() {
        return types;
    }
}
