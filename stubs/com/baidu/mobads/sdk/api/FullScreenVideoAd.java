// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): not the real SDK, see README.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import standin.StandIn;

/** A full-screen video: plays over the current activity, completes after a short play, then closes. */
public class FullScreenVideoAd {
    private final Context context;
    private final String adPlaceId;
    private final FullScreenVideoAdListener listener;
    private boolean loaded;

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener) {
        StandIn.track(context);
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public interface FullScreenVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String message);

        void onAdShow();

        void onAdClick();

        void onAdSkip(float playScale);

        void onAdClose(float playScale);

        void playCompletion();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }

    /**
     * A fixed stub value, not the loaded ad's price as in Baidu's SDK.
     */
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
            // Only 0 or 1 here, and onAdSkip is never called, while Baidu's SDK passes the
            // fraction of the video actually played.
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
            }

            @Override
            public void closed() {
                listener.onAdClose(played);
            }
        });
    }
}
