// Stand-in for the TopOn ad SDK (com.anythink): not the real SDK, see README.
package com.anythink.core.api;

import java.util.Collections;
import java.util.Map;

import standin.StandIn;

/** Which network and unit filled an ad, and at what price: the stand-in's ads come from its own network. */
public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public double getEcpm() {
        return StandIn.ECPM;
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public String getNetworkPlacementId() {
        return placementId;
    }

    public int getAdSourceAdType() {
        return 0;
    }

    public Map<String, Object> getExtInfoMap() {
        return Collections.emptyMap();
    }

    @Override
    public String toString() {
        return "ATAdInfo{placement=" + placementId + ", ecpm=" + getEcpm() + "}";
    }
}
