/* Stand-in for the Sapphire modeling framework, written for this project: a list property binding. */
package org.eclipse.sapphire;

import java.util.List;

/**
 * Binds a list property to a list of underlying objects, one element for each. A binding that
 * leaves out insert, move or remove gives a list that cannot be changed.
 */
public abstract class LayeredListPropertyBinding extends PropertyBinding
{
    protected abstract List<?> readUnderlyingList();

    protected abstract Resource resource( Object object );

    public abstract ElementType type( Resource resource );

    protected Object insertUnderlyingObject( final ElementType type,
                                             final int position )
    {
        throw new UnsupportedOperationException();
    }

    public void move( final Resource resource,
                      final int position )
    {
        throw new UnsupportedOperationException();
    }

    public void remove( final Resource resource )
    {
        throw new UnsupportedOperationException();
    }
}
