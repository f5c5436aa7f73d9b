// Stand-in for the tool suite's REST service model generator interface.
package oracle.eclipse.tools.rest.gen;

import oracle.eclipse.tools.rest.api.Root;
import oracle.eclipse.tools.type.Domain;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * Fills a REST model root with paths and requests, and a domain with data types.
 */
public interface RESTServiceModelGenerator {

    IStatus populateRootAndDomain(Root root, Domain domain, IProgressMonitor monitor);
}
