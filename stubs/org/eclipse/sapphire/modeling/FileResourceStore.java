/* Stand-in for the Sapphire modeling framework, written for this project: contents read from a file. */
package org.eclipse.sapphire.modeling;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class FileResourceStore extends ByteArrayResourceStore
{
    public FileResourceStore( final File file ) throws ResourceStoreException
    {
        super( read( file ) );
    }

    private static byte[] read( final File file ) throws ResourceStoreException
    {
        try
        {
            return Files.readAllBytes( file.toPath() );
        }
        catch( IOException e )
        {
            throw new ResourceStoreException( e );
        }
    }
}
