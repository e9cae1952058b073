// Stand-in for the maker's signing library (package com.google.okhtp3ex), which can't be had. It signs the request
// params that ApiSigner hands it (HMAC-SHA256 over the sorted "key=value" pairs, keyed by the app's package name and
// its own key) and gives out the key under which the backend encrypts its content fields (ApiSigner.decrypt).
package com.google.okhtp3ex;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.SortedMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Entry {
    private static final String KEY = "tjb-stand-in-backend";

    private Entry() {
    }

    /** The key of the backend's encrypted fields. */
    public static String decode() {
        return KEY;
    }

    /** Hex HMAC-SHA256 of "k1=v1&k2=v2..." (in the map's order) under the package name and the key. */
    public static String HeartBeat(Context context, SortedMap<String, Object> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (text.length() > 0) text.append('&');
            text.append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            byte[] key = (context.getPackageName() + ':' + KEY).getBytes(StandardCharsets.UTF_8);
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
