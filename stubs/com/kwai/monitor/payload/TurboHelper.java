// Stand-in for Kuaishou's ad attribution SDK (com.kwai.monitor): not the real SDK, see README.
package com.kwai.monitor.payload;

import android.content.Context;

public final class TurboHelper {
    private TurboHelper() {
    }

    /** The channel that Kuaishou's packaging writes into the APK: builds made here carry none. */
    public static String getChannel(Context context) {
        return null;
    }
}
