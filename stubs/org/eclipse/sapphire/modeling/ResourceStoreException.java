/* Stand-in for the Sapphire modeling framework, written for this project: a store that cannot be read or written. */
package org.eclipse.sapphire.modeling;

public class ResourceStoreException extends Exception
{
    private static final long serialVersionUID = 1L;

    public ResourceStoreException( final Throwable cause )
    {
        super( cause );
    }
}
