// Stand-in for the tool suite's general utilities.
package oracle.eclipse.tools.util;

import java.net.URI;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * URI and EMF helpers.
 */
public class OEPEUtil {

    /**
     * Returns the resource set of the object's resource, or null when it has none.
     */
    public static ResourceSet getResourceSet(EObject object) {
        Resource resource = object != null ? object.eResource() : null;
        return resource != null ? resource.getResourceSet() : null;
    }

    /**
     * Returns the last non-empty segment of the URI's path, or null when there is none.
     */
    public static String getLastSegment(URI uri) {
        String path = uri.getPath();
        if (path == null) {
            return null;
        }
        String[] segments = path.split("/");
        for (int i = segments.length - 1; i >= 0; i--) {
            if (!segments[i].isEmpty()) {
                return segments[i];
            }
        }
        return null;
    }
}
