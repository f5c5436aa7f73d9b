/*
 * Binds a RAML document's top-level resources to the entries of its root YAML map whose keys start
 * with a slash, reached through the list entry that holds the document.
 */
package oracle.eclipse.tools.rest.raml.internal;

import oracle.eclipse.tools.rest.raml.Raml;

public final class RootResourcesBinding

    extends YamlListBindingImpl
    
{
    public RootResourcesBinding()
    {
        super( Raml.PROP_RESOURCES );
    }
    
    @Override
    protected YamlCollection<?> readBaseCollection( final boolean createIfNecessary )
    {
        final YamlListEntryResource resource = (YamlListEntryResource) property().element().resource();
        final YamlListEntry entry = resource.entry();
        
        // When writing, a non-map document value is replaced by an empty map and its old content
        // is lost.
        if( createIfNecessary && ! ( entry.value instanceof YamlMap ) )
        {
            entry.value = new YamlMap();
        }
        
        if( entry.value instanceof YamlMap )
        {
            return (YamlMap) entry.value;
        }
        else
        {
            return null;
        }
    }

    protected boolean check( final YamlCollectionEntry entry )
    {
        final String key = ( (YamlMapEntry) entry ).key;
        
        if( key != null && key.startsWith( "/" ) )
        {
            return true;
        }
        
        return false;
    }

    /**
     * A bare "/" lets the new entry pass check and show up at once.
     */
    @Override
    protected void initInsertedEntry( final YamlCollectionEntry entry )
    {
        ( (YamlMapEntry) entry ).key = "/";
    }

}
