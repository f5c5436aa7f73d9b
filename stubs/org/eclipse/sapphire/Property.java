/* Stand-in for the Sapphire modeling framework, written for this project: a property of an element. */
package org.eclipse.sapphire;

/**
 * A property of one element. Its binding comes once from the element's resource; an element held
 * in memory has none, and the property keeps its content itself.
 */
public abstract class Property
{
    private final Element element;
    private final PropertyDef definition;
    private PropertyBinding binding;

    Property( final Element element,
              final PropertyDef definition )
    {
        this.element = element;
        this.definition = definition;
    }

    public Element element()
    {
        return this.element;
    }

    public PropertyDef definition()
    {
        return this.definition;
    }

    public String name()
    {
        return this.definition.name();
    }

    PropertyBinding binding()
    {
        final Resource resource = this.element.resource();

        if( this.binding == null && resource != null )
        {
            this.binding = resource.createBinding( this );

            if( this.binding != null )
            {
                this.binding.init( this );
            }
        }

        return this.binding;
    }

    /**
     * Copies this property from the source element's property of the same name, if it has one.
     */
    public final void copy( final Element source )
    {
        final Property from = ElementImpl.of( source ).property( name() );

        if( from != null )
        {
            copyFrom( from );
        }
    }

    abstract void copyFrom( Property source );

    void dispose()
    {
    }
}
