/*
 * Checks that the RAML model built by RamlParser.parse reads and edits the YAML tree beneath it,
 * looking at the raw YamlMap entries through each resource's YamlMapEntryResource. The shared
 * document packs several edge cases into one resource. Each test parses it afresh, so edits made
 * in one test never reach another. The keys and names helpers turn map entries and methods into
 * plain lists that assertEquals can compare.
 */
package oracle.eclipse.tools.rest.raml.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.rest.raml.Method;
import oracle.eclipse.tools.rest.raml.Raml;
import oracle.eclipse.tools.rest.raml.RamlParser;
import oracle.eclipse.tools.rest.raml.Resource;
import oracle.eclipse.tools.rest.raml.Response;
import oracle.eclipse.tools.rest.raml.Schema;

import org.junit.jupiter.api.Test;

public class YamlBindingsTest
{
    /**
     * Schemas come as a list of maps. Under /r, methods in two cases sit among a child resource
     * and other keys. queryParameters is a flow list and headers is a scalar, though both are
     * declared as maps. The response keys are a non-number and an empty 204. /s has no value at
     * all.
     */
    private static final String RAML = "title: T\n"
        + "schemas:\n"
        + "  - a: x\n"
        + "  - b: y\n"
        + "    c: z\n"
        + "/r:\n"
        + "  GET:\n"
        + "    queryParameters: [ p, q ]\n"
        + "    headers: none\n"
        + "    responses:\n"
        + "      abc:\n"
        + "      204:\n"
        + "  /nested:\n"
        + "  post:\n"
        + "  description: R\n"
        + "  is: [ t ]\n"
        + "/s:\n";

    /**
     * Gives the raw keys in map order, so tests can see where an insert or move placed an entry
     * among keys that are not methods.
     */
    private static List<String> keys( final YamlMap map )
    {
        final List<String> keys = new ArrayList<String>();
        map.entries().forEach( entry -> keys.add( entry.key ) );
        return keys;
    }

    private static List<String> names( final Iterable<? extends Method> methods )
    {
        final List<String> names = new ArrayList<String>();
        // Uses the method type's text as written, so case is kept: "GET" and "post" both appear.
        methods.forEach( method -> names.add( method.getType().text() ) );
        return names;
    }

    private static Resource first( final Raml raml )
    {
        // Takes the first top-level resource, here /r, and throws if there is none.
        return raml.getResources().iterator().next();
    }

    @Test
    public void listsKeepOnlyTheirKeys()
    {
        final Resource resource = first( RamlParser.parse( RAML ) );

        // Only two of the six keys under /r are methods; /nested, description and is are left out.
        assertEquals( List.of( "GET", "post" ), names( resource.getMethods() ) );
        // The child resource's URI reads without its leading slash.
        assertEquals( "nested", resource.getResources().iterator().next().getUri().content() );
        assertEquals( 1, resource.getResources().size() );
        // /s counts as a resource though its value is empty; title and schemas do not.
        assertEquals( 2, RamlParser.parse( RAML ).getResources().size() );
    }

    @Test
    public void insertAndMovePositionsFollowTheFilteredList()
    {
        final Resource resource = first( RamlParser.parse( RAML ) );
        // This is the same map the model edits, so keys() shows each change in raw order.
        final YamlMap map = (YamlMap) ( (YamlMapEntryResource) resource.resource() ).entry().value;

        // A new method goes right after the last method, before the keys that follow it.
        final Method added = resource.getMethods().insert();
        // The inserted key is lower-case "get".
        assertEquals( List.of( "GET", "/nested", "post", "get", "description", "is" ), keys( map ) );

        final Method original = resource.getMethods().iterator().next();
        resource.getMethods().move( added, 0 );
        // Index 0 in the method list puts "get" ahead of GET at the very start of the map.
        assertEquals( List.of( "get", "GET", "/nested", "post", "description", "is" ), keys( map ) );

        // The index is taken in the method list [get, GET, post] before the move; index 2 is post,
        // so GET lands just ahead of post and past /nested, and the method order itself stays
        // unchanged.
        resource.getMethods().move( original, 2 );
        assertEquals( List.of( "get", "/nested", "GET", "post", "description", "is" ), keys( map ) );

        resource.getMethods().remove( added );
        // Removing the added method deletes its "get" entry, leaving the two methods the document
        // started with.
        assertEquals( List.of( "GET", "post" ), names( resource.getMethods() ) );
    }

    @Test
    public void schemasInListFormAreFlattened()
    {
        final List<String> names = new ArrayList<String>();

        for( Schema schema : RamlParser.parse( RAML ).getSchemas() )
        {
            names.add( schema.getName().content() + "=" + schema.getContent().content() );
        }

        // Each key of each list item is a separate schema, so the two items give three schemas, in
        // document order.
        assertEquals( List.of( "a=x", "b=y", "c=z" ), names );
    }

    @Test
    public void aNewDocumentHasNoTraitsOrSchemas()
    {
        // The document root here wraps a list entry whose value was never set.
        final Raml raml = Raml.TYPE.instantiate( new YamlListEntryResource( null, new YamlListEntry() ) );

        assertEquals( 0, raml.getTraits().size() );
        assertEquals( 0, raml.getSchemas().size() );
    }

    @Test
    public void valuePathsReadAndWriteTheirPlace()
    {
        final Method get = first( RamlParser.parse( RAML ) ).getMethods().iterator().next();
        final YamlMapEntry entry = ( (YamlMapEntryResource) get.resource() ).entry();

        // A list or a scalar where a map is declared reads empty, and is replaced by a map on
        // insert.
        assertEquals( 0, get.getQueryParameters().size() );
        get.getQueryParameters().insert();
        // The flow list [ p, q ] is replaced rather than merged: the new map holds only the
        // inserted entry.
        assertEquals( 1, ( (YamlMap) ( (YamlMap) entry.value ).get( "queryParameters" ) ).size() );
        assertEquals( 0, get.getHeaders().size() );
        get.getHeaders().insert();
        // The scalar "none" is likewise replaced by a map holding one entry.
        assertEquals( 1, ( (YamlMap) ( (YamlMap) entry.value ).get( "headers" ) ).size() );

        final List<Response> responses = new ArrayList<Response>();
        get.getResponses().forEach( responses::add );
        // Responses follow map order, abc then 204; "abc" is not a number, so reading its code
        // throws.
        assertThrows( NumberFormatException.class, () -> responses.get( 0 ).getCode().content() );

        // value/<name> reads null from an empty value and makes a map when written.
        final Response noContent = responses.get( 1 );
        assertNull( noContent.getDescription().content() );
        noContent.setDescription( "Nothing" );
        final YamlMapEntry responseEntry = ( (YamlMapEntryResource) noContent.resource() ).entry();
        // Setting the description leaves the key alone and turns the empty value into a map.
        assertEquals( "204", responseEntry.key );
        assertEquals( "Nothing", ( (YamlMap) responseEntry.value ).get( "description" ) );
        noContent.setCode( "200" );
        // setCode renames the key of the same entry in place.
        assertEquals( "200", responseEntry.key );
    }
}
