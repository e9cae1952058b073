// Stand-in for the Pangle / GroMore ad SDK (com.bytedance.sdk.openadsdk): not the real SDK, see README.
package com.bytedance.sdk.openadsdk.mediation;

import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;

public final class MediationManager {
    private MediationConfigUserInfoForSegment userInfo;

    public void setUserInfoForSegment(MediationConfigUserInfoForSegment userInfo) {
        this.userInfo = userInfo;
    }
}
