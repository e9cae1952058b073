/*
 * decrypt passes value and key to StringUtils.process, returning its result.
 */
package strings;

import ZenmeTix.StringUtils;

public final class StringDecryptor {

    public static String decrypt(String value, String key) {
        return StringUtils.process(value, key);
    }

}
