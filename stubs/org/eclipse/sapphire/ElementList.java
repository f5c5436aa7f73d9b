/* Stand-in for the Sapphire modeling framework, written for this project: a list property. */
package org.eclipse.sapphire;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A list of elements. Over a LayeredListPropertyBinding it holds one element per underlying object,
 * the same element for the same object across reads; in memory it holds its elements itself.
 */
public final class ElementList<T extends Element> extends Property implements Iterable<T>
{
    private final List<T> memory = new ArrayList<T>();
    private final Map<Object, T> elements = new IdentityHashMap<Object, T>();
    private final List<Map.Entry<Listener, String>> listeners = new ArrayList<Map.Entry<Listener, String>>();

    ElementList( final Element element,
                 final PropertyDef definition )
    {
        super( element, definition );
    }

    @Override
    LayeredListPropertyBinding binding()
    {
        return (LayeredListPropertyBinding) super.binding();
    }

    private List<T> elements()
    {
        final LayeredListPropertyBinding binding = binding();

        if( binding == null )
        {
            return this.memory;
        }

        final List<T> result = new ArrayList<T>();

        for( Object object : binding.readUnderlyingList() )
        {
            result.add( element( binding, object ) );
        }

        return result;
    }

    private T element( final LayeredListPropertyBinding binding,
                       final Object object )
    {
        return this.elements.computeIfAbsent( object, o ->
        {
            final Resource resource = binding.resource( o );
            return binding.type( resource ).instantiate( resource, this );
        } );
    }

    @Override
    public Iterator<T> iterator()
    {
        return new ArrayList<T>( elements() ).iterator();
    }

    public int size()
    {
        return elements().size();
    }

    /**
     * Adds a new element at the end.
     */
    public T insert()
    {
        final LayeredListPropertyBinding binding = binding();
        final T element;

        if( binding == null )
        {
            element = definition().getType().instantiate( null, this );
            this.memory.add( element );
        }
        else
        {
            element = element( binding, binding.insertUnderlyingObject( definition().getType(), size() ) );
        }

        fire( null );
        return element;
    }

    public void remove( final T element )
    {
        final LayeredListPropertyBinding binding = binding();

        if( binding == null )
        {
            this.memory.remove( element );
        }
        else
        {
            binding.remove( element.resource() );
            this.elements.values().remove( element );
        }

        element.dispose();
        fire( null );
    }

    /**
     * Moves the element to the given position of the list.
     */
    public void move( final T element,
                      final int position )
    {
        final LayeredListPropertyBinding binding = binding();

        if( binding == null )
        {
            this.memory.remove( element );
            this.memory.add( position, element );
        }
        else
        {
            binding.move( element.resource(), position );
        }

        fire( null );
    }

    /**
     * The listener hears a PropertyContentEvent when the named property of an element of this
     * list is written, and when the list changes.
     */
    public void attach( final Listener listener,
                        final String propertyName )
    {
        this.listeners.add( Map.entry( listener, propertyName ) );
    }

    public void detach( final Listener listener,
                        final String propertyName )
    {
        this.listeners.remove( Map.entry( listener, propertyName ) );
    }

    /**
     * Tells the listeners of the named property, or all of them for a null name.
     */
    void fire( final String propertyName )
    {
        final PropertyContentEvent event = new PropertyContentEvent();

        for( Map.Entry<Listener, String> entry : new ArrayList<Map.Entry<Listener, String>>( this.listeners ) )
        {
            if( propertyName == null || propertyName.equals( entry.getValue() ) )
            {
                entry.getKey().handle( event );
            }
        }
    }

    @Override
    void copyFrom( final Property source )
    {
        for( T element : this )
        {
            remove( element );
        }

        for( Element element : (ElementList<?>) source )
        {
            insert().copy( element );
        }
    }

    @Override
    void dispose()
    {
        for( T element : this.memory )
        {
            element.dispose();
        }

        for( T element : this.elements.values() )
        {
            element.dispose();
        }
    }
}
