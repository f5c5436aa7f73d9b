// Stand-in for the tool suite's common model factory.
package oracle.eclipse.tools.common;

/**
 * Creates common model objects.
 */
public class CommonFactory {

    public static final CommonFactory eINSTANCE = new CommonFactory();

    public NameValuePair createNameValuePair() {
        return new NameValuePair();
    }
}
