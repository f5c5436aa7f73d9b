/* Stand-in for the Sapphire modeling framework, written for this project: the event of a changed property. */
package org.eclipse.sapphire;

/**
 * Sent to a list's listeners when a property of one of its elements is written or the list changes.
 */
public final class PropertyContentEvent
{
    PropertyContentEvent()
    {
    }
}
