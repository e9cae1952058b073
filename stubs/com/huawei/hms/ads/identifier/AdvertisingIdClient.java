// Stand-in for Huawei's ad id service (com.huawei.hms.ads.identifier): not the real service, see README.
package com.huawei.hms.ads.identifier;

import android.content.Context;

import standin.AdId;

public final class AdvertisingIdClient {
    private AdvertisingIdClient() {
    }

    public static boolean isAdvertisingIdAvailable(Context context) {
        return true;
    }

    /**
     * Limit tracking is always false here; Huawei's service reports the user's setting.
     */
    public static Info getAdvertisingIdInfo(Context context) {
        return new Info(AdId.get(context), false);
    }

    public static final class Info {
        private final String id;
        private final boolean limitAdTracking;

        public Info(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTracking;
        }
    }
}
