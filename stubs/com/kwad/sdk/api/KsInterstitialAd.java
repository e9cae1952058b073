// Stand-in for the Kuaishou ad SDK (com.kwad.sdk): not the real SDK, see README.
package com.kwad.sdk.api;

import android.app.Activity;
import android.app.Dialog;

import standin.StandIn;

/** An interstitial: a dialog over the activity until it is dismissed. */
public class KsInterstitialAd extends BaseKSAd {
    private AdInteractionListener listener;
    private Dialog dialog;

    KsInterstitialAd(KsScene scene) {
        super(scene);
    }

    public interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdClosed();

        void onPageDismiss();

        void onSkippedAd();

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onVideoPlayError(int what, int extra);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the config, which the real SDK applies; onSkippedAd, onVideoPlayEnd and
     * onVideoPlayError are never called here.
     */
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        dialog = StandIn.showFullScreen(activity, "Kuaishou", false, new StandIn.Events() {
            @Override
            public void shown() {
                if (listener != null) {
                    listener.onAdShow();
                    listener.onVideoPlayStart();
                }
            }

            @Override
            public void clicked() {
                if (listener != null) listener.onAdClicked();
            }

            @Override
            public void closed() {
                dialog = null;
                if (listener != null) {
                    listener.onAdClosed();
                    listener.onPageDismiss();
                }
            }
        });
    }
}
