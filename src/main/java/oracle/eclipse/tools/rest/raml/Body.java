package oracle.eclipse.tools.rest.raml;

import oracle.eclipse.tools.rest.raml.internal.YamlBinding;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.LongString;

/**
 * A body: the media type is the YAML key, and schema and example sit under its value.
 */
public interface Body extends Element
{
    ElementType TYPE = new ElementType( Body.class );

    // *** MediaType ***

    @Label( standard = "media type" )
    @YamlBinding( path = "key" )
    ValueProperty PROP_MEDIA_TYPE = new ValueProperty( TYPE, "MediaType" );

    Value<String> getMediaType();

    // *** Schema ***

    @Label( standard = "schema" )
    @LongString
    @YamlBinding( path = "value/schema" )
    ValueProperty PROP_SCHEMA = new ValueProperty( TYPE, "Schema" );

    /**
     * Either a schema's content or the name of a root-level schema.
     */
    Value<String> getSchema();

    // *** Example ***

    @Label( standard = "example" )
    @LongString
    @YamlBinding( path = "value/example" )
    ValueProperty PROP_EXAMPLE = new ValueProperty( TYPE, "Example" );

    Value<String> getExample();

}
