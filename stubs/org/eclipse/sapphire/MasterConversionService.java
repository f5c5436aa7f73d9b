/* Stand-in for the Sapphire modeling framework, written for this project: the conversion service. */
package org.eclipse.sapphire;

/**
 * Converts text to the classes that values are typed with.
 */
public final class MasterConversionService
{
    /**
     * The object itself when it is of the asked class; text to an Integer (NumberFormatException
     * when it is no number) or to an enum constant by case-insensitive name; else null.
     */
    public <T> T convert( final Object object,
                          final Class<T> type )
    {
        if( type.isInstance( object ) )
        {
            return type.cast( object );
        }
        else if( object instanceof String && type == Integer.class )
        {
            return type.cast( Integer.valueOf( (String) object ) );
        }
        else if( object instanceof String && type.isEnum() )
        {
            for( T constant : type.getEnumConstants() )
            {
                if( ( (Enum<?>) constant ).name().equalsIgnoreCase( (String) object ) )
                {
                    return constant;
                }
            }
        }

        return null;
    }
}
