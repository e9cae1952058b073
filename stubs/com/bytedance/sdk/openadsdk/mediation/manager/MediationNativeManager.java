// Stand-in for the Pangle / GroMore ad SDK (com.bytedance.sdk.openadsdk): not the real SDK, see README.
package com.bytedance.sdk.openadsdk.mediation.manager;

/** The mediation's view of a feed ad: the stand-in's feed ads are express (rendered by the SDK). */
public final class MediationNativeManager extends MediationBaseManager {
    public MediationNativeManager(String slotId, String ecpm) {
        super(slotId, ecpm, "feed");
    }

    public boolean isExpress() {
        return true;
    }
}
