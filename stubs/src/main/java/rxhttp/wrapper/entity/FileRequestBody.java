// Stand-in for RxHttp's FileRequestBody (the library is not served by the registries here): a file's bytes from skipSize on, on okhttp.
package rxhttp.wrapper.entity;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class FileRequestBody extends RequestBody {

    private final File file;
    private final long skipSize;
    private final MediaType mediaType;

    public FileRequestBody(File file, long skipSize, MediaType mediaType) {
        this.file = file;
        this.skipSize = skipSize;
        this.mediaType = mediaType;
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public long contentLength() {
        return file.length() - skipSize;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        try (BufferedSource source = Okio.buffer(Okio.source(file))) {
            source.skip(skipSize);
            sink.writeAll(source);
        }
    }
}
