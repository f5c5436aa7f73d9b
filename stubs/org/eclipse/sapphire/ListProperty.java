/* Stand-in for the Sapphire modeling framework, written for this project: a property definition. */
package org.eclipse.sapphire;

public final class ListProperty extends PropertyDef
{
    public ListProperty( final ElementType type,
                         final String name )
    {
        super( type, name, null );
    }
}
