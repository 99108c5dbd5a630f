/*
 * Static helpers that add multipart parts to an IPart parameter. A part can be built from an
 * existing RequestBody, from headers plus a body, as a named form field, from raw bytes or from an
 * UpFile. Each helper returns what addPart returns. addUpFile checks the file before building the
 * part. If the path is missing or is not a regular file, it throws IllegalArgumentException with a
 * message that joins a decoded prefix, the absolute path and a decoded suffix.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.HexXorDecoder2;
import com.github.ralmelia.parser.ShortXorDecoder;

import java.io.File;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rxhttp.wrapper.annotations.NonNull;
import rxhttp.wrapper.annotations.Nullable;
import rxhttp.wrapper.entity.FileRequestBody;
import rxhttp.wrapper.entity.UpFile;
import rxhttp.wrapper.param.IPart;
import rxhttp.wrapper.param.Param;
import rxhttp.wrapper.utils.BuildUtil;

public final class MultipartBuilder<P extends Param<P>> {
    private static final short[] codes = {289, 270, 267, 258, 327, 320, 343, 336, 281, 259, 336, 286, 287, 260, 336, 273, 336, 278, 281, 284, 277, 2792, 2799, 2731, 2720, 2730, 2748, 2799, 2721, 2720,
            2747, 2799, 2730, 2743, 2726, 2748, 2747};

    public static Param addBody(final IPart param, @NonNull final RequestBody requestBody) {
        return param.addPart(MultipartBody.Part.create(requestBody));
    }

    public static Param addPartWithHeaders(final IPart param, @Nullable final Headers headers, @NonNull final RequestBody requestBody) {
        return param.addPart(MultipartBody.Part.create(headers, requestBody));
    }

    /**
     * filename may be null, in which case createFormData builds a plain form field with no
     * filename.
     */
    public static Param addFormPart(final IPart param, @NonNull final String name, @Nullable final String filename, @NonNull final RequestBody requestBody) {
        return param.addPart(MultipartBody.Part.createFormData(name, filename, requestBody));
    }

    public static Param addUpFile(final IPart param, @NonNull final UpFile upFile) {
        final File file = upFile.getFile();
        short[] dc0 = MultipartBuilder.codes;
        // The prefix is decoded before either check so that both error messages can start with it.
        // When the checks pass it goes unused.
        final String prefix = HexXorDecoder2.decode(dc0, 0x1ab6bf ^ IntConstantTable.lookup("\u06e3\u06e5\u06e1"), 0x1ac200 ^ IntConstantTable.lookup("\u06e6\u06e5\u06e5"),
                0x1aae58 ^ IntConstantTable.lookup("\u06e1\u06e5\u06e3"));
        if (!file.exists()) {
            final StringBuilder append = new StringBuilder().append(prefix);
            short[] dc = MultipartBuilder.codes;
            String appId = IntConstantTable.decode(dc, 0x1aaf08 ^ IntConstantTable.lookup("\u06e1\u06e4\u06e0"), 0x1ac9b8 ^ IntConstantTable.lookup("\u06e8\u06e6\u06e6"),
                    0x1aa193 ^ IntConstantTable.lookup("\u06e0\u06e4\u06e0"));
            throw new IllegalArgumentException(append.append(file.getAbsolutePath()).append(appId).toString());
        }
        // This check is reached only for paths that exist, so it rejects directories and other
        // entries that are not regular files.
        if (!file.isFile()) {
            final StringBuilder append2 = new StringBuilder().append(prefix);
            short[] dc2 = MultipartBuilder.codes;
            String appId2 = ShortXorDecoder.decode(dc2, 0x1ab302 ^ IntConstantTable.lookup("\u06e2\u06e5\u06e7"), 0x1aab51 ^ IntConstantTable.lookup("\u06e0\u06e4\u06e2"),
                    0x1ac85d ^ IntConstantTable.lookup("\u06e8\u06e2\u06e7"));
            throw new IllegalArgumentException(append2.append(file.getAbsolutePath()).append(appId2).toString());
        }
        // The body receives the file, its skip size and a media type that BuildUtil derives from
        // the upload filename. The reported type therefore follows getFilename rather than the
        // file on disk.
        final FileRequestBody requestBody = new FileRequestBody(upFile.getFile(), upFile.getSkipSize(), BuildUtil.getMediaType(upFile.getFilename()));
        return param.addPart(MultipartBody.Part.createFormData(upFile.getKey(), upFile.getFilename(), requestBody));
    }

    public static Param addBytes(final IPart param, @Nullable final MediaType contentType, final byte[] bytes) {
        return param.addPart(RequestBody.create(contentType, bytes));
    }

    /**
     * offset and byteCount select a slice of bytes. OkHttp rejects a range that runs past the end
     * of the array.
     */
    public static Param addBytesRange(final IPart param, @Nullable final MediaType contentType, final byte[] bytes, final int offset, final int byteCount) {
        return param.addPart(RequestBody.create(contentType, bytes, offset, byteCount));
    }
}
