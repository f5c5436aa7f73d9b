/* Stand-in for the Sapphire modeling framework, written for this project: where a document's contents are kept. */
package org.eclipse.sapphire.modeling;

import java.util.Locale;

import org.eclipse.sapphire.modeling.localization.LocalizationService;

public abstract class ResourceStore
{
    /**
     * The store itself when it is of the asked class, else null.
     */
    public <A> A adapt( final Class<A> adapterType )
    {
        return adapterType.isInstance( this ) ? adapterType.cast( this ) : null;
    }

    public abstract void save() throws ResourceStoreException;

    public void validateEdit()
    {
    }

    public void validateSave()
    {
    }

    public boolean isOutOfDate()
    {
        return false;
    }

    public final LocalizationService getLocalizationService( final Locale locale )
    {
        return initLocalizationService( locale );
    }

    protected abstract LocalizationService initLocalizationService( Locale locale );
}
