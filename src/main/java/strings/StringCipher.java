/*
 * Three names for one call: process, decode and decrypt each pass value and key to
 * StringUtils.process and return its result unchanged.
 */
package strings;

import ZenmeTix.StringUtils;

public final class StringCipher {

    public static String process(String value, String key) {
        return StringUtils.process(value, key);
    }

    public static String decode(String value, String key) {
        return StringUtils.process(value, key);
    }

    public static String decrypt(String value, String key) {
        return StringUtils.process(value, key);
    }
}
