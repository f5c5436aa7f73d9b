/* Stand-in for the Sapphire modeling framework, written for this project: a value property. */
package org.eclipse.sapphire;

/**
 * A value held as text. Its content is the text converted to the class that @Type names, String
 * without it.
 */
public class Value<T> extends Property
{
    private String text;

    Value( final Element element,
           final PropertyDef definition )
    {
        super( element, definition );
    }

    public String text()
    {
        final ValuePropertyBinding binding = (ValuePropertyBinding) binding();
        return binding == null ? this.text : binding.read();
    }

    @SuppressWarnings( "unchecked" )
    public T content()
    {
        final Type type = definition().getAnnotation( Type.class );
        final Class<?> contentType = type == null ? String.class : type.base();
        final String text = text();
        return text == null ? null : (T) Sapphire.service( MasterConversionService.class ).convert( text, contentType );
    }

    /**
     * Writes the text, then tells the listeners of the list holding the element.
     */
    void write( final String text )
    {
        final ValuePropertyBinding binding = (ValuePropertyBinding) binding();

        if( binding == null )
        {
            this.text = text;
        }
        else
        {
            binding.write( text );
        }

        if( element().parent() instanceof ElementList<?> )
        {
            ( (ElementList<?>) element().parent() ).fire( name() );
        }
    }

    @Override
    void copyFrom( final Property source )
    {
        write( ( (Value<?>) source ).text() );
    }
}
