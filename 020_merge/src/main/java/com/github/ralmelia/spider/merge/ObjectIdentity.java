/*
 * Appends an object's class name, '@' and hex identity hash to a StringBuffer, and holds one
 * shared serializable Token instance.
 */
package com.github.ralmelia.spider.merge;

import java.io.Serializable;
import java.util.Objects;

public class ObjectIdentity {
    public static final Token TOKEN = new Token();

    public static void appendIdentity(StringBuffer buffer, Object object) {
        Objects.requireNonNull(object, "object must not be null");
        String className = object.getClass().getName();
        String hash = Integer.toHexString(System.identityHashCode(object));
        // Reserves exactly the appended length, e.g. a 16-character class name and an 8-digit hash
        // need 25 more characters.
        buffer.ensureCapacity(buffer.length() + className.length() + 1 + hash.length());
        buffer.append(className);
        buffer.append('@');
        buffer.append(hash);
    }

    public static class Token implements Serializable {
        /**
         * Package-private, so code outside this package cannot create Tokens.
         */
        Token() {
        }
    }
}
