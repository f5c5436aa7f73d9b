/*
 * Ordered, mutable list of YAML entries shared by lists and maps, which bindings read, insert
 * into, reorder and remove from by index or by entry.
 */
package oracle.eclipse.tools.rest.raml.internal;

import java.util.ArrayList;
import java.util.List;

public abstract class YamlCollection<T extends YamlCollectionEntry>
{
    private final List<T> entries;
    
    public YamlCollection()
    {
        this.entries = new ArrayList<T>();
    }

    /**
     * Returns the backing list itself, not a copy, so changes through it alter the collection.
     */
    public final List<T> entries()
    {
        return this.entries;
    }
    
    public final int size()
    {
        return this.entries.size();
    }
    
    public final boolean empty()
    {
        if( this.entries.size() == 0 )
        {
            return true;
        }
        
        return false;
    }

    public final void add( final T entry )
    {
        this.entries.add( entry );
    }
    
    public final void add( final T entry,
                           final int position )
    {
        // Position equal to size appends; outside zero to size throws.
        this.entries.add( position, entry );
    }
    
    public final void remove( final int position )
    {
        this.entries.remove( position );
    }

    public final void remove( final Object entry )
    {
        // Only the first equal entry is removed; an absent one is ignored.
        this.entries.remove( entry );
    }

    public final int indexOf( final Object entry )
    {
        return this.entries.indexOf( entry );
    }
    
}
