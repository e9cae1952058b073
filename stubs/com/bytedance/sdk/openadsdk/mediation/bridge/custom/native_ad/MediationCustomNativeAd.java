// Stand-in for the Pangle / GroMore ad SDK (com.bytedance.sdk.openadsdk): not the real SDK, see README.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import android.util.Log;
import android.view.View;

import java.util.Map;

/** One ad of a custom native adapter, as the mediation holds it. */
public abstract class MediationCustomNativeAd {
    private Map<String, Object> mediaExtraInfo;
    private double biddingPrice;

    public void setMediaExtraInfo(Map<String, Object> info) {
        this.mediaExtraInfo = info;
    }

    public void setBiddingPrice(double price) {
        this.biddingPrice = price;
    }

    public double getBiddingPrice() {
        return biddingPrice;
    }

    public final void callAdShow() {
        event("show");
    }

    public final void callAdClick() {
        event("click");
    }

    public final void callRenderSuccess(float width, float height) {
        event("render success");
    }

    public final void callRenderFail(View view, int code, String message) {
        event("render fail " + code + " " + message);
    }

    public void onDestroy() {
    }

    private void event(String name) {
        Log.d("MediationCustom", getClass().getSimpleName() + ": " + name);
    }
}
