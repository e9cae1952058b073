// Stand-in for the Kuaishou ad SDK (com.kwad.sdk): not the real SDK, see README.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.StandIn;

/** A splash: its view shows in the app's layout and ends itself after a short time. */
public class KsSplashScreenAd extends BaseKSAd {
    KsSplashScreenAd(KsScene scene) {
        super(scene);
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowStart();

        void onAdShowEnd();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        View view = StandIn.adView(context, "Kuaishou");
        StandIn.inline(view, true, new StandIn.Events() {
            @Override
            public void shown() {
                listener.onAdShowStart();
            }

            @Override
            public void clicked() {
                listener.onAdClicked();
            }

            @Override
            public void closed() {
                listener.onAdShowEnd();
            }
        });
        return view;
    }
}
