/*
 * Describes a RAML method as a Sapphire element over a YAML map entry. Properties bound to "key"
 * read the entry's key, and "value/..." paths read fields of the map under it. List properties
 * bound with type MAP turn each key of a nested map into one child element, while LIST turns each
 * item of a sequence into one. The child element types in turn bind their own names to those keys.
 */
package oracle.eclipse.tools.rest.raml;

import oracle.eclipse.tools.rest.raml.internal.YamlBinding;
import oracle.eclipse.tools.rest.raml.internal.YamlObjectType;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.LongString;
import org.eclipse.sapphire.modeling.annotations.Required;

/**
 * A RAML method: a map entry keyed by the HTTP method, with its parts under the value.
 */
public interface Method extends Element
{
    /**
     * The element type that instantiates Method elements and owns every property declared below.
     */
    ElementType TYPE = new ElementType( Method.class );

    // *** Type ***

    @Type( base = MethodType.class )
    @Label( standard = "type" )
    @Required
    @YamlBinding( path = "key" )
    ValueProperty PROP_TYPE = new ValueProperty( TYPE, "Type" );

    /**
     * Read from the entry key, so a key of "get" yields MethodType.GET; the Required annotation
     * marks a missing type as invalid.
     */
    Value<MethodType> getType();

    // *** Description ***

    @Label( standard = "description" )
    @LongString
    @YamlBinding( path = "value/description" )
    ValueProperty PROP_DESCRIPTION = new ValueProperty( TYPE, "Description" );

    Value<String> getDescription();

    // *** Protocols ***

    @Label( standard = "protocols" )
    @YamlBinding( path = "value/protocols" )
    ValueProperty PROP_PROTOCOLS = new ValueProperty( TYPE, "Protocols" );

    /**
     * Held as one string value rather than a list, so a protocols sequence is not split into items
     * here.
     */
    Value<String> getProtocols();

    // *** QueryParameters ***

    @Type( base = NamedParameter.class )
    @Label( standard = "query parameters" )
    @YamlBinding( path = "value/queryParameters", type = YamlObjectType.MAP )
    ListProperty PROP_QUERY_PARAMETERS = new ListProperty( TYPE, "QueryParameters" );

    /**
     * Each key under queryParameters becomes one NamedParameter named by that key; a key of
     * "genre", for example, gives a parameter named "genre".
     */
    ElementList<NamedParameter> getQueryParameters();

    // *** Headers ***

    @Type( base = NamedParameter.class )
    @Label( standard = "headers" )
    @YamlBinding( path = "value/headers", type = YamlObjectType.MAP )
    ListProperty PROP_HEADERS = new ListProperty( TYPE, "Headers" );

    /**
     * Built like the query parameters but from the headers map; trait resolution places a trait's
     * headers ahead of these.
     */
    ElementList<NamedParameter> getHeaders();

    // *** Bodies ***

    @Type( base = Body.class )
    @Label( standard = "body" )
    @YamlBinding( path = "value/body", type = YamlObjectType.MAP )
    ListProperty PROP_BODIES = new ListProperty( TYPE, "Bodies" );

    /**
     * One Body for each media-type key under body, kept in document order.
     */
    ElementList<Body> getBodies();

    // *** Responses ***

    @Type( base = Response.class )
    @Label( standard = "responses" )
    @YamlBinding( path = "value/responses", type = YamlObjectType.MAP )
    ListProperty PROP_RESPONSES = new ListProperty( TYPE, "Responses" );

    /**
     * One Response for each status key under responses; the key is read as a number, so "200"
     * yields the code 200.
     */
    ElementList<Response> getResponses();

    // *** Traits ***

    @Type( base = TraitRef.class )
    @Label( standard = "traits" )
    @YamlBinding( path = "value/is", type = YamlObjectType.LIST )
    ListProperty PROP_TRAITS = new ListProperty( TYPE, "Traits" );

    /**
     * The names listed under "is", each a reference to a trait.
     */
    ElementList<TraitRef> getTraits();

}
