// Stand-in for the TopOn ad SDK (com.anythink): not the real SDK, see README.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

import java.util.Map;

import standin.StandIn;

/** A reward video: plays over the activity; when it completes, the reward, then the close. */
public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoListener listener;
    private ATAdSourceStatusListener sourceStatusListener;
    private Map<String, Object> localExtra;
    private ATAdInfo loaded;

    public ATRewardVideoAd(Context context, String placementId) {
        StandIn.track(context);
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    /**
     * The extras are kept but never read in this stub, unlike TopOn, which hands local extras on
     * to its ad sources.
     */
    public void setLocalExtra(Map<String, Object> extra) {
        this.localExtra = extra;
    }

    /**
     * This stub never calls the source status listener, whereas TopOn reports each ad source's
     * loading and bidding to it.
     */
    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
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
                        listener.onRewardedVideoAdFailed(new AdError(String.valueOf(StandIn.NO_AD), "no ad"));
                    }
                    return;
                }
                loaded = new ATAdInfo(placementId);
                if (listener != null) listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public void show(Activity activity) {
        final ATAdInfo info = loaded;
        if (info == null) {
            return;
        }
        loaded = null;
        StandIn.showFullScreen(activity, "TopOn", true, new StandIn.Events() {
            @Override
            public void shown() {
                if (listener != null) listener.onRewardedVideoAdPlayStart(info);
            }

            @Override
            public void clicked() {
                if (listener != null) listener.onRewardedVideoAdPlayClicked(info);
            }

            @Override
            public void completed() {
                if (listener != null) {
                    listener.onRewardedVideoAdPlayEnd(info);
                    listener.onReward(info);
                }
            }

            @Override
            public void closed() {
                if (listener != null) listener.onRewardedVideoAdClosed(info);
            }
        });
    }
}
