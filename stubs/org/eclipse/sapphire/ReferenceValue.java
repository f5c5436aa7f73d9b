/* Stand-in for the Sapphire modeling framework, written for this project: a reference value. */
package org.eclipse.sapphire;

import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.services.ReferenceService;

/**
 * A value that names another element. The property's @Service resolves it, one service per value,
 * started with this element as its context.
 */
public final class ReferenceValue<R, T> extends Value<R>
{
    private ReferenceService<T> service;

    ReferenceValue( final Element element,
                    final PropertyDef definition )
    {
        super( element, definition );
    }

    @SuppressWarnings( "unchecked" )
    public T target()
    {
        if( this.service == null )
        {
            try
            {
                this.service = (ReferenceService<T>) definition().getAnnotation( Service.class ).impl().getConstructor().newInstance();
            }
            catch( ReflectiveOperationException e )
            {
                throw new IllegalStateException( e );
            }

            this.service.init( element() );
        }

        return this.service.target();
    }

    @Override
    void write( final String text )
    {
        super.write( text );

        if( this.service != null )
        {
            this.service.refresh();
        }
    }

    @Override
    void dispose()
    {
        if( this.service != null )
        {
            this.service.dispose();
        }
    }
}
