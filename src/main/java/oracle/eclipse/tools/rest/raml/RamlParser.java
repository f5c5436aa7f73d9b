package oracle.eclipse.tools.rest.raml;

import java.io.InputStream;

import oracle.eclipse.tools.rest.raml.internal.YamlListEntryResource;
import oracle.eclipse.tools.rest.raml.internal.YamlResourceStore;

import org.eclipse.sapphire.modeling.ResourceStoreException;

/**
 * Reads a RAML document into a Raml model over a new YamlResourceStore.
 */
public final class RamlParser
{
    private RamlParser()
    {
    }

    public static Raml parse( final String text )
    {
        return parse( new YamlResourceStore( text ) );
    }

    public static Raml parse( final InputStream in ) throws ResourceStoreException
    {
        return parse( new YamlResourceStore( in ) );
    }

    /**
     * A document that could not be read has no root, and the resource then throws
     * IllegalArgumentException.
     */
    private static Raml parse( final YamlResourceStore store )
    {
        return Raml.TYPE.instantiate( new YamlListEntryResource( null, store.getYamlRoot() ) );
    }
}
