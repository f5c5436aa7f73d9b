/*
 * Binds a resource's methods to entries of the map stored as its YAML entry value, keeping only
 * entries whose key the conversion service turns into a MethodType, so nested resource keys in the
 * same map stay out of this list.
 */
package oracle.eclipse.tools.rest.raml.internal;

import oracle.eclipse.tools.rest.raml.MethodType;
import oracle.eclipse.tools.rest.raml.Resource;

import org.eclipse.sapphire.MasterConversionService;
import org.eclipse.sapphire.Sapphire;

public final class MethodsBinding

    extends YamlListBindingImpl
    
{
    public MethodsBinding()
    {
        super( Resource.PROP_METHODS );
    }
    
    @Override
    protected YamlCollection<?> readBaseCollection( final boolean createIfNecessary )
    {
        final YamlMapEntryResource resource = (YamlMapEntryResource) property().element().resource();
        final YamlMapEntry entry = resource.entry();
        
        // Only writes create structure: a missing or non-map value becomes an empty map, dropping
        // any scalar held there.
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
        
        if( key != null )
        {
            final MethodType mtype 
                = Sapphire.service( MasterConversionService.class ).convert( key, MethodType.class );
            
            // A key that does not convert yields null and hides the entry.
            if( mtype != null )
            {
                return true;
            }
        }
        
        return false;
    }

    /**
     * New entries start with the key "get"; an entry rejected by check would be absent from the
     * list right after insertion.
     */
    @Override
    protected void initInsertedEntry( final YamlCollectionEntry entry )
    {
        ( (YamlMapEntry) entry ).key = "get";
    }

}
