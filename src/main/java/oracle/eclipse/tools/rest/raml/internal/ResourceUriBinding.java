/*
 * Exposes a resource's map key as its URI minus the leading slash and writes a URI back by
 * prefixing one.
 */
package oracle.eclipse.tools.rest.raml.internal;

import org.eclipse.sapphire.ValuePropertyBinding;

public final class ResourceUriBinding

    extends ValuePropertyBinding
    
{

    public String read()
    {
        final YamlMapEntryResource resource = (YamlMapEntryResource) property().element().resource();
        final YamlMapEntry entry = resource.entry();
        final String key = entry.key;
        
        // "/users" reads as "users"; "/" and keys without a leading slash read as null.
        if( key != null && key.startsWith( "/" ) && key.length() > 1 )
        {
            return key.substring( 1 );
        }
        else
        {
            return null;
        }
    }

    public void write( final String value )
    {
        final YamlMapEntryResource resource = (YamlMapEntryResource) property().element().resource();
        final YamlMapEntry entry = resource.entry();

        // A null value writes "/", which reads back as null.
        entry.key = "/" + ( value == null ? "" : value );
    }

}
