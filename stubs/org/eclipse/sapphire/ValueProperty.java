/* Stand-in for the Sapphire modeling framework, written for this project: a value property definition. */
package org.eclipse.sapphire;

public final class ValueProperty extends PropertyDef
{
    public ValueProperty( final ElementType type,
                          final String name )
    {
        super( type, name, null );
    }

    /**
     * Redeclares the base property in a derived type, under the same name.
     */
    public ValueProperty( final ElementType type,
                          final ValueProperty base )
    {
        super( type, base.name(), base );
    }
}
