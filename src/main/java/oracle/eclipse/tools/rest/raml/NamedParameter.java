/*
 * Describes a query parameter or header as a Sapphire element over one YAML map entry. The name
 * comes from the entry key, and description, example and default are read from the map under it.
 */
package oracle.eclipse.tools.rest.raml;

import oracle.eclipse.tools.rest.raml.internal.YamlBinding;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.LongString;

/**
 * A query parameter or header: the name is the YAML key, and the rest sits under its value.
 */
public interface NamedParameter extends Element
{
    ElementType TYPE = new ElementType( NamedParameter.class );

    // *** Name ***

    @Label( standard = "name" )
    @YamlBinding( path = "key" )
    ValueProperty PROP_NAME = new ValueProperty( TYPE, "Name" );

    /**
     * Taken from the key, so renaming the parameter renames that key in the YAML map.
     */
    Value<String> getName();

    // *** Description ***

    @Label( standard = "description" )
    @LongString
    @YamlBinding( path = "value/description" )
    ValueProperty PROP_DESCRIPTION = new ValueProperty( TYPE, "Description" );

    Value<String> getDescription();

    // *** Example ***

    @Label( standard = "example" )
    @YamlBinding( path = "value/example" )
    ValueProperty PROP_EXAMPLE = new ValueProperty( TYPE, "Example" );

    /**
     * Read as plain text, so a numeric example such as 2 comes back as "2".
     */
    Value<String> getExample();

    // *** DefaultValue ***

    @Label( standard = "default value" )
    @YamlBinding( path = "value/default" )
    ValueProperty PROP_DEFAULT_VALUE = new ValueProperty( TYPE, "DefaultValue" );

    /**
     * Read from the "default" key as a string; a default of on stays "on" instead of turning into
     * a boolean.
     */
    Value<String> getDefaultValue();

}
