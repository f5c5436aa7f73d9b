/*
 * YAML list item holding any value in a public mutable field, null when built without one.
 */
package oracle.eclipse.tools.rest.raml.internal;

public final class YamlListEntry 

    extends YamlCollectionEntry
    
{
    public Object value;
 
    public YamlListEntry()
    {
        this( null );
    }
    
    public YamlListEntry( final Object value )
    {
        this.value = value;
    }
    
}
