/* Stand-in for the Sapphire modeling framework, written for this project: a listener for one kind of event. */
package org.eclipse.sapphire;

import java.lang.reflect.ParameterizedType;

/**
 * Hears only the events of the class it is declared with, as in new FilteredListener<E>() { ... }.
 */
public abstract class FilteredListener<E> extends Listener
{
    private final Class<?> eventType = (Class<?>) ( (ParameterizedType) getClass().getGenericSuperclass() ).getActualTypeArguments()[ 0 ];

    @Override
    @SuppressWarnings( "unchecked" )
    public final void handle( final Object event )
    {
        if( this.eventType.isInstance( event ) )
        {
            handleTypedEvent( (E) event );
        }
    }

    protected abstract void handleTypedEvent( E event );
}
