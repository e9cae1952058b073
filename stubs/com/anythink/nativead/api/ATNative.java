// Stand-in for the TopOn ad SDK (com.anythink): not the real SDK, see README.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.Map;

import standin.StandIn;

/** Loads native ads for a placement; getNativeAd() hands out the loaded one. */
public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private Map<String, Object> localExtra;
    private NativeAd loaded;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        StandIn.track(context);
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) {
        // Stored but never read in this stub; the SDK applies these extras to the next ad request.
        this.localExtra = extra;
    }

    public void makeAdRequest() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (!StandIn.fills(placementId)) {
                    listener.onNativeAdLoadFail(new AdError(String.valueOf(StandIn.NO_AD), "no ad"));
                    return;
                }
                loaded = new NativeAd(new ATAdInfo(placementId));
                listener.onNativeAdLoaded();
            }
        });
    }

    public NativeAd getNativeAd() {
        NativeAd ad = loaded;
        loaded = null;
        return ad;
    }
}
