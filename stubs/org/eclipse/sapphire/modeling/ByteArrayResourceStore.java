/* Stand-in for the Sapphire modeling framework, written for this project: contents kept in memory. */
package org.eclipse.sapphire.modeling;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.eclipse.sapphire.modeling.localization.LocalizationService;

public class ByteArrayResourceStore extends ResourceStore
{
    private final byte[] contents;

    public ByteArrayResourceStore( final byte[] contents )
    {
        this.contents = contents;
    }

    public ByteArrayResourceStore( final String contents )
    {
        this( contents.getBytes( StandardCharsets.UTF_8 ) );
    }

    public ByteArrayResourceStore( final InputStream contents ) throws ResourceStoreException
    {
        this( read( contents ) );
    }

    private static byte[] read( final InputStream in ) throws ResourceStoreException
    {
        try
        {
            return in.readAllBytes();
        }
        catch( IOException e )
        {
            throw new ResourceStoreException( e );
        }
    }

    public byte[] getContents()
    {
        return this.contents;
    }

    /**
     * The contents live in memory only, so there is nothing to write.
     */
    @Override
    public void save()
    {
    }

    @Override
    protected LocalizationService initLocalizationService( final Locale locale )
    {
        return new LocalizationService();
    }
}
