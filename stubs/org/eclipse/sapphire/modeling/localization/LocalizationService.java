/* Stand-in for the Sapphire modeling framework, written for this project: the translation of a store's texts. */
package org.eclipse.sapphire.modeling.localization;

/**
 * Texts stay in the language they are written in: this project ships no translations.
 */
public class LocalizationService
{
}
