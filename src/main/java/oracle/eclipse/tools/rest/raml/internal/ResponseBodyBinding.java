/*
 * Layers a response's body element over the first entry of the "body" map inside the response's
 * YAML map value. Reading only walks the structure and returns null if any level is missing, not a
 * map, or empty; creating builds missing maps and appends an entry; removing deletes the whole
 * "body" key.
 */
package oracle.eclipse.tools.rest.raml.internal;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.modeling.LayeredElementBindingImpl;

/**
 * Binds the response body to the first entry of the "body" map of the response.
 */

public final class ResponseBodyBinding

    extends LayeredElementBindingImpl
    
{
    protected Object readUnderlyingObject()
    {
        final YamlMapEntryResource resource = (YamlMapEntryResource) property().element().resource();
        
        final Object mapEntryValue = resource.entry().value;
        
        if( mapEntryValue instanceof YamlMap )
        {
            final Object bodyMapEntryValue = ( (YamlMap) mapEntryValue ).get( "body" );
            
            if( bodyMapEntryValue instanceof YamlMap )
            {
                final YamlMap bodyMapEntryValueAsMap = (YamlMap) bodyMapEntryValue;
                
                // Any entries after the first are neither read nor changed here.
                if( ! bodyMapEntryValueAsMap.empty() )
                {
                    return bodyMapEntryValueAsMap.entries().get( 0 );
                }
            }
        }
        
        return null;
    }

    protected Object createUnderlyingObject( final ElementType type )
    {
        final YamlMapEntryResource resource = (YamlMapEntryResource) property().element().resource();
        
        Object mapEntryValue = resource.entry().value;
        
        // A missing or non-map value, and likewise a non-map body below, is replaced, discarding
        // its old content.
        if( ! ( mapEntryValue instanceof YamlMap ) )
        {
            mapEntryValue = new YamlMap();
            resource.entry().value = mapEntryValue;
        }
        
        final YamlMap mapEntryMap = (YamlMap) mapEntryValue;
        
        Object bodyMapEntryValue = mapEntryMap.get( "body" );
        
        if( ! ( bodyMapEntryValue instanceof YamlMap ) )
        {
            bodyMapEntryValue = new YamlMap();
            mapEntryMap.put( "body", bodyMapEntryValue );
        }
        
        final YamlMap bodyMapEntryMap = (YamlMap) bodyMapEntryValue;
        
        // The entry is appended, so if body already held entries, later reads still return the
        // first, not this one.
        final YamlMapEntry result = new YamlMapEntry();
        bodyMapEntryMap.add( result );
        return result;
    }

    protected Resource createResource( final Object obj )
    {
        return new YamlMapEntryResource( property().element().resource(), (YamlMapEntry) obj );
    }

    @Override
    public void remove()
    {
        final YamlMapEntryResource resource = (YamlMapEntryResource) property().element().resource();
        // A value that is not a map makes this cast throw; a null value leaves nothing to remove.
        final YamlMap mapEntryValue = (YamlMap) resource.entry().value;
        
        if( mapEntryValue != null )
        {
            mapEntryValue.remove( "body" );
        }
    }

    public ElementType type( final Resource resource )
    {
        // The element type always comes from the property definition, whatever the resource.
        return property().definition().getType();
    }

}
