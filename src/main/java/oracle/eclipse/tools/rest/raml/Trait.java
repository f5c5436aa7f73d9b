/*
 * Models a reusable trait as a Method subtype that is named by its YAML key and adds usage text.
 * It inherits the method's properties but redeclares the inherited type property so that it can be
 * disabled.
 */
package oracle.eclipse.tools.rest.raml;

import oracle.eclipse.tools.rest.raml.internal.YamlBinding;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Unique;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Enablement;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.LongString;
import org.eclipse.sapphire.modeling.annotations.Required;

public interface Trait extends Method
{
    ElementType TYPE = new ElementType( Trait.class );

    // *** Name ***

    @Label( standard = "name" )
    @Required
    @Unique
    @YamlBinding( path = "key" )
    ValueProperty PROP_NAME = new ValueProperty( TYPE, "Name" );

    Value<String> getName();

    void setName( String value );

    // *** Type ***

    @Enablement(expr="false")
    ValueProperty PROP_TYPE = new ValueProperty(TYPE, Method.PROP_TYPE);

    // *** Usage ***

    @Label( standard = "usage" )
    @LongString
    @YamlBinding( path = "value/usage" )
    ValueProperty PROP_USAGE = new ValueProperty( TYPE, "Usage" );

    Value<String> getUsage();

    void setUsage( String value );

}
