// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): not the real SDK, see README.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import standin.StandIn;

/** A reward video: plays over the current activity; when it completes, the reward, then the close. */
public class RewardVideoAd {
    private final Context context;
    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private boolean loaded;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        StandIn.track(context);
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public interface RewardVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String message);

        void onAdShow();

        void onAdClick();

        void onAdSkip(float playScale);

        void onAdClose(float playScale);

        void onRewardVerify(boolean verify);

        void playCompletion();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    public String getEcpmLevel() {
        return String.valueOf(StandIn.ECPM);
    }

    public void load() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (!StandIn.fills(adPlaceId)) {
                    listener.onAdFailed("no ad");
                    return;
                }
                loaded = true;
                listener.onAdLoaded();
                listener.onVideoDownloadSuccess();
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        StandIn.showFullScreen(context, "Baidu", true, new StandIn.Events() {
            // Only 0 or 1 in this stub, never the fraction played that Baidu's SDK gives, and
            // onAdSkip is never called.
            private float played;

            @Override
            public void shown() {
                listener.onAdShow();
            }

            @Override
            public void clicked() {
                listener.onAdClick();
            }

            @Override
            public void completed() {
                played = 1f;
                listener.playCompletion();
                // The stub always grants the reward once play completes, whereas Baidu's SDK may
                // pass false when verification fails.
                listener.onRewardVerify(true);
            }

            @Override
            public void closed() {
                listener.onAdClose(played);
            }
        });
    }
}
