package text;

import ZenmeTix.StringUtils;

public final class StringAssembler {
    /** Appends the hidden text and the value to the caller's builder; returns its whole content. */
    public static String build(String value, String key, StringBuilder sb, Object tail) {
        sb.append(StringUtils.process(value, key)).append(tail);
        return sb.toString();
    }
}
