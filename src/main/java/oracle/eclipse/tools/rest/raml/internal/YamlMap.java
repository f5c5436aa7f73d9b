package oracle.eclipse.tools.rest.raml.internal;

import java.util.Iterator;

/**
 * A YAML collection that holds a list of key and value pairs.
 */
public final class YamlMap extends YamlCollection<YamlMapEntry>
{
    /**
     * Returns the value associated with the given key or null if it cannot be found.
     * 
     * @param key The key.
     * @return The value associated with the given key or <code>null</code> if 
     *   it cannot be found.
     */
    public Object get( final String key )
    {
        // Linear scan in which the first matching key wins. A null key matches an entry whose key
        // is null.
        for( YamlMapEntry entry : entries() )
        {
            if( equal( entry.key, key ) )
            {
                return entry.value;
            }
        }
        
        return null;
    }
    
    /**
     * Adds or sets the value for a given key.
     * 
     * @param key The key being set.
     * @param value The value to set.
     */
    public void put( final String key, final Object value )
    {
        // An existing key is updated in place, so it keeps its position. New keys are appended at
        // the end.
        for( YamlMapEntry entry : entries() )
        {
            if( equal( entry.key, key ) )
            {
                entry.value = value;
                return;
            }
        }
        
        entries().add( new YamlMapEntry( key, value ) );
    }
    
    /**
     * Removes a key.
     * 
     * @param key The key to remove.
     */
    public void remove( final String key )
    {
        for( YamlMapEntry entry : entries() )
        {
            if( equal( entry.key, key ) )
            {
                // Returning straight after the removal keeps the loop from advancing over the list
                // it just changed.
                entries().remove( entry );
                return;
            }
        }
    }
    
    /**
     * Null-safe equality: two nulls are equal, and one null is unequal to anything else.
     */
    private static final boolean equal( final Object obj1, final Object obj2 )
    {
        if( obj1 == obj2 )
        {
            return true;
        }
        else if( obj1 == null || obj2 == null )
        {
            return false;
        }
        
        return obj1.equals( obj2 );
    }
}
