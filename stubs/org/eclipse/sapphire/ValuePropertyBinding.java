/* Stand-in for the Sapphire modeling framework, written for this project: a value property binding. */
package org.eclipse.sapphire;

public abstract class ValuePropertyBinding extends PropertyBinding
{
    public abstract String read();

    public abstract void write( String value );
}
