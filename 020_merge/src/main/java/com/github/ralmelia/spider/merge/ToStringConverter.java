/*
 * Turns values into strings by type: time zones give their ID, XML nodes go through XmlText, Clob
 * and Blob contents are read in full, reflective types give their type name, and anything else
 * falls back to asString.
 */
package com.github.ralmelia.spider.merge;

import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.SQLException;
import java.util.TimeZone;

import org.w3c.dom.Node;

public class ToStringConverter extends ValueConverter<String> {

    private static String blobToString(Blob blob) {
        InputStream input = null;

        String result;
        try {
            // Blob bytes are decoded as UTF-8, and the finally block closes the stream whether
            // reading succeeds or fails.
            input = blob.getBinaryStream();
            result = StreamText.read(input, StandardCharsets.UTF_8);
        } catch (SQLException e) {
            // SQLException is checked, so it is rethrown wrapped in UncheckedException.
            throw new UncheckedException(e);
        } finally {
            StreamText.closeQuietly(input);
        }

        return result;
    }

    private static String clobToString(Clob clob) {
        Reader reader = null;

        String result;
        // The labeled block ends only by break or by throw, so result is always assigned once
        // control reaches the return.
        read: {
            try {
                reader = clob.getCharacterStream();
                result = StreamText.read(reader);
                break read;
            } catch (SQLException e) {
                throw new UncheckedException(e);
            } finally {
                StreamText.closeQuietly(reader);
            }
        }

        return result;
    }

    @Override
    protected String convert(Object value) {
        // Checks run in order, so a value matching several types takes the first branch.
        if (value instanceof TimeZone)
            return ((TimeZone) value).getID();
        if (value instanceof Node)
            return XmlText.of(((Node) value));
        if (value instanceof Clob)
            return clobToString(((Clob) value));
        if (value instanceof Blob)
            return blobToString(((Blob) value));
        if (value instanceof Type) {
            Type type = (Type) value;
            return type.getTypeName();
        } else
            return asString(value);
    }
}
