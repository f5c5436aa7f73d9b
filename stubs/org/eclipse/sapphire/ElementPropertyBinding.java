/* Stand-in for the Sapphire modeling framework, written for this project: an element property binding. */
package org.eclipse.sapphire;

/**
 * Binds an element property to one underlying object, null when there is none.
 */
public abstract class ElementPropertyBinding extends PropertyBinding
{
    protected abstract Object readUnderlyingObject();

    protected abstract Object createUnderlyingObject( ElementType type );

    protected abstract Resource createResource( Object object );

    public abstract void remove();

    public abstract ElementType type( Resource resource );
}
