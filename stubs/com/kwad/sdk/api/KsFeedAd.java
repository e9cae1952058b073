// Stand-in for the Kuaishou ad SDK (com.kwad.sdk): not the real SDK, see README.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import standin.StandIn;

/** A feed ad: its view is a placeholder, exposed once it is on screen. */
public class KsFeedAd extends BaseKSAd {
    private AdInteractionListener listener;
    private View view;

    KsFeedAd(KsScene scene) {
        super(scene);
    }

    public interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        if (view == null) {
            view = StandIn.adView(context, "Kuaishou");
            StandIn.inline(view, false, new StandIn.Events() {
                @Override
                public void shown() {
                    if (listener != null) listener.onAdShow();
                }

                @Override
                public void clicked() {
                    if (listener != null) listener.onAdClicked();
                }
            });
        }
        return view;
    }
}
