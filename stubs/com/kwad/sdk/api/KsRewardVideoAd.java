// Stand-in for the Kuaishou ad SDK (com.kwad.sdk): not the real SDK, see README.
package com.kwad.sdk.api;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import standin.StandIn;

/** A reward video: plays over the activity; when it completes, the reward, then the close. */
public class KsRewardVideoAd extends BaseKSAd {
    private RewardAdInteractionListener listener;

    protected KsRewardVideoAd(KsScene scene) {
        super(scene);
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int what, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onVideoSkipToEnd(long playDuration);

        @Deprecated
        void onRewardVerify();

        void onRewardVerify(Map<String, Object> extra);

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(int extraRewardType);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Config is ignored here; the real SDK applies it.
     */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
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
                if (listener != null) {
                    listener.onVideoPlayEnd();
                    // Reward follows play end with an empty map; skips, step and extra rewards and
                    // play errors are never reported here.
                    listener.onRewardVerify(new HashMap<String, Object>());
                }
            }

            @Override
            public void closed() {
                if (listener != null) listener.onPageDismiss();
            }
        });
    }
}
