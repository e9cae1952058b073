/*
 * Passes a value and key straight to StringUtils.process and returns its result.
 */
package app;

import ZenmeTix.StringUtils;

public final class StringDecoder {

    public static String decode(String value, String key) {
        return StringUtils.process(value, key);
    }

}
