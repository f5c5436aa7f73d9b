/* Stand-in for the Sapphire modeling framework, written for this project: the service that resolves a reference. */
package org.eclipse.sapphire.services;

import org.eclipse.sapphire.Element;

/**
 * Resolves a reference value to its target. It is started once with the element holding the value
 * as its context; refresh() computes the target again.
 */
public abstract class ReferenceService<T>
{
    private Element context;
    private T target;

    public final void init( final Element context )
    {
        this.context = context;
        initReferenceService();
        refresh();
    }

    protected void initReferenceService()
    {
    }

    protected abstract T compute();

    public final T target()
    {
        return this.target;
    }

    public final void refresh()
    {
        this.target = compute();
    }

    /**
     * The nearest element, from the context element up through its parents, that is of the class.
     */
    public <C> C context( final Class<C> type )
    {
        Element element = this.context;

        while( element != null && ! type.isInstance( element ) )
        {
            element = element.parent() == null ? null : element.parent().element();
        }

        return type.cast( element );
    }

    public void dispose()
    {
    }
}
