/*
 * Builds one string from a prefix, then a fragment's toString text, then a suffix.
 */
package app.util;

import androidx.fragment.app.Fragment;

public final class FragmentStrings {

    public static String concatWithFragment(String prefix, Fragment frag, String suffix) {
        // A null prefix makes this constructor throw a NullPointerException.
        StringBuilder sb = new StringBuilder(prefix);
        // append(Object) goes through String.valueOf, so a null fragment adds the text "null".
        sb.append(frag);
        sb.append(suffix);
        return sb.toString();
    }
}
