/*
 * Appends a boolean and a character to a caller's builder and returns the builder's whole text.
 */
package LordaNo;

public final class BuilderAppender {
    public static String appendBoolAndChar(StringBuilder sb, boolean flag, char ch) {
        // The caller's builder keeps the added text, and earlier content stays in the result: "x"
        // with true and ';' gives "xtrue;".
        sb.append(flag).append(ch);
        return sb.toString();
    }
}
