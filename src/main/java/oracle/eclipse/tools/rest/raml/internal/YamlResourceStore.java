/*
 * Holds a YAML document as an in-memory tree, parsed once from the bytes of a base
 * ByteArrayResourceStore when the store is built. Every constructor routes to the base-store
 * constructor, which wraps the parsed root collection in a YamlListEntry returned by getYamlRoot.
 * Empty contents or a parse failure leave the root null. save does nothing. Edit and save
 * validation, the out-of-date check and localization go to the base store, and adapt tries
 * Sapphire's conversion service before the base store.
 */
package oracle.eclipse.tools.rest.raml.internal;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Locale;

import oracle.eclipse.tools.rest.raml.yamlparser.YamlParser;

import org.eclipse.sapphire.MasterConversionService;
import org.eclipse.sapphire.Sapphire;
import org.eclipse.sapphire.modeling.ByteArrayResourceStore;
import org.eclipse.sapphire.modeling.FileResourceStore;
import org.eclipse.sapphire.modeling.ResourceStore;
import org.eclipse.sapphire.modeling.ResourceStoreException;
import org.eclipse.sapphire.modeling.localization.LocalizationService;

/**
 * Stores a tree representation of the YAML document in memory.
 */
public class YamlResourceStore extends ResourceStore
{
    private final ByteArrayResourceStore base;
    /**
     * Stays null when there is no base, the contents are empty, or parsing fails, so callers of
     * getYamlRoot must allow for null.
     */
    private YamlListEntry root;

    public YamlResourceStore( final ByteArrayResourceStore baseResourceStore )
    {
        this.base = baseResourceStore;
        this.root = null;

        if( this.base != null )
        {
            try
            {
                final byte[] contents = this.base.getContents();
                
                // Empty contents skip the parser, so the no-argument constructor yields a store
                // with a null root.
                if( contents.length > 0 )
                {
                    try( final InputStream in = new ByteArrayInputStream( contents ) )
                    {
                        // The bytes are always decoded as UTF-8, whatever the source.
                        final YamlCollection<?> root = YamlParser.parse( in, "UTF-8" );
                        // Wrapping the root collection in a list entry gives the document root the
                        // same entry form that YamlListEntryResource binds to.
                        this.root = new YamlListEntry( root );
                    }
                }
            }
            catch( Exception e )
            {
                // Unable to parse the document.
                e.printStackTrace();
            }
        }
    }
    
    public YamlResourceStore( final byte[] contents )
    {
        this( new ByteArrayResourceStore( contents ) );
    }

    public YamlResourceStore( final String contents )
    {
        this( new ByteArrayResourceStore( contents ) );
    }

    public YamlResourceStore( final InputStream contents ) throws ResourceStoreException
    {
        this( new ByteArrayResourceStore( contents ) );
    }

    public YamlResourceStore( final File file ) throws ResourceStoreException
    {
        this( new FileResourceStore( file ) );
    }

    public YamlResourceStore()
    {
        this( new byte[ 0 ] );
    }

    public YamlListEntry getYamlRoot()
    {
        return this.root;
    }
    
    @Override
    public <A> A adapt( Class<A> adapterType )
    {
        MasterConversionService mcs = Sapphire.service( MasterConversionService.class );

        A adapterInstance = mcs.convert( this, adapterType );

        // The base store is consulted only when the conversion service returns null, so a
        // registered conversion takes precedence.
        if( adapterInstance == null && this.base != null )
        {
            adapterInstance = this.base.adapt( adapterType );
        }

        return adapterInstance;
    }

    @Override
    public void save() throws ResourceStoreException
    {
    }

    @Override
    public void validateEdit()
    {
        this.base.validateEdit();
    }

    @Override
    public void validateSave()
    {
        this.base.validateSave();
    }

    @Override
    public boolean isOutOfDate()
    {
        return this.base.isOutOfDate();
    }

    @Override
    protected LocalizationService initLocalizationService( final Locale locale )
    {
        return this.base.getLocalizationService( locale );
    }
}
