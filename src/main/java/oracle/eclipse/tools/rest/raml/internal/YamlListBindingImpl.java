/*
 * Base list binding over a YAML list or map: subclasses supply the collection and an optional
 * check that filters its entries, and Sapphire sees only entries that pass. Edits act on the full
 * collection, so positions in the filtered view are translated to base indexes first. Reads never
 * create structure; only insertion asks the subclass to create the collection.
 */
package oracle.eclipse.tools.rest.raml.internal;

import java.util.List;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.LayeredListPropertyBinding;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.util.ListFactory;

public abstract class YamlListBindingImpl

    extends LayeredListPropertyBinding
    
{
    /**
     * Its element type is reported for every entry.
     */
    private final ListProperty pdef;
    
    public YamlListBindingImpl( final ListProperty pdef )
    {
        this.pdef = pdef;
    }

    protected abstract YamlCollection<?> readBaseCollection( final boolean createIfNecessary );
    
    /**
     * The default accepts all entries, making filtered and base positions equal.
     */
    protected boolean check( final YamlCollectionEntry entry )
    {
        return true;
    }
    
    protected final List<?> readUnderlyingList()
    {
        final ListFactory<YamlCollectionEntry> listFactory = ListFactory.start();
        final YamlCollection<?> base = readBaseCollection( false );
        
        if( base != null )
        {
            for( YamlCollectionEntry e : base.entries() )
            {
                if( check( e ) )
                {
                    listFactory.add( e );
                }
            }
        }
        
        return listFactory.result();
    }

    /**
     * The wrapper kind follows the entry kind; either is parented to the owning element's
     * resource.
     */
    protected final Resource resource( final Object obj )
    {
        if( obj instanceof YamlListEntry )
        {
            return new YamlListEntryResource( property().element().resource(), (YamlListEntry) obj );
        }
        else if( obj instanceof YamlMapEntry )
        {
            return new YamlMapEntryResource( property().element().resource(), (YamlMapEntry) obj );
        }
        else
        {
            throw new IllegalStateException();
        }
    }

    public final ElementType type( final Resource resource )
    {
        return this.pdef.getType();
    }

    @SuppressWarnings( { "rawtypes", "unchecked" } )
    protected final Object insertUnderlyingObject( final ElementType type,
                                                   final int position )
    {
        // The entry kind follows the collection: list entries for a YamlList, map entries for a
        // YamlMap.
        final YamlCollection base = readBaseCollection( true );
        final YamlCollectionEntry entry;
        
        if( base instanceof YamlList )
        {
            entry = new YamlListEntry();
        }
        else if( base instanceof YamlMap )
        {
            entry = new YamlMapEntry();
        }
        else
        {
            throw new IllegalStateException();
        }
        
        initInsertedEntry( entry );
        
        // The position is converted before add runs, while the new entry is not yet in the
        // collection, so conversion sees the old layout.
        base.add( entry, convertToBaseListPosition( position ) );
        return entry;
    }

    protected void initInsertedEntry( final YamlCollectionEntry entry )
    {
    }
    
    @SuppressWarnings( { "rawtypes", "unchecked" } )
    public final void move( final Resource resource,
                            final int position )
    {
        final YamlCollection base = readBaseCollection( false );
        final YamlCollectionEntry entry = ( (YamlCollectionEntryResource) resource ).entry();
        final int oldPosition = base.indexOf( entry );
        final int convertedPosition = convertToBaseListPosition( position );
        
        // Moving up removes first; moving down adds first, leaving oldPosition still on the entry.
        // Base [a,b,c], a to filtered 2: converted 2, add gives [a,b,a,c], removing 0 gives
        // [b,a,c].
        if( convertedPosition < oldPosition )
        {
            base.remove( oldPosition );
            base.add( entry, convertedPosition );
        }
        else
        {
            base.add( entry, convertedPosition );
            base.remove( oldPosition );
        }
    }

    /**
     * Removes through the full collection, so entries hidden by check are untouched.
     */
    public final void remove( final Resource resource )
    {
        final YamlCollection<?> base = readBaseCollection( false );
        final YamlCollectionEntry entry = ( (YamlCollectionEntryResource) resource ).entry();
        base.remove( entry );
    }

    /**
     * "position" represents a position in filtered list
     */
    
    private int convertToBaseListPosition( final int position )
    {
        final List<?> filteredList = readUnderlyingList();
        final int filteredListSize = filteredList.size();
        
        // A position past the filtered end throws.
        if( position > filteredListSize )
        {
            throw new IllegalArgumentException();
        }
        else
        {
            final int baseListPosition;
            
            // Base [x,/a,y,/b] filtered to [/a,/b]: position 0 maps to 1, 1 to 3, and 2, the end,
            // to 3 + 1 = 4.
            if( position == filteredListSize )
            {
                // With nothing in the filtered list, appending goes to the end of the base.
                if( position == 0 )
                {
                    baseListPosition = readBaseCollection( false ).size();
                }
                else
                {
                    // Recursion ends after one step, since position - 1 lies inside the filtered
                    // list.
                    baseListPosition = convertToBaseListPosition( position - 1 ) + 1;
                }
            }
            else
            {
                baseListPosition 
                    = readBaseCollection( false ).indexOf( filteredList.get( position ) );
            }
            
            return baseListPosition;
        }
    }

}
