package oracle.eclipse.tools.rest.raml.internal;

/**
 * An entry in a {@link YamlMap}.
 */
public final class YamlMapEntry extends YamlCollectionEntry
{
    /**
     * Default constructor. Creates an entry with no key or value.
     */
    public YamlMapEntry()
    {
        this( null, null );
    }
    
    /**
     * Creates an entry.
     * 
     * @param key The entry key.
     * @param value The entry value.
     */
    public YamlMapEntry( final String key, final Object value )
    {
        this.key = key;
        this.value = value;
    }
    
    /**
     * The value is untyped. Bindings treat a String as a scalar and a YamlMap as nested keys.
     */
    public String key;
    public Object value;
}
