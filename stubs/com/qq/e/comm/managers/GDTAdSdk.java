// Stand-in for the GDT (Tencent Youlianghui) ad SDK (com.qq.e): not the real SDK, see README.
package com.qq.e.comm.managers;

import java.util.Map;
import java.util.UUID;

public final class GDTAdSdk {
    private static final GDTAdManager MANAGER = new GDTAdManager();

    private GDTAdSdk() {
    }

    public static GDTAdManager getGDTAdManger() {
        return MANAGER;
    }

    /** What the SDK hands to a server-side bid request: a buyer id for this install and its SDK info. */
    public static final class GDTAdManager {
        private final String buyerId = UUID.randomUUID().toString();

        public String getBuyerId(Map<String, Object> params) {
            return buyerId;
        }

        public String getSDKInfo(String posId) {
            return "{\"sdk\":\"standin\",\"posId\":\"" + posId + "\"}";
        }
    }
}
