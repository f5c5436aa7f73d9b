/*
 * Builds a new Method holding the query parameters and headers of each referenced trait, then of
 * the method itself, with type, protocols and description copied from the method alone.
 */
package oracle.eclipse.tools.rest.raml.internal;

import oracle.eclipse.tools.rest.raml.Method;
import oracle.eclipse.tools.rest.raml.NamedParameter;
import oracle.eclipse.tools.rest.raml.Trait;
import oracle.eclipse.tools.rest.raml.TraitRef;

public final class MethodResolveImpl
{
    public static Method resolve( final Method method )
    {
        final Method resolved = Method.TYPE.instantiate();
        
        for( TraitRef traitRef : method.getTraits() )
        {
            // A reference whose name resolves to no trait is skipped silently.
            final Trait trait = traitRef.getName().target();
            
            if( trait != null )
            {
                merge( trait, resolved );
            }
        }
        
        // Merging the method last puts its own parameters after all trait parameters; no names are
        // deduplicated, so a header declared twice appears twice.
        merge( method, resolved );
        
        resolved.getType().copy( method );
        resolved.getProtocols().copy( method );
        resolved.getDescription().copy( method );
        
        return resolved;
    }
    
    private static void merge( final Method source, final Method target )
    {
        for( NamedParameter param : source.getQueryParameters() )
        {
            target.getQueryParameters().insert().copy( param );
        }
        
        for( NamedParameter param : source.getHeaders() )
        {
            target.getHeaders().insert().copy( param );
        }
    }
}
