/*
 * Decodes a value and a key with TextDecoder, then combines them with one shared StringTransform.
 * The other public methods only forward to process, so all of them return the same output for the
 * same arguments.
 */
package ZenmeTix;

import app.codec.TextDecoder;
import app.crypto.StringTransform;

public final class StringUtils {

    /**
     * Shared by all calls to process, and public, so other code can reach the same instance.
     */
    public static final StringTransform codec = new StringTransform();

    public static String process(String value, String key) {
        return codec.transform(TextDecoder.decode(value, 0), TextDecoder.decode(key, 0));
    }

    public static String decode(String value, String key) {
        return process(value, key);
    }

    public static String decrypt(String value, String key) {
        return process(value, key);
    }

    public static String codec(String value, String key) {
        return process(value, key);
    }

    public static String phoneNo(String value, String key) {
        return process(value, key);
    }

}
