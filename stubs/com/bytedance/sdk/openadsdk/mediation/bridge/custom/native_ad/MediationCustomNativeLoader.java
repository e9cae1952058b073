// Stand-in for the Pangle / GroMore ad SDK (com.bytedance.sdk.openadsdk): not the real SDK, see README.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBaseLoader;

import java.util.List;

/** A custom native adapter; the stand-in mediation asks for self-rendered native ads and sends no adm. */
public abstract class MediationCustomNativeLoader extends MediationCustomBaseLoader {
    public boolean isNativeAd() {
        return true;
    }

    public boolean isExpressRender() {
        return false;
    }

    /** The ad markup of a server bid, if the mediation holds one. */
    public String getAdm() {
        return null;
    }

    public final void callLoadSuccess(List<? extends MediationCustomNativeAd> ads) {
        callLoadSuccess(ads.isEmpty() ? 0 : ads.get(0).getBiddingPrice());
    }
}
