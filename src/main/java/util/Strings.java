/*
 * Offers three static methods, decode, resolve and process. Each forwards its value and key
 * unchanged to ZenmeTix.StringUtils.process, so all three return the same result for the same
 * arguments.
 */
package util;

import ZenmeTix.StringUtils;

public final class Strings {

    public static String decode(String value, String key) {
        return StringUtils.process(value, key);
    }

    public static String resolve(String value, String key) {
        return StringUtils.process(value, key);
    }

    public static String process(String value, String key) {
        return StringUtils.process(value, key);
    }

}
