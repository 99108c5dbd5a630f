/*
 * Static helpers that add upload entries to an IFile parameter, each wrapping a String value or a
 * File in an UpFile under a form key. The single-entry helpers return whatever addFile returns.
 * The list and map helpers add one entry per element and then cast the same param to Param, so the
 * argument must also implement Param or a ClassCastException follows. In the bulk helpers, an
 * element that is neither a String nor a File, including null, throws IllegalArgumentException
 * with a decoded message, and entries added before it stay added.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.HexXorDecoder1;
import com.github.ralmelia.parser.HexXorDecoder6;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rxhttp.wrapper.entity.UpFile;
import rxhttp.wrapper.param.IFile;
import rxhttp.wrapper.param.Param;

public final class FileParams<P extends Param<P>> {
    private static final short[] codes = {2969, 3006, 2995, 3007, 3005, 3001, 3006, 2999, 3056, 2996, 2993, 2980, 2993, 3056, 2980, 2985, 2976, 2997, 3056, 2997, 2984, 2995, 2997, 2976, 2980, 3001, 3007,
            3006, 3068, 3056, 3001, 2980, 3056, 3005, 2981, 2979, 2980, 3056, 2994, 2997, 3056, 2947, 2980, 2978, 3001, 3006, 2999, 3056, 3007, 2978, 3056, 2966, 3001, 3004, 2997, 1366, 1393, 1404, 1392,
            1394, 1398, 1393, 1400, 1343, 1403, 1406, 1387, 1406, 1343, 1387, 1382, 1391, 1402, 1343, 1402, 1383, 1404, 1402, 1391, 1387, 1398, 1392, 1393, 1331, 1343, 1398, 1387, 1343, 1394, 1386,
            1388, 1387, 1343, 1405, 1402, 1343, 1356, 1387, 1389, 1398, 1393, 1400, 1343, 1392, 1389, 1343, 1369, 1398, 1395, 1402};

    public static Param addStringFile(final IFile param, final String key, final String value) {
        return param.addFile(new UpFile(key, value));
    }

    public static Param addFile(final IFile param, final String key, final File file) {
        return param.addFile(new UpFile(key, file));
    }

    public static Param addFileWithType(final IFile param, final String key, final File file, final String contentType) {
        return param.addFile(new UpFile(key, file, contentType));
    }

    /**
     * Each element is cast to UpFile, so a list holding anything else fails with
     * ClassCastException after the earlier elements were added. An empty list returns the param
     * unchanged.
     */
    public static Param addUpFiles(final IFile param, final List upFiles) {
        for (final Object file : upFiles) {
            param.addFile((UpFile) file);
        }
        return (Param) param;
    }

    /**
     * Every entry shares the same key. For example, key "img" with ["a.png", new File("b.png")]
     * adds two UpFile entries, both named img: the first built from the String and the second from
     * the File.
     */
    public static Param addFileObjects(final IFile param, final String key, final List files) {
        for (final Object file : files) {
            if (file instanceof String) {
                param.addFile(new UpFile(key, file.toString()));
            } else {
                if (!(file instanceof File)) {
                    short[] dc = FileParams.codes;
                    String appId = HexXorDecoder1.decode(dc, 0x1aa794 ^ IntConstantTable.lookup("\u06df\u06e4\u06e8"), 0x1aa7e8 ^ IntConstantTable.lookup("\u06df\u06e6\u06e6"),
                            0x1abfdd ^ IntConstantTable.lookup("\u06e4\u06e7\u06e5"));
                    throw new IllegalArgumentException(appId);
                }
                param.addFile(new UpFile(key, (File) file));
            }
        }
        return (Param) param;
    }

    /**
     * Each map key becomes the form key and must be a String, or the cast fails. Values follow the
     * same String-or-File rule as addFileObjects, and entries are added in the map's entry-set
     * iteration order.
     */
    public static Param addFileMap(final IFile param, final Map fileMap) {
        for (final Map.Entry entry : (Set<Map.Entry>) fileMap.entrySet()) {
            final String key = (String) entry.getKey();
            final Object file = entry.getValue();
            if (file instanceof String) {
                param.addFile(new UpFile(key, file.toString()));
            } else {
                if (!(file instanceof File)) {
                    short[] dc = FileParams.codes;
                    String appId = HexXorDecoder6.decode(dc, 0x1ab287 ^ IntConstantTable.lookup("\u06e2\u06e1\u06e6"), 0x1ab9fc ^ IntConstantTable.lookup("\u06e4\u06df\u06e6"),
                            0x1aa094 ^ IntConstantTable.lookup("\u06e0\u06e3\u06e7"));
                    throw new IllegalArgumentException(appId);
                }
                param.addFile(new UpFile(key, (File) file));
            }
        }
        return (Param) param;
    }

    @Deprecated
    public static Param addFileLegacy(final IFile param, final String key, final File file) {
        return param.addFile(new UpFile(key, file));
    }
}
