/*
 * Joins four strings in order into a single new string.
 */
package app.util;

public final class StringConcat {
    public static String concatFour(String s1, String s2, String s3, String s4) {
        // s1 seeds the builder, so a null s1 throws, while a null s2, s3 or s4 adds "null".
        StringBuilder sb = new StringBuilder(s1);
        sb.append(s2).append(s3).append(s4);
        return sb.toString();
    }
}
