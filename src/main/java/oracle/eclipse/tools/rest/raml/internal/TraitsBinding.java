/*
 * Flattens the document's "traits" value into a list of map entries bound as Trait elements: a map
 * gives its entries directly, a list gives the entries of each map item in order, and any other
 * non-null value raises IllegalStateException.
 */
package oracle.eclipse.tools.rest.raml.internal;

import java.util.List;

import oracle.eclipse.tools.rest.raml.Trait;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.LayeredListPropertyBinding;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.util.ListFactory;

public final class TraitsBinding 

    extends LayeredListPropertyBinding
    
{
    protected List<?> readUnderlyingList()
    {
        final YamlListEntryResource resource = (YamlListEntryResource) property().element().resource();
        // The document value must be a map or absent, or the cast fails.
        final YamlMap doc = (YamlMap) resource.entry().value;
        final Object traits = ( doc == null ? null : doc.get( "traits" ) );
        
        final ListFactory<YamlMapEntry> resultListFactory = ListFactory.start();
        
        if( traits != null )
        {
            if( traits instanceof YamlMap )
            {
                resultListFactory.add( ( (YamlMap) traits ).entries() );
            }
            else if( traits instanceof YamlList )
            {
                for( YamlListEntry entry : ( (YamlList) traits ).entries() )
                {
                    // Each item must hold a map or the cast fails; items of one and two entries
                    // yield three traits.
                    resultListFactory.add( ( (YamlMap) entry.value ).entries() );
                }
            }
            else
            {
                throw new IllegalStateException();
            }
        }
        
        // The result is empty, not null, when there is no document or traits key.
        return resultListFactory.result();
    }

    protected Resource resource( final Object obj )
    {
        // Each trait resource is parented to the document's resource.
        return new YamlMapEntryResource( property().element().resource(), (YamlMapEntry) obj );
    }

    public ElementType type( final Resource resource )
    {
        return Trait.TYPE;
    }
    
}
