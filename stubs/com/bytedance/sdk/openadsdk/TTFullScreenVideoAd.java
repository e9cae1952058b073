// Stand-in for the Pangle / GroMore ad SDK (com.bytedance.sdk.openadsdk): not the real SDK, see README.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import standin.StandIn;

public final class TTFullScreenVideoAd implements TTClientBidding {
    private final MediationBaseManager mediationManager;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(String codeId) {
        mediationManager = new MediationBaseManager(codeId, String.valueOf(StandIn.ECPM), "fullscreen");
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Plays the video over the activity: shown, a tap is a click, complete after a short play, then closed. */
    public void showFullScreenVideoAd(Activity activity) {
        // onSkippedVideo is never called here, while the real SDK calls it when the user skips the
        // video.
        StandIn.showFullScreen(activity, "Pangle", true, new StandIn.Events() {
            @Override
            public void shown() {
                if (listener != null) listener.onAdShow();
            }

            @Override
            public void clicked() {
                if (listener != null) listener.onAdVideoBarClick();
            }

            @Override
            public void completed() {
                if (listener != null) listener.onVideoComplete();
            }

            @Override
            public void closed() {
                if (listener != null) listener.onAdClose();
            }
        });
    }
}
