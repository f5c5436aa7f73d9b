/*
 * Presents the document's "schemas" value as one flat list of map entries bound as Schema
 * elements. A map contributes its entries; a list contributes the entries of each map item in
 * order; any other non-null value throws.
 */
package oracle.eclipse.tools.rest.raml.internal;

import java.util.List;

import oracle.eclipse.tools.rest.raml.Schema;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.LayeredListPropertyBinding;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.util.ListFactory;

public final class SchemasBinding 

    extends LayeredListPropertyBinding
    
{
    protected List<?> readUnderlyingList()
    {
        final YamlListEntryResource resource = (YamlListEntryResource) property().element().resource();
        // The document value must be a map or absent, or the cast fails.
        final YamlMap doc = (YamlMap) resource.entry().value;
        final Object schemas = ( doc == null ? null : doc.get( "schemas" ) );
        
        final ListFactory<YamlMapEntry> resultListFactory = ListFactory.start();
        
        if( schemas != null )
        {
            if( schemas instanceof YamlMap )
            {
                resultListFactory.add( ( (YamlMap) schemas ).entries() );
            }
            else if( schemas instanceof YamlList )
            {
                for( YamlListEntry entry : ( (YamlList) schemas ).entries() )
                {
                    // Every list item must hold a map; a null or scalar item fails the cast. Two
                    // items of one entry each give two schemas.
                    resultListFactory.add( ( (YamlMap) entry.value ).entries() );
                }
            }
            else
            {
                throw new IllegalStateException();
            }
        }
        
        // No document or no schemas key gives an empty list.
        return resultListFactory.result();
    }

    protected Resource resource( final Object obj )
    {
        return new YamlMapEntryResource( property().element().resource(), (YamlMapEntry) obj );
    }

    /**
     * Every entry binds as Schema whatever its content.
     */
    public ElementType type( final Resource resource )
    {
        return Schema.TYPE;
    }
    
}
