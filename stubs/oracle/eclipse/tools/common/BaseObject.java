// Stand-in for the tool suite's common model: the base of REST model objects.
package oracle.eclipse.tools.common;

/**
 * Common base of the REST model's containers (Root and Path).
 */
public abstract class BaseObject {
}
