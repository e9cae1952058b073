// Stand-in for the TopOn ad SDK (com.anythink): not the real SDK, see README.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

import standin.StandIn;

/** An interstitial: shown over the activity until it is dismissed. */
public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;
    private ATAdSourceStatusListener sourceStatusListener;
    private ATAdInfo loaded;

    public ATInterstitial(Context context, String placementId) {
        StandIn.track(context);
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        // Stored but never notified in this stub, unlike the SDK, which reports each ad source's
        // load progress to it.
        this.sourceStatusListener = listener;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loaded);
    }

    public void load() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (!StandIn.fills(placementId)) {
                    if (listener != null) {
                        listener.onInterstitialAdLoadFail(new AdError(String.valueOf(StandIn.NO_AD), "no ad"));
                    }
                    return;
                }
                loaded = new ATAdInfo(placementId);
                if (listener != null) listener.onInterstitialAdLoaded();
            }
        });
    }

    public void show(Activity activity) {
        final ATAdInfo info = loaded;
        if (info == null) {
            return;
        }
        loaded = null;
        // Video start, end and error callbacks never fire here; the SDK calls them for video
        // interstitials.
        StandIn.showFullScreen(activity, "TopOn", false, new StandIn.Events() {
            @Override
            public void shown() {
                if (listener != null) listener.onInterstitialAdShow(info);
            }

            @Override
            public void clicked() {
                if (listener != null) listener.onInterstitialAdClicked(info);
            }

            @Override
            public void closed() {
                if (listener != null) listener.onInterstitialAdClose(info);
            }
        });
    }
}
