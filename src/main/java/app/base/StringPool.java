/*
 * Returns whatever StringUtils.process gives for the value and key.
 */
package app.base;

import ZenmeTix.StringUtils;

public final class StringPool {

    public static String getKey(String value, String key) {
        return StringUtils.process(value, key);
    }

}
