// Stand-in for Honor's ad id service (com.hihonor.ads.identifier): not the real service, see README.
package com.hihonor.ads.identifier;

import android.content.Context;

import standin.AdId;

public final class AdvertisingIdClient {
    private AdvertisingIdClient() {
    }

    /**
     * Always true here; Honor's service reports whether the device offers it.
     */
    public static boolean isAdvertisingIdAvailable(Context context) {
        return true;
    }

    public static Info getAdvertisingIdInfo(Context context) {
        return new Info(AdId.get(context), false);
    }

    public static final class Info {
        private final String id;
        private final boolean limit;

        public Info(String id, boolean limit) {
            this.id = id;
            this.limit = limit;
        }

        public String getId() {
            return id;
        }

        public boolean isLimit() {
            return limit;
        }
    }
}
