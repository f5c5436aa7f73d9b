/*
 * Describes one RAML resource as a Sapphire element over a map entry whose key is a path segment.
 * The description is bound declaratively, while the URI, methods and nested resources use custom
 * bindings. Methods and child resources both live among the keys of the value map, so each binding
 * must tell its own keys apart. Nested resources use this same type, which lets the tree go to any
 * depth.
 */
package oracle.eclipse.tools.rest.raml;

import oracle.eclipse.tools.rest.raml.internal.CustomBinding;
import oracle.eclipse.tools.rest.raml.internal.MethodsBinding;
import oracle.eclipse.tools.rest.raml.internal.NestedResourcesBinding;
import oracle.eclipse.tools.rest.raml.internal.ResourceUriBinding;
import oracle.eclipse.tools.rest.raml.internal.YamlBinding;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.LongString;

/**
 * A RAML resource: a map entry whose key is its URI, such as "/users", with methods and nested
 * resources among the keys of its value.
 */
public interface Resource extends Element
{
    ElementType TYPE = new ElementType( Resource.class );

    // *** Uri ***

    @Label( standard = "URI" )
    @CustomBinding( impl = ResourceUriBinding.class )
    ValueProperty PROP_URI = new ValueProperty( TYPE, "Uri" );

    /**
     * The value drops the key's leading slash: "/songs" reads as "songs", and a nested "/{songId}"
     * reads as "{songId}".
     */
    Value<String> getUri();

    // *** Description ***

    @Label( standard = "description" )
    @LongString
    @YamlBinding( path = "value/description" )
    ValueProperty PROP_DESCRIPTION = new ValueProperty( TYPE, "Description" );

    Value<String> getDescription();

    // *** Methods ***

    @Type( base = Method.class )
    @Label( standard = "methods" )
    @CustomBinding( impl = MethodsBinding.class )
    ListProperty PROP_METHODS = new ListProperty( TYPE, "Methods" );

    /**
     * Built from the method keys of the value map; a "get" key there becomes a Method with type
     * GET.
     */
    ElementList<Method> getMethods();

    // *** Resources ***

    @Type( base = Resource.class )
    @Label( standard = "resources" )
    @CustomBinding( impl = NestedResourcesBinding.class )
    ListProperty PROP_RESOURCES = new ListProperty( TYPE, "Resources" );

    /**
     * Child resources keyed under this one, such as "/{songId}" under "/songs", each a Resource in
     * turn.
     */
    ElementList<Resource> getResources();

}
