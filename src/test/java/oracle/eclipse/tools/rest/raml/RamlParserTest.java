/*
 * Tests the Sapphire RAML model by parsing one shared RAML 0.8 document. They check the values
 * read from it, trait references and their resolution, edits that must show up in the underlying
 * YamlMap and YamlList tree, and the RAMLUtil helpers. Each test parses the text again, so the
 * edits one test makes never reach another.
 */
package oracle.eclipse.tools.rest.raml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.rest.raml.gen.RAMLUtil;
import oracle.eclipse.tools.rest.raml.internal.MethodResolveImpl;
import oracle.eclipse.tools.rest.raml.internal.YamlList;
import oracle.eclipse.tools.rest.raml.internal.YamlListEntryResource;
import oracle.eclipse.tools.rest.raml.internal.YamlMap;

import org.eclipse.sapphire.Element;
import org.junit.jupiter.api.Test;

public class RamlParserTest
{
    /**
     * The fixture has a map-form schema, one list-form trait carrying a header, and a "/songs"
     * resource. Its get method refers to two traits, one of which, "missing", names no trait. It
     * also has a 200 response with two bodies, the second with an empty value, and a nested
     * "/{songId}" put method with a body example.
     */
    static final String RAML = "#%RAML 0.8\n"
        + "title: Music\n"
        + "baseUri: http://api.example.com/{version}\n"
        + "schemas:\n"
        + "  song: |\n"
        + "    { \"type\": \"object\" }\n"
        + "traits:\n"
        + "  - secured:\n"
        + "      usage: Apply to private methods\n"
        + "      headers:\n"
        + "        token:\n"
        + "          description: The session token\n"
        + "/songs:\n"
        + "  description: All songs\n"
        + "  get:\n"
        + "    description: Lists songs\n"
        + "    is: [ secured, missing ]\n"
        + "    queryParameters:\n"
        + "      genre:\n"
        + "        example: jazz\n"
        + "    headers:\n"
        + "      X-Trace:\n"
        + "        default: on\n"
        + "    responses:\n"
        + "      200:\n"
        + "        description: The songs\n"
        + "        body:\n"
        + "          application/json:\n"
        + "            schema: song\n"
        + "          text/xml:\n"
        + "  /{songId}:\n"
        + "    put:\n"
        + "      body:\n"
        + "        application/json:\n"
        + "          example: '{ \"title\": \"x\" }'\n";

    /**
     * Reaches the raw YAML map beneath an element; this works only when the element's resource is
     * a YamlListEntryResource whose entry holds a map, and otherwise the casts throw.
     */
    static YamlMap tree( final Element element )
    {
        return (YamlMap) ( (YamlListEntryResource) element.resource() ).entry().value;
    }

    /**
     * Copies the iterable into a list so it can be indexed; an index past the end throws
     * IndexOutOfBoundsException.
     */
    static <T> T at( final Iterable<T> list, final int index )
    {
        final List<T> items = new ArrayList<T>();
        list.forEach( items::add );
        return items.get( index );
    }

    @Test
    public void loadsDocument()
    {
        final Raml raml = RamlParser.parse( RAML );
        assertEquals( "http://api.example.com/{version}", raml.getBaseUri().content() );
        assertEquals( "song", at( raml.getSchemas(), 0 ).getName().content() );
        // The schema is a YAML literal block, which keeps its final line break, so the content
        // ends with "\n".
        assertEquals( "{ \"type\": \"object\" }\n", at( raml.getSchemas(), 0 ).getContent().content() );
        assertEquals( "Apply to private methods", at( raml.getTraits(), 0 ).getUsage().content() );

        final Resource songs = at( raml.getResources(), 0 );
        assertEquals( 1, raml.getResources().size() );
        // The "/songs" key loses its leading slash in the model.
        assertEquals( "songs", songs.getUri().content() );
        assertEquals( "All songs", songs.getDescription().content() );

        final Method get = at( songs.getMethods(), 0 );
        assertEquals( MethodType.GET, get.getType().content() );
        assertEquals( "Lists songs", get.getDescription().content() );
        assertEquals( "jazz", at( get.getQueryParameters(), 0 ).getExample().content() );
        assertEquals( "on", at( get.getHeaders(), 0 ).getDefaultValue().content() );

        final Response ok = at( get.getResponses(), 0 );
        // The key 200 is read as an Integer, not as a string.
        assertEquals( Integer.valueOf( 200 ), ok.getCode().content() );
        assertEquals( "The songs", ok.getDescription().content() );
        // A response exposes one body, which here holds application/json, the first of its two
        // media types.
        assertEquals( "application/json", ok.getBody().content().getMediaType().content() );
        assertEquals( "song", ok.getBody().content().getSchema().content() );

        final Resource song = at( songs.getResources(), 0 );
        assertEquals( "{songId}", song.getUri().content() );
        final Body body = at( at( song.getMethods(), 0 ).getBodies(), 0 );
        assertEquals( "application/json", body.getMediaType().content() );
        assertTrue( body.getExample().content().contains( "\"title\"" ) );
    }

