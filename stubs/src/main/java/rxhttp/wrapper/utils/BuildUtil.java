package rxhttp.wrapper.utils;

import java.net.URLConnection;

import okhttp3.MediaType;

/** Stand-in for rxhttp's build helper (not served by the registries here). */
public class BuildUtil {

    /** The media type that the file name's extension names, else application/octet-stream. */
    public static MediaType getMediaType(String filename) {
        String type = filename == null ? null : URLConnection.guessContentTypeFromName(filename);
        return MediaType.parse(type != null ? type : "application/octet-stream");
    }
}
