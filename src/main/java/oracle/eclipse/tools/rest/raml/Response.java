/*
 * Declares the Sapphire model element for one RAML response, with each property tied to the YAML
 * document by annotations. The status code comes from the mapping key of the response entry, while
 * description and headers are read from beneath that entry's value. The body uses a custom binding
 * class instead of a path. Sapphire builds the implementation from these property constants and
 * accessor signatures.
 */
package oracle.eclipse.tools.rest.raml;

import oracle.eclipse.tools.rest.raml.internal.CustomBinding;
import oracle.eclipse.tools.rest.raml.internal.ResponseBodyBinding;
import oracle.eclipse.tools.rest.raml.internal.YamlBinding;
import oracle.eclipse.tools.rest.raml.internal.YamlObjectType;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Unique;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.LongString;
import org.eclipse.sapphire.modeling.annotations.Required;

public interface Response extends Element
{
    /**
     * Every property constant below registers against this type, so it must exist first; interface
     * fields are initialised in textual order, which guarantees that.
     */
    ElementType TYPE = new ElementType( Response.class );

    // *** Code ***

    @Type( base = Integer.class )
    @Label( standard = "code" )
    @Required
    @Unique
    @YamlBinding( path = "key" )
    ValueProperty PROP_CODE = new ValueProperty( TYPE, "Code" );

    Value<Integer> getCode();
    /**
     * The String overload takes text that Sapphire converts to Integer, while the Integer overload
     * stores the number directly.
     */
    void setCode( final String value );
    void setCode( final Integer value );

    // *** Description ***

    @Label( standard = "description" )
    @LongString
    @YamlBinding( path = "value/description" )
    ValueProperty PROP_DESCRIPTION = new ValueProperty( TYPE, "Description" );

    Value<String> getDescription();
    void setDescription( final String value );

    // *** Headers ***

    @Type( base = NamedParameter.class )
    @Label( standard = "headers" )
    @YamlBinding( path = "value/headers", type = YamlObjectType.MAP )
    ListProperty PROP_HEADERS = new ListProperty( TYPE, "Headers" );

    ElementList<NamedParameter> getHeaders();

    // *** Body ***

    @Type( base = Body.class )
    @Label( standard = "body" )
    @CustomBinding( impl = ResponseBodyBinding.class )
    ElementProperty PROP_BODY = new ElementProperty( TYPE, "Body" );

    ElementHandle<Body> getBody();

}
