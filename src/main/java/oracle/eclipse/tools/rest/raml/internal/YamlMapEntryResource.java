/*
 * Binds Sapphire model properties to one key and value pair of a YAML map in the in-memory tree. A
 * CustomBinding class is used first. Otherwise a value property's YamlBinding path selects the
 * binding, matched without regard to case: "key" binds the entry's key, "value" binds its scalar
 * value, and "value/name" binds a string under that name in a YamlMap held as the value. A list
 * property needs a "value/" path and takes that map as its base. Any property left without a
 * binding raises IllegalStateException, so misconfigured model definitions fail when the binding
 * is created.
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
 * Delegates all operations to the {@link YamlMapEntry} associated with this
 * resource.
 */
public final class YamlMapEntryResource extends YamlCollectionEntryResource
{
    /**
     * Creates a YAML object resource.
     * @param parent The parent resource.
     * @param entry The target model element.
     */
    public YamlMapEntryResource( final Resource parent, final YamlMapEntry entry )
    {
        super( parent, entry );
    }
    
    /**
     * Return the {@link YamlMapEntry} wrapped by this resource.
     */
    @Override
    public YamlMapEntry entry()
    {
        // The cast holds because the constructor only accepts a YamlMapEntry.
        return (YamlMapEntry) super.entry();
    }
    
    @Override
    protected PropertyBinding createBinding( final Property property )
    {
        final PropertyDef pdef = property.definition();
        PropertyBinding binding = null;

        final CustomBinding customBindingAnnotation = pdef.getAnnotation( CustomBinding.class );
        
        if( customBindingAnnotation != null )
        {
            // If there is a custom property binding, use it.
            
            try
            {
                // Any instantiation failure of the custom binding class, such as a missing
                // no-argument constructor, surfaces as IllegalStateException.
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
                // Value properties on a map entry must name a path; there is no default as in the
                // list-entry resource.
                throw new IllegalStateException();
            }
            
            final String path = yamlBindingAnnotation.path();
            
            // The comparison ignores case, so "Key" and "KEY" also bind the entry's key.
            if( path.equalsIgnoreCase( "key" ) )
            {
                binding = new ValuePropertyBinding()
                {
                    @Override
                    public String read()
                    {
                        return entry().key;
                    }
                    
                    @Override
                    public void write( final String value )
                    {
                        // Renaming changes the entry's own field, so YamlMap lookups by the old
                        // key no longer find this entry.
                        entry().key = value;
                    }
                };
            }
            else if( path.equalsIgnoreCase( "value" ) )
            {
                binding = new ValuePropertyBinding()
                {
                    @Override
                    public String read()
                    {
                        // Read assumes the value is a String or null; a map held as the value
                        // fails the cast.
                        return (String) entry().value;
                    }
                    
                    @Override
                    public void write( final String value )
                    {
                        entry().value = value;
                    }
                };
            }
            else if( path.toLowerCase().startsWith( "value/" ) )
            {
                // Only the prefix test is lowercased, and the remainder keeps its original case.
                // For example, "Value/Title" passes the test and yields the key "Title".
                final String key = path.substring( "value/".length() );

                binding = new ValuePropertyBinding()
                {
                    @Override
                    public String read()
                    {
                        if( entry().value instanceof YamlMap )
                        {
                            final YamlMap map = (YamlMap) entry().value;
                            final Object obj = map.get( key );
                            
                            if( obj instanceof String )
                            {
                                return (String) obj;
                            }
                        }
                        
                        // Null covers a non-map value, an absent key, and a non-string object
                        // stored under the key.
                        return null;
                    }
                    
                    @Override
                    public void write( final String value )
                    {
                        if( ! (entry().value instanceof YamlMap) )
                        {
                            // A scalar value is replaced, and lost, so that the key can be stored.
                            // "abc" followed by a write of "x" becomes {key: x}.
                            entry().value = new YamlMap();
                        }
                        
                        final YamlMap map = (YamlMap) entry().value;
                        map.put( key, value );
                    }
                };
            }
            else
            {
                // Any other path, such as "name" or "values", is rejected outright.
                throw new IllegalStateException();
            }
        }
        else if( property instanceof ElementList<?> )
        {
            final YamlBinding yamlBindingAnnotation = pdef.getAnnotation( YamlBinding.class );

            // A list with no annotation, or with a path not starting with "value/", leaves the
            // binding null and fails at the check below.
            if( yamlBindingAnnotation != null )
            {
                final String path = yamlBindingAnnotation.path();
                
                if( path.toLowerCase().startsWith( "value/" ) )
                {
                    // The key is derived the same way as for value properties, keeping the case of
                    // the part after the prefix.
                    final String key = path.substring( "value/".length() );
                    
                    binding = new YamlListBindingDeclarativeImpl( (ListProperty) pdef, key )
                    {
                        @Override
                        protected YamlMap readBaseContext( final boolean createIfNecessary )
                        {
                            final Object obj = entry().value;
                        
                            // The map already held as the value is returned as is, so list items
                            // share it with any "value/" value bindings on the same entry.
                            if( obj instanceof YamlMap )
                            {
                                return (YamlMap) obj;
                            }
                            else if( createIfNecessary )
                            {
                                // The new map is stored before it is returned, so items added
                                // through the list binding are attached to the entry.
                                final YamlMap map = new YamlMap();
                                entry().value = map;
                                return map;
                            }
                            
                            return null;
                        }
                    };
                }
            }
        }
        
        // This catches every case above that produced no binding, including properties that are
        // neither values nor lists. The message names the element type and the property, as
        // Type.property.
        if( binding == null )
        {
            throw new IllegalStateException
            ( 
                property.element().type().getSimpleName() + "." + property.name() 
            );
        }
        
        return binding;
    }
}
