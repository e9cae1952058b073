// Stand-in for the request-signing library that the app ships as com.google.okhtp3ex (not Google's code; not
// the real library, see README).
package com.google.okhtp3ex;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.SortedMap;

public final class Entry {
    /** The key of the texts that the app's backend sends encrypted; the stand-in backend uses the same. */
    private static final String KEY = "standin-app-key!";

    private Entry() {
    }

    public static String decode() {
        return KEY;
    }

    /** Signs request parameters: hex SHA-256 of the package name and the "key=value" pairs in key order. */
    public static String HeartBeat(Context context, SortedMap<String, Object> params) {
        StringBuilder text = new StringBuilder(context.getPackageName());
        for (Map.Entry<String, Object> param : params.entrySet()) {
            text.append('&').append(param.getKey()).append('=').append(param.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(text.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
