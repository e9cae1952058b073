// Stand-in for the Pangle / GroMore ad SDK (com.bytedance.sdk.openadsdk): not the real SDK, see README.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

import standin.StandIn;

/** A feed ad rendered by the SDK (express): render() answers, its view is exposed once it is on screen. */
public final class TTFeedAd implements TTClientBidding {
    private final MediationNativeManager mediationManager;
    private final View view;
    private MediationExpressRenderListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTFeedAd(Context context, String codeId) {
        mediationManager = new MediationNativeManager(codeId, String.valueOf(StandIn.ECPM));
        view = StandIn.adView(StandIn.context(context), "Pangle");
        StandIn.inline(view, false, new StandIn.Events() {
            @Override
            public void shown() {
                if (listener != null) listener.onAdShow();
            }

            @Override
            public void clicked() {
                if (listener != null) listener.onAdClick();
            }
        });
    }

    public MediationNativeManager getMediationManager() {
        return mediationManager;
    }

    public View getAdView() {
        return view;
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        this.listener = listener;
    }

    /**
     * Rendering always succeeds here, so onRenderFail is never called; in the real SDK rendering
     * can fail.
     */
    public void render() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onRenderSuccess(view, view.getWidth(), view.getHeight(), true);
            }
        });
    }

    /**
     * The callback is kept but never called and the activity is ignored; the real SDK calls it
     * when the user dislikes the ad.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public void destroy() {
        mediationManager.destroy();
        listener = null;
    }
}
