// Stand-in for the tool suite's REST runtime string utilities.
package oracle.eclipse.tools.rest.runtime.util;

/**
 * String helpers.
 */
public class StringUtil {

    /**
     * Removes one pair of surrounding double quotes; other text, and null, is returned as is.
     */
    public static String unquote(String text) {
        if (text != null && text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"")) {
            return text.substring(1, text.length() - 1);
        }
        return text;
    }
}