    @Test
    public void traitReferenceFollowsTheTraitsName()
    {
        final Raml raml = RamlParser.parse( RAML );
        final Trait secured = at( raml.getTraits(), 0 );
        final Method get = at( at( raml.getResources(), 0 ).getMethods(), 0 );
        final TraitRef ref = at( get.getTraits(), 0 );

        // A reference resolves by name: "secured" finds the trait, while "missing" resolves to
        // null.
        assertSame( secured, ref.getName().target() );
        assertNull( at( get.getTraits(), 1 ).getName().target() );

        // The reference keeps only the text "secured", so renaming the trait to "auth" leaves it
        // pointing at nothing.
        secured.setName( "auth" );
        assertNull( ref.getName().target() );

        // Setting a reference to an element writes that element's current name, "auth", as the
        // reference text.
        ref.setName( secured );
        assertEquals( "auth", ref.getName().text() );
        assertSame( secured, ref.getName().target() );

        // Disposing the root disposes the elements beneath it, including the trait.
        raml.dispose();
        assertTrue( secured.disposed() );
    }

    @Test
    public void resolvesMethodWithItsTraits()
    {
        final Method get = at( at( RamlParser.parse( RAML ).getResources(), 0 ).getMethods(), 0 );
        // Resolution merges the referenced traits into a copy of the method: the trait's "token"
        // header comes first, followed by the method's own "X-Trace".
        final Method resolved = MethodResolveImpl.resolve( get );

        assertEquals( MethodType.GET, resolved.getType().content() );
        assertEquals( "Lists songs", resolved.getDescription().content() );
        assertEquals( "token", at( resolved.getHeaders(), 0 ).getName().content() );
        assertEquals( "The session token", at( resolved.getHeaders(), 0 ).getDescription().content() );
        assertEquals( "X-Trace", at( resolved.getHeaders(), 1 ).getName().content() );
        assertEquals( "jazz", at( resolved.getQueryParameters(), 0 ).getExample().content() );
        // The resolved copy is detached, with no YAML resource behind it, so edits to it never
        // reach the document.
        assertNull( resolved.resource() );
    }

    @Test
    public void editsShowInTheYamlTree()
    {
        final Raml raml = RamlParser.parse( RAML );
        final YamlMap doc = tree( raml );
        final Method get = at( at( raml.getResources(), 0 ).getMethods(), 0 );
        // The raw tree keeps the leading slash in "/songs", unlike the model's URI.
        final YamlMap getMap = (YamlMap) ( (YamlMap) doc.get( "/songs" ) ).get( "get" );

        final Response response = at( get.getResponses(), 0 );
        // Changing the code renames the responses key from "200" to "201" in place, so the lookup
        // below finds the same map under the new key.
        response.setCode( 201 );
        response.setDescription( "Created" );
        final YamlMap created = (YamlMap) ( (YamlMap) getMap.get( "responses" ) ).get( "201" );
        assertEquals( "Created", created.get( "description" ) );

        // Removing the body deletes the "body" key; content(true) then recreates it as a map with
        // a single empty media-type entry.
        response.getBody().remove();
        assertNull( created.get( "body" ) );
        assertNull( response.getBody().content() );
        response.getBody().content( true );
        assertEquals( 1, ( (YamlMap) created.get( "body" ) ).size() );

        final Schema schema = at( raml.getSchemas(), 0 );
        // Renaming the schema and setting its content leaves the schemas map with the key "track"
        // mapped to "{}".
        schema.setName( "track" );
        schema.setContent( "{}" );
        assertEquals( "{}", ( (YamlMap) doc.get( "schemas" ) ).get( "track" ) );

        final Trait trait = at( raml.getTraits(), 0 );
        trait.setUsage( "Everywhere" );
        at( get.getTraits(), 1 ).setName( "paged" );
        // Traits are a list whose first item is a map keyed by trait name, so "usage" sits one
        // level below "secured".
        final YamlMap traits = (YamlMap) ( (YamlList) doc.get( "traits" ) ).entries().get( 0 ).value;
        assertEquals( "Everywhere", ( (YamlMap) traits.get( "secured" ) ).get( "usage" ) );
        // Renaming the second reference writes "paged" into item 1 of the method's "is" list.
        assertEquals( "paged", ( (YamlList) getMap.get( "is" ) ).entries().get( 1 ).value );

        final Resource added = raml.getResources().insert();
        // The new resource's key "/" goes to the end of the document map, even though later it
        // moves to the front of the model list.
        assertEquals( "/", doc.entries().get( doc.size() - 1 ).key );
        raml.getResources().move( added, 0 );
        assertEquals( 2, raml.getResources().size() );
        assertSame( added, at( raml.getResources(), 0 ) );
        raml.getResources().remove( added );
        assertEquals( 1, raml.getResources().size() );
        // Removing the element also deletes its "/" key from the document map.
        assertNull( doc.get( "/" ) );
    }

    @Test
    public void ramlUtilGivesBaseUriAndPaths() throws Exception
    {
        assertEquals( "http://api.example.com/{version}", RAMLUtil.getBaseUri( RAML ) );
        // Malformed YAML makes getBaseUri throw rather than return null.
        assertThrows( Exception.class, () -> RAMLUtil.getBaseUri( "a: [ b" ) );

        final Raml raml = RamlParser.parse( RAML );
        final Resource songs = at( raml.getResources(), 0 );
        // Paths follow the model: the base URI for the document, the URI without its slash for a
        // resource, and that URI plus "/" plus the upper-case method for a method.
        assertEquals( "http://api.example.com/{version}", RAMLUtil.getPath( raml ) );
        assertEquals( "songs", RAMLUtil.getPath( songs ) );
        assertEquals( "songs/GET", RAMLUtil.getPath( at( songs.getMethods(), 0 ) ) );
        assertEquals( "http://host/api", RAMLUtil.generateBasePath( "/api", "https://host/", Boolean.TRUE ) );
    }
}
