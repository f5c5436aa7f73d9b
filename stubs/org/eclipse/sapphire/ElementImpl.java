/* Stand-in for the Sapphire modeling framework, written for this project: the behaviour behind a model element. */
package org.eclipse.sapphire;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.sapphire.modeling.annotations.Reference;

/**
 * Answers the calls on an element proxy: getX() gives property X, setX(v) writes value X, and the
 * Element methods act on the element itself.
 */
final class ElementImpl implements InvocationHandler
{
    private final ElementType type;
    private final Resource resource;
    private final Property parent;
    private final Map<String, Property> properties = new LinkedHashMap<String, Property>();
    private boolean disposed;
    Element proxy;

    ElementImpl( final ElementType type,
                 final Resource resource,
                 final Property parent )
    {
        this.type = type;
        this.resource = resource;
        this.parent = parent;
    }

    static ElementImpl of( final Element element )
    {
        return (ElementImpl) Proxy.getInvocationHandler( element );
    }

    Resource resource()
    {
        return this.resource;
    }

    /**
     * The property of the given name, made on first use; null when the type has none.
     */
    Property property( final String name )
    {
        final PropertyDef def = this.type.property( name );

        if( def == null )
        {
            return null;
        }

        return this.properties.computeIfAbsent( name, n -> create( def ) );
    }

    private Property create( final PropertyDef def )
    {
        if( def instanceof ListProperty )
        {
            return new ElementList<Element>( this.proxy, def );
        }
        else if( def instanceof ElementProperty )
        {
            return new ElementHandle<Element>( this.proxy, def );
        }
        else if( def.getAnnotation( Reference.class ) != null )
        {
            return new ReferenceValue<Object, Object>( this.proxy, def );
        }

        return new Value<Object>( this.proxy, def );
    }

    /**
     * Each element here is a java.lang.reflect.Proxy whose calls all land in this method, unlike
     * Sapphire, which builds an implementation class for each model interface. As a result, only
     * the Element methods, the getX() and setX(v) forms below and equals, hashCode and toString
     * are answered; any other interface method throws UnsupportedOperationException.
     */
    @Override
    public Object invoke( final Object proxy,
                          final Method method,
                          final Object[] args )
    {
        final String name = method.getName();

        switch( name )
        {
            case "parent": return this.parent;
            case "resource": return this.resource;
            case "type": return this.type;
            case "disposed": return this.disposed;
            case "equals": return proxy == args[ 0 ];
            case "hashCode": return System.identityHashCode( proxy );
            case "toString": return this.type.getSimpleName();
            case "copy":
                copy( (Element) args[ 0 ] );
                return null;
            case "dispose":
                dispose();
                return null;
            default:
                break;
        }

        if( name.startsWith( "get" ) && args == null )
        {
            return property( name.substring( 3 ) );
        }
        else if( name.startsWith( "set" ) && args != null && args.length == 1 )
        {
            ( (Value<?>) property( name.substring( 3 ) ) ).write( text( args[ 0 ] ) );
            return null;
        }

        throw new UnsupportedOperationException( this.type.getSimpleName() + "." + name );
    }

    /**
     * The text a setter writes: an element is referred to by its Name, an enum by its constant.
     */
    private static String text( final Object value )
    {
        if( value instanceof Element )
        {
            return ( (Value<?>) of( (Element) value ).property( "Name" ) ).text();
        }
        else if( value instanceof Enum<?> )
        {
            return ( (Enum<?>) value ).name();
        }

        return value == null ? null : value.toString();
    }

    private void copy( final Element source )
    {
        for( String name : this.type.properties().keySet() )
        {
            property( name ).copy( source );
        }
    }

    private void dispose()
    {
        this.disposed = true;

        for( Property property : this.properties.values() )
        {
            property.dispose();
        }
    }
}
