/*
 * Passes a value and key straight to StringUtils.process and returns whatever it gives back.
 */
package app.codec;

import ZenmeTix.StringUtils;

public final class StringCodec {

    public static String decode(String value, String key) {
        return StringUtils.process(value, key);
    }

}
