/*
 * Tests YamlParser on RAML-style text. Block maps come back as YamlMap, lists as YamlList, scalars
 * as strings (numbers included, such as "10") and empty values as null. The tests cover comments,
 * block and flow forms, quoting, the stream and reader inputs, and malformed input, which must
 * raise YamlParserException.
 */
package oracle.eclipse.tools.rest.raml.yamlparser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import oracle.eclipse.tools.rest.raml.internal.YamlList;
import oracle.eclipse.tools.rest.raml.internal.YamlMap;

import org.junit.jupiter.api.Test;

public class YamlParserTest
{
    /**
     * The "#%RAML 0.8" header line reads as a comment. A trailing comment is dropped from a plain
     * scalar, but "#" inside quotes is kept. The colon in the URL is not a key separator, since no
     * space follows it. The key "200" stays a string, and "delete" has no value.
     */
    private static final String RAML = "#%RAML 0.8\n"
        + "title: Music   # trailing comment\n"
        + "baseUri: http://api.example.com/{version}\n"
        + "/users/{id}:\n"
        + "  get:\n"
        + "    responses:\n"
        + "      200:\n"
        + "        body:\n"
        + "          application/json:\n"
        + "            example: \"a # b\"\n"
        + "  delete:\n";

    @Test
    public void parsesRamlDocument()
    {
        final YamlMap root = (YamlMap) YamlParser.parse( RAML );
        assertEquals( "Music", root.get( "title" ) );
        assertEquals( "http://api.example.com/{version}", root.get( "baseUri" ) );

        final YamlMap resource = (YamlMap) root.get( "/users/{id}" );
        // The numeric key is looked up as the string "200".
        final YamlMap response = (YamlMap) map( map( resource, "get" ), "responses" ).get( "200" );
        assertEquals( "a # b", map( map( response, "body" ), "application/json" ).get( "example" ) );
        assertNull( resource.get( "delete" ) );

        // The stream and reader forms read the same document.
        final byte[] bytes = RAML.getBytes( StandardCharsets.UTF_8 );
        assertEquals( "Music", ( (YamlMap) YamlParser.parse( new ByteArrayInputStream( bytes ) ) ).get( "title" ) );
        // The same stream read with an explicit charset name.
        assertEquals( "Music", ( (YamlMap) YamlParser.parse( new ByteArrayInputStream( bytes ), "UTF-8" ) ).get( "title" ) );
        assertEquals( "Music", ( (YamlMap) YamlParser.parse( new StringReader( RAML ) ) ).get( "title" ) );
    }

    @Test
    public void badInputFails()
    {
        // In order: an unclosed flow list; a deeper line under a key that already has a scalar
        // value; and a list item at the column of a map entry that has a value.
        final String[] documents = { "is: [ a, b\n", "a: 1\n  b: 2\n", "a: 1\n- b\n" };

        for( String document : documents )
        {
            final YamlParserException e = assertThrows( YamlParserException.class, () -> YamlParser.parse( document ) );
            // The message is passed as the failure text, so a mismatch shows what the parser
            // actually said.
            assertTrue( e.getMessage().startsWith( "Failed while parsing a yaml document" ), e.getMessage() );
        }
    }

    @Test
    public void readsBlockLists()
    {
        // The second item is a map continued on the next line at the item's content column; the
        // bare "-" item gives null.
        final YamlList list = (YamlList) YamlParser.parse( "- a\n- name: x\n  type: y\n-\n" );
        assertEquals( "a", list.entries().get( 0 ).value );
        assertEquals( "y", ( (YamlMap) list.entries().get( 1 ).value ).get( "type" ) );
        assertNull( list.entries().get( 2 ).value );

        // A list may sit at its key's column, and a document of comments is an empty map.
        final YamlMap root = (YamlMap) YamlParser.parse( "k:\n- a\nm: n\n" );
        assertEquals( 1, ( (YamlList) root.get( "k" ) ).size() );
        assertEquals( "n", root.get( "m" ) );
        assertTrue( ( (YamlMap) YamlParser.parse( "# none\n" ) ).empty() );
    }

    @Test
    public void readsBlockScalars()
    {
        // The literal block keeps newlines and the "# kept" text, and removes only the indentation
        // of its first line, so the four-space line keeps two. Trailing blank lines clip to one
        // newline. The folded block joins lines with a space, and a blank line becomes a newline.
        // "|-" drops the final newline.
        final YamlMap root = (YamlMap) YamlParser.parse( "schema: |\n  {\n    \"a\": 1 # kept\n  }\n\n"
            + "folded: >\n  one\n  two\n\n  three\nstrip: |-\n  s\n" );
        assertEquals( "{\n  \"a\": 1 # kept\n}\n", root.get( "schema" ) );
        assertEquals( "one two\nthree\n", root.get( "folded" ) );
        assertEquals( "s", root.get( "strip" ) );
    }

    @Test
    public void readsFlowCollectionsAndQuotes()
    {
        // Inside single quotes, '' stands for one quote. Double quotes keep the comma as text, and
        // flow maps can nest.
        final YamlMap root = (YamlMap) YamlParser.parse( "is: [ paged, 'it''s', \"a, b\" ]\n"
            + "type: { base: { size: 10 } }\n" );
        final YamlList list = (YamlList) root.get( "is" );
        assertEquals( "it's", list.entries().get( 1 ).value );
        assertEquals( "a, b", list.entries().get( 2 ).value );
        assertEquals( "10", map( (YamlMap) root.get( "type" ), "base" ).get( "size" ) );
    }

    private static YamlMap map( final YamlMap map,
                                final String key )
    {
        return (YamlMap) map.get( key );
    }
}
