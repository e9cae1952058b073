package app.ad.express;

public final class IntAppender {
    /** Appends the value and the two given parts to the caller's builder; returns its whole content. */
    public static String append(StringBuilder sb, Integer value, String separator, String label) {
        sb.append(value).append(separator).append(label);
        return sb.toString();
    }
}
