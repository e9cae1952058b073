/*
 * Offers three names, decode, process and codec, and each passes its value and key unchanged to
 * ZenmeTix.StringUtils.process and returns its result.
 */
package Strings;

public final class StringUtils {

    public static String decode(String value, String key) {
        return ZenmeTix.StringUtils.process(value, key);
    }

    public static String process(String value, String key) {
        return ZenmeTix.StringUtils.process(value, key);
    }

    public static String codec(String value, String key) {
        return ZenmeTix.StringUtils.process(value, key);
    }

}
