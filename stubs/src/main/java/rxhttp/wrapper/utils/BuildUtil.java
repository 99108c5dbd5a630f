// Stand-in for RxHttp's BuildUtil (the library is not served by the registries here): the media type of a file name.
package rxhttp.wrapper.utils;

import java.net.URLConnection;

import okhttp3.MediaType;

public class BuildUtil {

    /** The media type that the file name's extension names, else application/octet-stream. */
    public static MediaType getMediaType(String filename) {
        String type = filename == null ? null : URLConnection.guessContentTypeFromName(filename);
        return MediaType.parse(type != null ? type : "application/octet-stream");
    }
}
