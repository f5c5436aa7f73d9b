/* Stand-in for the Sapphire modeling framework, written for this project: the base of element property bindings. */
package org.eclipse.sapphire.modeling;

import org.eclipse.sapphire.ElementPropertyBinding;

public abstract class LayeredElementBindingImpl extends ElementPropertyBinding
{
}
