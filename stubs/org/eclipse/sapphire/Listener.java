/* Stand-in for the Sapphire modeling framework, written for this project: an event listener. */
package org.eclipse.sapphire;

public abstract class Listener
{
    public abstract void handle( Object event );
}
