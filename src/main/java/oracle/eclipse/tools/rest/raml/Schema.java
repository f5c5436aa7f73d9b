/*
 * Models one named schema as a YAML key/value pair, where the key gives the required name and the
 * whole value gives the required schema text.
 */
package oracle.eclipse.tools.rest.raml;

import oracle.eclipse.tools.rest.raml.internal.YamlBinding;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.LongString;
import org.eclipse.sapphire.modeling.annotations.Required;

public interface Schema extends Element
{
    ElementType TYPE = new ElementType( Schema.class );

    // *** Name ***

    @Label( standard = "name" )
    @Required
    @YamlBinding( path = "key" )
    ValueProperty PROP_NAME = new ValueProperty( TYPE, "Name" );

    Value<String> getName();

    void setName( final String value );

    // *** Content ***

    @Label( standard = "content" )
    @Required
    @LongString
    @YamlBinding( path = "value" )
    ValueProperty PROP_CONTENT = new ValueProperty( TYPE, "Content" );

    Value<String> getContent();

    void setContent( final String value );

}
