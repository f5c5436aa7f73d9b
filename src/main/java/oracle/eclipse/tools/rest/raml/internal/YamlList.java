/*
 * YAML list of entries, with a shortcut wrapping a string as a new entry.
 */
package oracle.eclipse.tools.rest.raml.internal;

public final class YamlList

    extends YamlCollection<YamlListEntry>
    
{
    public void add( final String object )
    {
        add( new YamlListEntry( object ) );
    }
}
