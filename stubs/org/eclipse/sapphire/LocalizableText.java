/* Stand-in for the Sapphire modeling framework, written for this project: a text of a class. */
package org.eclipse.sapphire;

import java.lang.reflect.Field;

/**
 * A text held in a static field and given by its @Text annotation. The texts are in English only.
 */
public final class LocalizableText
{
    private final String text;

    private LocalizableText( final String text )
    {
        this.text = text;
    }

    /**
     * Fills the static LocalizableText fields of the class from their @Text.
     */
    public static void init( final Class<?> type )
    {
        for( Field field : type.getDeclaredFields() )
        {
            final Text text = field.getAnnotation( Text.class );

            if( text != null && field.getType() == LocalizableText.class )
            {
                try
                {
                    field.setAccessible( true );
                    field.set( null, new LocalizableText( text.value() ) );
                }
                catch( IllegalAccessException e )
                {
                    throw new IllegalStateException( e );
                }
            }
        }
    }

    /**
     * The text with the arguments put in for {0}, {1}, ...
     */
    public String format( final Object... arguments )
    {
        String result = this.text;

        for( int i = 0; i < arguments.length; i++ )
        {
            result = result.replace( "{" + i + "}", String.valueOf( arguments[ i ] ) );
        }

        return result;
    }
}
