package text;

public final class TextConcat {
    /** The prefix followed by the value. */
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}
