/* Stand-in for the Sapphire modeling framework, written for this project: a list builder. */
package org.eclipse.sapphire.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Builds an unmodifiable list.
 */
public final class ListFactory<E>
{
    private final List<E> list = new ArrayList<E>();

    private ListFactory()
    {
    }

    public static <E> ListFactory<E> start()
    {
        return new ListFactory<E>();
    }

    public void add( final E item )
    {
        this.list.add( item );
    }

    public void add( final Collection<? extends E> items )
    {
        this.list.addAll( items );
    }

    public List<E> result()
    {
        return Collections.unmodifiableList( this.list );
    }
}
