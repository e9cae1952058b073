// Stand-in for the Pangle / GroMore ad SDK (com.bytedance.sdk.openadsdk): not the real SDK, see README.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBaseLoader;

public abstract class MediationCustomInterstitialLoader extends MediationCustomBaseLoader {
    public abstract void showAd(Activity activity);

    /**
     * Each call here only logs a line; the real mediation forwards these events to the app's
     * listener.
     */
    public final void callInterstitialShow() {
        event("show");
    }

    public final void callInterstitialAdOpened() {
        event("opened");
    }

    public final void callInterstitialAdClick() {
        event("click");
    }

    public final void callInterstitialAdLeftApplication() {
        event("left application");
    }

    public final void callInterstitialClosed() {
        event("closed");
    }
}
