// Stand-in for the tool suite's REST client utilities.
package oracle.eclipse.tools.util.rest.client;

import java.util.Locale;

/**
 * Media type helpers.
 */
public class ClientUtil {

    /**
     * Splits a media type into type and subtype, without parameters: "application/json;
     * charset=UTF-8" gives {"application", "json"}. The subtype is "" when missing; null gives null.
     */
    public static String[] getMediaType(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        String bare = mimeType.split(";", 2)[0].trim().toLowerCase(Locale.ROOT);
        int slash = bare.indexOf('/');
        if (slash < 0) {
            return new String[] { bare, "" };
        }
        return new String[] { bare.substring(0, slash).trim(), bare.substring(slash + 1).trim() };
    }
}
