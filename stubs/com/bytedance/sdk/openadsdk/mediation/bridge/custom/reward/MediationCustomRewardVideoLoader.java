// Stand-in for the Pangle / GroMore ad SDK (com.bytedance.sdk.openadsdk): not the real SDK, see README.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBaseLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;

public abstract class MediationCustomRewardVideoLoader extends MediationCustomBaseLoader {
    public abstract void showAd(Activity activity);

    public final void callAdVideoCache() {
        event("video cached");
    }

    public final void callRewardVideoAdShow() {
        event("show");
    }

    public final void callRewardVideoAdClick() {
        event("click");
    }

    public final void callRewardVideoComplete() {
        event("complete");
    }

    /**
     * Only the verify flag is logged, false for a null item; the real mediation hands the item on
     * to the app.
     */
    public final void callRewardVideoRewardVerify(MediationRewardItem item) {
        event("reward verify " + (item != null && item.rewardVerify()));
    }

    public final void callRewardVideoAdClosed() {
        event("closed");
    }
}
