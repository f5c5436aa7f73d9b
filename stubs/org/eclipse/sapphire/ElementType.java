/* Stand-in for the Sapphire modeling framework, written for this project: the type of a model element. */
package org.eclipse.sapphire;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The type of a model element, made from its model interface. Its properties are the PropertyDef
 * fields of the interface and of the interfaces it extends; a redeclared one wins.
 */
public final class ElementType
{
    private final Class<?> type;
    private Map<String, PropertyDef> properties;

    public ElementType( final Class<?> type )
    {
        this.type = type;
    }

    public String getSimpleName()
    {
        return this.type.getSimpleName();
    }

    public String getQualifiedName()
    {
        return this.type.getName();
    }

    Class<?> getModelElementClass()
    {
        return this.type;
    }

    /**
     * An element held in memory.
     */
    public <T extends Element> T instantiate()
    {
        return instantiate( null, null );
    }

    /**
     * A root element bound by the given resource.
     */
    public <T extends Element> T instantiate( final Resource resource )
    {
        return instantiate( resource, null );
    }

    @SuppressWarnings( "unchecked" )
    <T extends Element> T instantiate( final Resource resource,
                                       final Property parent )
    {
        final ElementImpl impl = new ElementImpl( this, resource, parent );
        impl.proxy = (Element) Proxy.newProxyInstance( this.type.getClassLoader(), new Class<?>[] { this.type }, impl );
        return (T) impl.proxy;
    }

    PropertyDef property( final String name )
    {
        return properties().get( name );
    }

    Map<String, PropertyDef> properties()
    {
        // The fields are read on first use: the interface is still initializing when TYPE is made.
        if( this.properties == null )
        {
            final Map<String, PropertyDef> properties = new LinkedHashMap<String, PropertyDef>();
            collect( this.type, properties );
            this.properties = properties;
        }

        return this.properties;
    }

    private static void collect( final Class<?> type,
                                 final Map<String, PropertyDef> properties )
    {
        for( Class<?> base : type.getInterfaces() )
        {
            collect( base, properties );
        }

        for( Field field : type.getDeclaredFields() )
        {
            if( PropertyDef.class.isAssignableFrom( field.getType() ) )
            {
                try
                {
                    final PropertyDef property = (PropertyDef) field.get( null );
                    properties.put( property.name(), property );
                }
                catch( IllegalAccessException e )
                {
                    throw new IllegalStateException( e );
                }
            }
        }
    }
}
