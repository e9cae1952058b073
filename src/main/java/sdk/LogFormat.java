package sdk;

public final class LogFormat {
    /** Appends the two given parts and the value to the caller's builder; returns its whole content. */
    public static String format(String prefix, String label, StringBuilder sb, Object value) {
        sb.append(prefix).append(label).append(value);
        return sb.toString();
    }
}
