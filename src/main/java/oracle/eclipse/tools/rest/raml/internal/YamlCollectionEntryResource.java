/*
 * Sapphire resource wrapping one YAML collection entry, which bindings cast back to reach the
 * entry they change.
 */
package oracle.eclipse.tools.rest.raml.internal;

import org.eclipse.sapphire.Resource;

public abstract class YamlCollectionEntryResource 

    extends Resource
    
{
    private final YamlCollectionEntry entry;
    
    public YamlCollectionEntryResource( final Resource parent,
                                        final YamlCollectionEntry entry )
    {
        super( parent );
        
        // Rejecting null keeps entry() non-null for every caller.
        if( entry == null )
        {
            throw new IllegalArgumentException();
        }
        
        this.entry = entry;
    }
    
    public YamlCollectionEntry entry()
    {
        return this.entry;
    }
    
}
