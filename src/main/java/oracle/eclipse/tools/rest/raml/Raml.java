/*
 * Describes the root of a RAML document as a Sapphire element over the whole document map. The
 * base URI is bound straight to a top-level key, so its path has no key or value prefix.
 * Resources, schemas and traits each use a custom binding, because their entries share the
 * top-level map with other keys or use their own layout, such as traits written as a list of
 * single-key maps.
 */
package oracle.eclipse.tools.rest.raml;

import oracle.eclipse.tools.rest.raml.internal.CustomBinding;
import oracle.eclipse.tools.rest.raml.internal.RootResourcesBinding;
import oracle.eclipse.tools.rest.raml.internal.SchemasBinding;
import oracle.eclipse.tools.rest.raml.internal.TraitsBinding;
import oracle.eclipse.tools.rest.raml.internal.YamlBinding;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * The root of a RAML document, bound to the document map held in the root list entry.
 */
public interface Raml extends Element
{
    ElementType TYPE = new ElementType( Raml.class );

    // *** BaseUri ***

    @Label( standard = "base URI" )
    @YamlBinding( path = "baseUri" )
    ValueProperty PROP_BASE_URI = new ValueProperty( TYPE, "BaseUri" );

    Value<String> getBaseUri();

    // *** Resources ***

    @Type( base = Resource.class )
    @Label( standard = "resources" )
    @CustomBinding( impl = RootResourcesBinding.class )
    ListProperty PROP_RESOURCES = new ListProperty( TYPE, "Resources" );

    /**
     * The top-level keys that start with "/".
     */
    ElementList<Resource> getResources();

    // *** Schemas ***

    @Type( base = Schema.class )
    @Label( standard = "schemas" )
    @CustomBinding( impl = SchemasBinding.class )
    ListProperty PROP_SCHEMAS = new ListProperty( TYPE, "Schemas" );

    /**
     * Each entry pairs a schema name with its content, so renaming a schema renames its key in the
     * schemas map.
     */
    ElementList<Schema> getSchemas();

    // *** Traits ***

    @Type( base = Trait.class )
    @Label( standard = "traits" )
    @CustomBinding( impl = TraitsBinding.class )
    ListProperty PROP_TRAITS = new ListProperty( TYPE, "Traits" );

    ElementList<Trait> getTraits();

}
