/* Stand-in for the Sapphire modeling framework, written for this project: a property definition. */
package org.eclipse.sapphire;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

/**
 * A property declared by a field of a model interface. Its annotations are those of that field,
 * then those of the property it redeclares.
 */
public abstract class PropertyDef
{
    private final ElementType type;
    private final String name;
    private final PropertyDef base;
    private Field field;

    protected PropertyDef( final ElementType type,
                           final String name,
                           final PropertyDef base )
    {
        this.type = type;
        this.name = name;
        this.base = base;
    }

    public String name()
    {
        return this.name;
    }

    public ElementType getModelElementType()
    {
        return this.type;
    }

    public <A extends Annotation> A getAnnotation( final Class<A> annotationType )
    {
        final A annotation = field().getAnnotation( annotationType );

        if( annotation == null && this.base != null )
        {
            return this.base.getAnnotation( annotationType );
        }

        return annotation;
    }

    /**
     * The element type that @Type names, for list and element properties.
     */
    public ElementType getType()
    {
        final Type type = getAnnotation( Type.class );

        try
        {
            return type == null ? null : (ElementType) type.base().getField( "TYPE" ).get( null );
        }
        catch( ReflectiveOperationException e )
        {
            throw new IllegalStateException( e );
        }
    }

    private Field field()
    {
        if( this.field == null )
        {
            for( Field field : this.type.getModelElementClass().getDeclaredFields() )
            {
                try
                {
                    if( field.get( null ) == this )
                    {
                        this.field = field;
                    }
                }
                catch( IllegalAccessException e )
                {
                    throw new IllegalStateException( e );
                }
            }
        }

        return this.field;
    }
}
