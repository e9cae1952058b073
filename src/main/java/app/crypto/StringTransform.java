/*
 * transform is an instance method that returns value exactly as given, whatever key holds.
 */
package app.crypto;

public final class StringTransform {

    public String transform(String value, String key) {
        return value;
    }

}
