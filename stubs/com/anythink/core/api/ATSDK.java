// Stand-in for the TopOn ad SDK (com.anythink): not the real SDK, see README.
package com.anythink.core.api;

import java.util.ArrayList;
import java.util.List;

public final class ATSDK {
    private static List<String> forbiddenNetworkFirmIds = new ArrayList<>();

    private ATSDK() {
    }

    public static void setForbidNetworkFirmIdList(List<String> firmIds) {
        forbiddenNetworkFirmIds = new ArrayList<>(firmIds);
    }
}
