/*
 * process passes value and key to StringUtils.process, returning its result.
 */
package textcodec;

import ZenmeTix.StringUtils;

public final class Strings {

    public static String process(String value, String key) {
        return StringUtils.process(value, key);
    }

}
