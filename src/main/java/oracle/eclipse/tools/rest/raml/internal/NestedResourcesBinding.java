/*
 * Binds a resource's nested resources to entries of its YAML map value whose keys start with a
 * slash; keys such as method names in the same map are filtered out.
 */
package oracle.eclipse.tools.rest.raml.internal;

import oracle.eclipse.tools.rest.raml.Resource;

public final class NestedResourcesBinding

    extends YamlListBindingImpl
    
{
    public NestedResourcesBinding()
    {
        super( Resource.PROP_RESOURCES );
    }
    
    @Override
    protected YamlCollection<?> readBaseCollection( final boolean createIfNecessary )
    {
        final YamlMapEntryResource resource = (YamlMapEntryResource) property().element().resource();
        final YamlMapEntry entry = resource.entry();
        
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
        
        // Even the bare key "/" passes.
        if( key != null && key.startsWith( "/" ) )
        {
            return true;
        }
        
        return false;
    }

    /**
     * "/" is the shortest key check accepts, so the new entry is listed immediately; its URI reads
     * as null until a value is written.
     */
    @Override
    protected void initInsertedEntry( final YamlCollectionEntry entry )
    {
        ( (YamlMapEntry) entry ).key = "/";
    }

}
