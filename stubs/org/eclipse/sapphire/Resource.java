/* Stand-in for the Sapphire modeling framework, written for this project: the resource that binds an element. */
package org.eclipse.sapphire;

/**
 * Binds the properties of one element to its underlying data.
 */
public abstract class Resource
{
    private final Resource parent;

    public Resource( final Resource parent )
    {
        this.parent = parent;
    }

    public Resource parent()
    {
        return this.parent;
    }

    /**
     * Called once for each property of the element, on its first use.
     */
    protected abstract PropertyBinding createBinding( Property property );
}
