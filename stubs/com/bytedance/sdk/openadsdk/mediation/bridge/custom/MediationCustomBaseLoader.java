// Stand-in for the Pangle / GroMore ad SDK (com.bytedance.sdk.openadsdk): not the real SDK, see README.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.Map;

/**
 * The base of a custom network adapter that the mediation loads by class name. The stand-in mediation runs a
 * plain waterfall (bidding type 0) and takes the adapter's answers (call*) as its record of the load and show.
 */
public abstract class MediationCustomBaseLoader {
    private boolean loaded;
    private double price;

    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig);

    /** 0: waterfall; 1: client bidding; 2: server bidding. */
    public int getBiddingType() {
        return 0;
    }

    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        return loaded ? MediationConstant.AdIsReadyStatus.AD_IS_READY
                : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
    }

    public final void callLoadSuccess(double price) {
        this.price = price;
        loaded = true;
        event("load success, price " + price);
    }

    public final void callLoadFail(int code, String message) {
        loaded = false;
        event("load fail " + code + " " + message);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        loaded = false;
    }

    protected final void event(String name) {
        Log.d("MediationCustom", getClass().getSimpleName() + ": " + name);
    }
}
