// Stand-in for the tool suite's REST API model factory.
package oracle.eclipse.tools.rest.api;

/**
 * Creates REST API model objects.
 */
public class APIFactory {

    public static final APIFactory eINSTANCE = new APIFactory();

    public Root createRoot() {
        return new Root();
    }

    public Path createPath() {
        return new Path();
    }

    public Request createRequest() {
        return new Request();
    }

    public QueryParameter createQueryParameter() {
        return new QueryParameter();
    }

    public Representation createRepresentation() {
        return new Representation();
    }

    public RepresentationInput createRepresentationInput() {
        return new RepresentationInput();
    }

    public RepresentationOutput createRepresentationOutput() {
        return new RepresentationOutput();
    }
}
