/*
 * decode hands back the given value unchanged, whatever flags holds.
 */
package app.codec;

public final class TextDecoder {

    public static String decode(String value, int flags) {
        return value;
    }

}
