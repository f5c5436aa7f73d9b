/*
 * List binding configured by its property's YamlBinding annotation: subclasses supply the
 * enclosing YAML map, and the collection sits under a fixed key in it as a list or a map, as the
 * annotation's type declares. The constructor throws if the annotation is absent or its type is
 * UNKNOWN, so misconfiguration shows when the binding is built rather than on first read.
 */
package oracle.eclipse.tools.rest.raml.internal;

import org.eclipse.sapphire.ListProperty;

public abstract class YamlListBindingDeclarativeImpl

    extends YamlListBindingImpl
    
{
    /**
     * Key in the context map under which the collection is stored.
     */
    private final String parentMapKey;
    private final YamlObjectType yamlObjectType;
 
    public YamlListBindingDeclarativeImpl( final ListProperty pdef,
                                           final String parentMapKey )
    {
        super( pdef );
        
        this.parentMapKey = parentMapKey;
        
        final YamlBinding yamlBindingAnnotation = pdef.getAnnotation( YamlBinding.class );
        
        if( yamlBindingAnnotation == null )
        {
            throw new IllegalStateException( "YamlBinding annotation is missing for " 
                                                 + pdef.getModelElementType().getQualifiedName()
                                                 + "."
                                                 + pdef.name() );
        }
        
        this.yamlObjectType = yamlBindingAnnotation.type();
        
        if( this.yamlObjectType == YamlObjectType.UNKNOWN )
        {
            throw new IllegalStateException( "YAML object type must be specified for YamlBinding of " 
                                                 + pdef.getModelElementType().getQualifiedName()
                                                 + "."
                                                 + pdef.name() );
        }
    }
    
    /**
     * May return null, in which case the binding reads no collection; createIfNecessary is passed
     * through from reads (false) and inserts (true).
     */
    protected abstract YamlMap readBaseContext( final boolean createIfNecessary );
    
    @Override
    protected final YamlCollection<?> readBaseCollection( final boolean createIfNecessary )
    {
        final YamlMap context = readBaseContext( createIfNecessary );
        
        if( context != null )
        {
            Object collection = context.get( this.parentMapKey );
            
            // When writing, a missing value, a scalar or a collection of the wrong kind is replaced
            // by a new empty collection of the declared kind, and the old content is lost.
            if( createIfNecessary && 
                ! ( ( collection instanceof YamlList && this.yamlObjectType == YamlObjectType.LIST ) ||
                    ( collection instanceof YamlMap && this.yamlObjectType == YamlObjectType.MAP ) ) )
            {
                if( this.yamlObjectType == YamlObjectType.LIST )
                {
                    collection = new YamlList();
                }
                else if( this.yamlObjectType == YamlObjectType.MAP )
                {
                    collection = new YamlMap();
                }
                else
                {
                    throw new IllegalStateException();
                }
                
                // The replacement is stored before returning, so the later insert lands in the
                // map.
                context.put( this.parentMapKey, collection );
            }
            
            // On reads a value of the wrong kind, such as a map where LIST is declared, counts as
            // absent, so the list reads as empty and nothing is overwritten.
            if( ( collection instanceof YamlList && this.yamlObjectType == YamlObjectType.LIST ) ||
                ( collection instanceof YamlMap && this.yamlObjectType == YamlObjectType.MAP ) )
            { 
                return (YamlCollection<?>) collection;
            }
        }
        
        return null;
    }

}
