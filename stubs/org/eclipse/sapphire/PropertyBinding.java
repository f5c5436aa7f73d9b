/* Stand-in for the Sapphire modeling framework, written for this project: a property binding. */
package org.eclipse.sapphire;

/**
 * Binds one property to underlying data. The property is set before the binding is used.
 */
public abstract class PropertyBinding
{
    private Property property;

    void init( final Property property )
    {
        this.property = property;
    }

    public final Property property()
    {
        return this.property;
    }
}
