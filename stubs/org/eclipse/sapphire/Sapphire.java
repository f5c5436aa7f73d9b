/* Stand-in for the Sapphire modeling framework, written for this project: the framework's service lookup. */
package org.eclipse.sapphire;

public final class Sapphire
{
    private static final MasterConversionService CONVERSION_SERVICE = new MasterConversionService();

    private Sapphire()
    {
    }

    /**
     * The framework's service of the given class, or null when it has none.
     */
    public static <S> S service( final Class<S> type )
    {
        return type.isInstance( CONVERSION_SERVICE ) ? type.cast( CONVERSION_SERVICE ) : null;
    }
}
