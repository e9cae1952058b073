// Shared helper of the device ad id stand-ins in stubs/ (no outside library): the advertising id of this install.
package standin;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class AdId {
    private AdId() {
    }

    /** A random id made on first use and kept in the app's preferences, like a resettable advertising id. */
    public static synchronized String get(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("standin_ad_id", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).apply();
        }
        return id;
    }
}
