/*
 * Binds Sapphire model properties to one entry of a YAML list in the in-memory tree. createBinding
 * chooses a binding for each property. A class named by a CustomBinding annotation always wins. A
 * value property reads and writes the entry's value directly, unless its YamlBinding path names a
 * key in a YamlMap held as that value. A list property must carry a YamlBinding, and its base map
 * is the entry's value. Path-based writes turn a non-map value into a new YamlMap, so an entry can
 * change from scalar to map.
 */
package oracle.eclipse.tools.rest.raml.internal;

import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValuePropertyBinding;

/**
 * Delegates all operations to the {@link YamlListEntry} associated with this
 * resource.
 */
public final class YamlListEntryResource extends YamlCollectionEntryResource
{
    /**
     * Creates a YAML object resource.
     * @param parent The parent resource.
     * @param entry The target model element.
     */
    public YamlListEntryResource( final Resource parent, final YamlListEntry entry )
    {
        super( parent, entry );
    }
    
    /**
     * Return the {@link YamlListEntry} wrapped by this resource.
     */
    @Override
    public YamlListEntry entry()
    {
        // The cast holds because the constructor only accepts a YamlListEntry and passes it up as
        // the wrapped entry.
        return (YamlListEntry) super.entry();
    }
    
    @Override
    protected PropertyBinding createBinding( final Property property )
    {
        final PropertyDef pdef = property.definition();
        PropertyBinding binding = null;

        // CustomBinding is checked before the property kind and before YamlBinding, so it takes
        // precedence over both.
        final CustomBinding customBindingAnnotation = pdef.getAnnotation( CustomBinding.class );
        
        if( customBindingAnnotation != null )
        {
            // If there is a custom property binding, use it.
            
            try
            {
                // Class.newInstance needs an accessible no-argument constructor. Any failure,
                // including one thrown by that constructor, is rethrown as IllegalStateException
                // when the binding is first created.
                binding = customBindingAnnotation.impl().newInstance();
            }
            catch( Exception e )
            {
                throw new IllegalStateException( e );
            }
        }
        else if( property instanceof Value<?> )
        {
            final YamlBinding yamlBindingAnnotation = pdef.getAnnotation( YamlBinding.class );

            if( yamlBindingAnnotation == null )
            {
                // If there is no YAML property binding, read from and write to the entry value.
            
                binding = new ValuePropertyBinding()
                {
                    @Override
                    public String read()
                    {
                        // The cast assumes the entry value is a String or null; a YamlMap or list
                        // held here makes read fail with ClassCastException.
                        return (String) entry().value;
                    }
                    
                    @Override
                    public void write( final String value )
                    {
                        // Writing replaces whatever the entry held, including a map, with the
                        // plain string.
                        entry().value = value;
                    }
                };
            }
            else
            {
                // If there is a YAML property binding, read from, and write to, the value stored
                // under the binding path in the map held by the entry value.

                final String key = yamlBindingAnnotation.path();
                
                // The key is taken from the annotation once, when the binding is created, and
                // shared by read and write.
                binding = new ValuePropertyBinding()
                {
                    @Override
                    public String read()
                    {
                        if( entry().value instanceof YamlMap )
                        {
                            final YamlMap map = (YamlMap) entry().value;
                            final Object obj = map.get( key );
                            
                            // Read yields null when the value is not a map, the key is absent, or
                            // the stored object is not a String. For example, a value of {title:
                            // "A"} with path "title" reads "A", while a nested map under "title"
                            // reads null.
                            if( obj instanceof String )
                            {
                                return (String) obj;
                            }
                        }
                        
                        return null;
                    }
                    
                    @Override
                    public void write( final String value )
                    {
                        // A scalar value is discarded here. For example, writing "v" under key "k"
                        // to an entry holding "abc" leaves the entry holding the map {k: v}.
                        if( ! (entry().value instanceof YamlMap) )
                        {
                            entry().value = new YamlMap();
                        }
                        
                        final YamlMap map = (YamlMap) entry().value;
                        // YamlMap.put updates an existing key in place or appends a new entry, so
                        // key order is kept. Writing null stores a null value rather than removing
                        // the key.
                        map.put( key, value );
                    }
                };
            }
        }
        else if( property instanceof ElementList<?> )
        {
            final YamlBinding yamlBindingAnnotation = pdef.getAnnotation( YamlBinding.class );

            if( yamlBindingAnnotation == null )
            {
                // A list property without a YamlBinding has no place to live, so it fails with a
                // message of the form Type.property.
                throw new IllegalStateException
                ( 
                    property.element().type().getSimpleName() + "." + property.name() 
                );
            }
            
            final String key = yamlBindingAnnotation.path();
            
            binding = new YamlListBindingDeclarativeImpl( (ListProperty) pdef, key )
            {
                @Override
                protected YamlMap readBaseContext( final boolean createIfNecessary )
                {
                    // With createIfNecessary false, a non-map value yields null without touching
                    // the entry. With true, the value is replaced by a new empty map, which is
                    // returned and stored in one step.
                    final Object obj = entry().value;
                
                    if( obj instanceof YamlMap )
                    {
                        return (YamlMap) obj;
                    }
                    else if( createIfNecessary )
                    {
                        final YamlMap map = new YamlMap();
                        entry().value = map;
                        return map;
                    }
                    
                    return null;
                }
            };
        }
        
        // A property that is neither a value nor a list and has no custom binding returns null
        // here, unlike the map-entry version, which throws.
        return binding;
    }
}
