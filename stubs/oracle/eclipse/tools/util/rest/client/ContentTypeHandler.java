// Stand-in for the tool suite's REST client content type handlers.
package oracle.eclipse.tools.util.rest.client;

import java.io.IOException;
import java.util.Collection;
import java.util.function.UnaryOperator;

import oracle.eclipse.tools.type.Domain;
import oracle.eclipse.tools.type.Type;
import oracle.eclipse.tools.util.type.inferencer.DataTypeAnalyser;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Reads content of one media type, from which data types can be inferred.
 *
 * @param <T> the kind of instance the content describes
 */
public interface ContentTypeHandler<T> {

    Content<T> computeContent(Object input, String[] mediaType, IProgressMonitor monitor) throws IOException;

    /**
     * Content read by a handler.
     */
    interface Content<T> {

        boolean canInferTypes();

        /**
         * Infers the types of this content; nameHandler names the types, starting from
         * defaultTypeName for the top-level type.
         */
        DataTypeAnalyser inferTypes(Domain domain, UnaryOperator<String> nameHandler, String defaultTypeName,
                IProgressMonitor monitor) throws IOException;

        /**
         * Returns the analyser's types that match a type of its domain, and points the analyser at
         * the domain's types instead.
         */
        Collection<Type> mergeTypes(DataTypeAnalyser analyser, IProgressMonitor monitor);
    }
}
