/*
 * Six names for one call. decode, decrypt, encode, over, plain and process each pass value and
 * key, in that order, to StringUtils.process and return its result unchanged. Whichever name a
 * caller uses, the same value and key give the same result.
 */
package strings;

import ZenmeTix.StringUtils;

public final class Strings {

    public static String decode(String value, String key) {
        return StringUtils.process(value, key);
    }

    public static String decrypt(String value, String key) {
        return StringUtils.process(value, key);
    }

    public static String encode(String value, String key) {
        return StringUtils.process(value, key);
    }

    public static String over(String value, String key) {
        return StringUtils.process(value, key);
    }

    public static String plain(String value, String key) {
        return StringUtils.process(value, key);
    }

    public static String process(String value, String key) {
        return StringUtils.process(value, key);
    }

}
