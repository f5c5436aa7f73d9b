/*
 * Checks that YamlResourceStore gives the parsed root entry of a file's text, and a null root when
 * the text fails to parse or no contents are given.
 */
package oracle.eclipse.tools.rest.raml.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class YamlResourceStoreTest
{
    @Test
    public void readsTreeFromFile( @TempDir final Path dir ) throws Exception
    {
        final File file = dir.resolve( "api.raml" ).toFile();
        Files.writeString( file.toPath(), "#%RAML 0.8\ntitle: Music\n" );

        final YamlMap root = (YamlMap) new YamlResourceStore( file ).getYamlRoot().value;
        assertEquals( "Music", root.get( "title" ) );
    }

    @Test
    public void badOrEmptyContentsGiveNullRoot()
    {
        // The unclosed flow list makes parsing fail, and the store reports that as a null root
        // instead of throwing.
        assertNull( new YamlResourceStore( "a: [ x\n" ).getYamlRoot() );
        assertNull( new YamlResourceStore().getYamlRoot() );
    }
}
