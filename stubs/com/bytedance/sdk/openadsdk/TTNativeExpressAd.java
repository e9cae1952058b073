// Stand-in for the Pangle / GroMore ad SDK (com.bytedance.sdk.openadsdk): not the real SDK, see README.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import standin.StandIn;

/** A banner rendered by the SDK: its view is a placeholder, exposed once it is on screen. */
public final class TTNativeExpressAd implements TTClientBidding {
    private final MediationBaseManager mediationManager;
    private final View view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTNativeExpressAd(Context context, String codeId) {
        mediationManager = new MediationBaseManager(codeId, String.valueOf(StandIn.ECPM), "banner");
        view = StandIn.adView(StandIn.context(context), "Pangle");
        StandIn.inline(view, false, new StandIn.Events() {
            @Override
            public void shown() {
                if (listener != null) listener.onAdShow(view, 1);
            }

            @Override
            public void clicked() {
                if (listener != null) listener.onAdClicked(view, 1);
            }
        });
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public View getExpressAdView() {
        return view;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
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
                if (listener != null) listener.onRenderSuccess(view, view.getWidth(), view.getHeight());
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
