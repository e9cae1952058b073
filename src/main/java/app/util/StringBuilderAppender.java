/*
 * Appends three strings to a caller's builder and returns the builder's whole text, earlier
 * content included.
 */
package app.util;

public final class StringBuilderAppender {
    public static String appendThree(StringBuilder sb, String a, String b, String c) {
        // A null argument adds the text "null".
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }
}
