// Stand-in for the Kuaishou ad SDK (com.kwad.sdk): not the real SDK, see README.
package com.kwad.sdk.api;

import android.app.Activity;

import standin.StandIn;

public class KsFullScreenVideoAd extends BaseKSAd {
    private FullScreenVideoAdInteractionListener listener;

    KsFullScreenVideoAd(KsScene scene) {
        super(scene);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int what, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores config and never calls onSkippedVideo or onVideoPlayError, unlike the real SDK,
     * which applies the config and reports skips and errors.
     */
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        StandIn.showFullScreen(activity, "Kuaishou", true, new StandIn.Events() {
            @Override
            public void shown() {
                if (listener != null) listener.onVideoPlayStart();
            }

            @Override
            public void clicked() {
                if (listener != null) listener.onAdClicked();
            }

            @Override
            public void completed() {
                if (listener != null) listener.onVideoPlayEnd();
            }

            @Override
            public void closed() {
                if (listener != null) listener.onPageDismiss();
            }
        });
    }
}
