/* Stand-in for the Sapphire modeling framework, written for this project: an element property. */
package org.eclipse.sapphire;

/**
 * Holds one child element or none. Over an ElementPropertyBinding it wraps the binding's
 * underlying object; in memory it holds the element itself.
 */
public final class ElementHandle<T extends Element> extends Property
{
    private Object underlying;
    private T content;

    ElementHandle( final Element element,
                   final PropertyDef definition )
    {
        super( element, definition );
    }

    @Override
    ElementPropertyBinding binding()
    {
        return (ElementPropertyBinding) super.binding();
    }

    public T content()
    {
        return content( false );
    }

    /**
     * The child element; with createIfNecessary, one is created when there is none.
     */
    public T content( final boolean createIfNecessary )
    {
        final ElementPropertyBinding binding = binding();

        if( binding == null )
        {
            if( this.content == null && createIfNecessary )
            {
                this.content = definition().getType().instantiate( null, this );
            }

            return this.content;
        }

        Object object = binding.readUnderlyingObject();

        if( object == null && createIfNecessary )
        {
            object = binding.createUnderlyingObject( definition().getType() );
        }

        if( object != this.underlying )
        {
            dispose();
            this.underlying = object;

            if( object != null )
            {
                final Resource resource = binding.createResource( object );
                this.content = binding.type( resource ).instantiate( resource, this );
            }
        }

        return this.content;
    }

    public void remove()
    {
        if( binding() != null )
        {
            binding().remove();
        }

        dispose();
        this.underlying = null;
    }

    @Override
    void copyFrom( final Property source )
    {
        final Element from = ( (ElementHandle<?>) source ).content();

        if( from == null )
        {
            remove();
        }
        else
        {
            content( true ).copy( from );
        }
    }

    @Override
    void dispose()
    {
        if( this.content != null )
        {
            this.content.dispose();
            this.content = null;
        }
    }
}
