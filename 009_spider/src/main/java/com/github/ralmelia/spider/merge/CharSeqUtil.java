/*
 * Substring search and region comparison over any CharSequence. Each method hands String inputs to
 * the String methods and applies the same rules itself otherwise.
 */
package com.github.ralmelia.spider.merge;

public class CharSeqUtil {

    // doesn't do bounds check
    static int indexOfSeq(CharSequence hay, CharSequence needle, int si) {
        // String, StringBuilder and StringBuffer each search with their own indexOf. Any other
        // sequence is copied to a String first, so a large custom sequence is copied on every
        // call.
        if (hay instanceof String)
            return ((String) hay).indexOf(needle.toString(), si);
        if (hay instanceof StringBuilder)
            return ((StringBuilder) hay).indexOf(needle.toString(), si);
        if (hay instanceof StringBuffer)
            return ((StringBuffer) hay).indexOf(needle.toString(), si);
        return hay.toString().indexOf(needle.toString(), si);
    }

    /**
     * Returns false for a negative offset or length, or when either region runs past its sequence.
     * For example, an offset of 3 with len 5 on a 6-char sequence is rejected.
     */
    static boolean regionMatchesSeq(CharSequence cs, boolean iflag, int toffset, CharSequence other, int ooffset, int len) {
        if (cs instanceof String && other instanceof String)
            return ((String) cs).regionMatches(iflag, toffset, ((String) other), ooffset, len);
        int sl1 = cs.length(), sl2 = other.length();
        if (toffset < 0 || ooffset < 0 || len < 0) return false;
        if (sl1 - toffset < len || sl2 - ooffset < len) return false;
        while (len-- > 0) {
            final char c1 = cs.charAt(toffset++), c2 = other.charAt(ooffset++);
            if (c1 == c2) continue;
            if (!iflag) return false;
            // With iflag set, characters match if their upper-case forms agree or, failing that,
            // the lower-case forms of those upper-case forms agree. So 'a' and 'A' match.
            final char u1 = Character.toUpperCase(c1), u2 = Character.toUpperCase(c2);
            if (u1 != u2 && Character.toLowerCase(u1) != Character.toLowerCase(u2))
                return false;
        }
        return true;
    }
}
