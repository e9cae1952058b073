// Stand-in for the TopOn ad SDK (com.anythink): not the real SDK, see README.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

import java.util.Map;

import standin.StandIn;

/** A splash: loaded first, then shown in the app's container; it dismisses itself after a short time. */
public class ATSplashAd {
    private final String placementId;
    private final ATSplashAdListener listener;
    private ATAdSourceStatusListener sourceStatusListener;
    private Map<String, Object> localExtra;
    private ATAdInfo loaded;

    /**
     * The timeout and default ad source config are ignored in this stub, so onAdLoadTimeout never
     * fires and onAdLoaded always gets false, unlike TopOn, which stops waiting at the timeout.
     */
    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int timeoutMillis,
                      String defaultAdSourceConfig) {
        StandIn.track(context);
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.sourceStatusListener = listener;
    }

    /**
     * Kept but never read in this stub, unlike TopOn.
     */
    public void setLocalExtra(Map<String, Object> extra) {
        this.localExtra = extra;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loaded);
    }

    public void loadAd() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (!StandIn.fills(placementId)) {
                    listener.onNoAdError(new AdError(String.valueOf(StandIn.NO_AD), "no ad"));
                    return;
                }
                loaded = new ATAdInfo(placementId);
                listener.onAdLoaded(false);
            }
        });
    }

    public void show(Activity activity, ViewGroup container) {
        final ATAdInfo info = loaded;
        if (info == null || container == null) {
            return;
        }
        loaded = null;
        View view = StandIn.adView(container.getContext(), "TopOn");
        StandIn.inline(view, true, new StandIn.Events() {
            @Override
            public void shown() {
                listener.onAdShow(info);
            }

            @Override
            public void clicked() {
                listener.onAdClick(info);
            }

            @Override
            public void closed() {
                listener.onAdDismiss(info, new ATSplashAdExtraInfo());
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
