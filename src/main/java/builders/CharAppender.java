package builders;

public final class CharAppender {
    /** Appends the value and the closing character to the caller's builder; returns its whole content. */
    public static String append(StringBuilder sb, Object value, char end) {
        sb.append(value).append(end);
        return sb.toString();
    }
}
