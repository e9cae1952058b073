// Stand-in for the Pangle / GroMore ad SDK (com.bytedance.sdk.openadsdk): not the real SDK, see README.
package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.Collections;
import java.util.List;

/** The mediation's view of one loaded ad; the stand-in mediates a single network, its own. */
public class MediationBaseManager {
    private final MediationAdEcpmInfo showEcpm;
    private final List<MediationAdLoadInfo> adLoadInfo;

    public MediationBaseManager(String slotId, String ecpm, String adType) {
        showEcpm = new MediationAdEcpmInfo(slotId, ecpm);
        adLoadInfo = Collections.singletonList(new MediationAdLoadInfo(slotId, "pangle", adType, 0, null));
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }

    public List<MediationAdLoadInfo> getAdLoadInfo() {
        return adLoadInfo;
    }

    public void destroy() {
    }
}
