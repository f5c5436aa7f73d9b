/* Stand-in for the Sapphire modeling framework, written for this project: a model element. */
package org.eclipse.sapphire;

/**
 * A model element. Model interfaces extend it; their getters return properties and their setters
 * write values (see ElementType.instantiate).
 */
public interface Element
{
    /**
     * The property that holds this element, or null for a root.
     */
    Property parent();

    /**
     * The resource that binds this element, or null for an element held in memory.
     */
    Resource resource();

    ElementType type();

    /**
     * Copies every property of this element's type from the source, lists element by element.
     */
    void copy( Element source );

    void dispose();

    boolean disposed();
}
