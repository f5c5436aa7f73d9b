/*
 * Holds a reference to a Trait by its name text, with TraitReferenceService attached as the
 * service that resolves that name to a target Trait.
 */
package oracle.eclipse.tools.rest.raml;

import oracle.eclipse.tools.rest.raml.internal.TraitReferenceService;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ReferenceValue;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Reference;
import org.eclipse.sapphire.modeling.annotations.Service;

public interface TraitRef extends Element
{
    ElementType TYPE = new ElementType( TraitRef.class );

    // *** NameRef ***

    @Reference( target = Trait.class )
    @Label( standard = "name")
    @Service( impl = TraitReferenceService.class )
    ValueProperty PROP_NAME = new ValueProperty( TYPE, "Name");

    ReferenceValue<String,Trait> getName();

    void setName( final String value );

    /**
     * This overload sets the reference from a target Trait element rather than from name text.
     */
    void setName( final Trait trait );

}
