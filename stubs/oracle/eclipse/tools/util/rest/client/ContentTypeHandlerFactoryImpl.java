// Stand-in for the tool suite's REST client content type handler factory.
package oracle.eclipse.tools.util.rest.client;

import oracle.eclipse.tools.type.Instance;

/**
 * Picks the handler for a media type.
 */
public class ContentTypeHandlerFactoryImpl {

    public static final ContentTypeHandlerFactoryImpl INSTANCE = new ContentTypeHandlerFactoryImpl();

    /**
     * The JSON handler for a "json" or "+json" subtype, else null. Only the media type decides.
     *
     * @param mediaType type and subtype, as from ClientUtil.getMediaType
     */
    public ContentTypeHandler<Instance> getContentTypeHandler(Object input, String[] mediaType) {
        if (mediaType != null && mediaType.length > 1 && mediaType[1] != null
                && (mediaType[1].equals("json") || mediaType[1].endsWith("+json"))) {
            return new JSONContentTypeHandler();
        }
        return null;
    }
}
