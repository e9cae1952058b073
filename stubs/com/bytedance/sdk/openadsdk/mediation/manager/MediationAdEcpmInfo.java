// Stand-in for the Pangle / GroMore ad SDK (com.bytedance.sdk.openadsdk): not the real SDK, see README.
package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;

/** The network, slot and price of the ad that the mediation shows: here always the stand-in's own. */
public final class MediationAdEcpmInfo {
    private final String slotId;
    private final String ecpm;
    private final String requestId = UUID.randomUUID().toString();

    public MediationAdEcpmInfo(String slotId, String ecpm) {
        this.slotId = slotId;
        this.ecpm = ecpm;
    }

    public String getSdkName() {
        return "pangle";
    }

    public String getCustomSdkName() {
        return null;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getEcpm() {
        return ecpm;
    }

    public int getReqBiddingType() {
        return 0;
    }

    public String getErrorMsg() {
        return null;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getRitType() {
        return null;
    }

    public String getAbTestId() {
        return null;
    }

    public String getScenarioId() {
        return null;
    }

    public String getSegmentId() {
        return null;
    }

    public String getChannel() {
        return null;
    }

    public String getSubChannel() {
        return null;
    }

    public Map<String, String> getCustomData() {
        return Collections.emptyMap();
    }
}
