// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): not the real SDK, see README.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import standin.StandIn;

/** One native ad rendered by the SDK: a placeholder view, exposed once it is on screen. */
public class ExpressResponse {
    private final View view;
    private ExpressInteractionListener listener;

    ExpressResponse(Context context) {
        view = StandIn.adView(context, "Baidu");
        StandIn.inline(view, false, new StandIn.Events() {
            @Override
            public void shown() {
                if (listener != null) listener.onAdExposed();
            }

            @Override
            public void clicked() {
                if (listener != null) listener.onAdClick();
            }
        });
    }

    public interface ExpressInteractionListener {
        void onAdExposed();

        void onAdClick();

        void onAdUnionClick();

        void onAdRenderSuccess(View view, float width, float height);

        void onAdRenderFail(View view, String reason, int code);
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public View getExpressAdView() {
        return view;
    }

    public String getEcpmLevel() {
        return String.valueOf(StandIn.ECPM);
    }

    /**
     * Reports success with the view's current size, which is 0 by 0 until laid out; Baidu's SDK
     * reports the rendered ad's real size.
     */
    public void render() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdRenderSuccess(view, view.getWidth(), view.getHeight());
            }
        });
    }
}
