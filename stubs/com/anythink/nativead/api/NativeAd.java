// Stand-in for the TopOn ad SDK (com.anythink): not the real SDK, see README.
package com.anythink.nativead.api;

import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;

import standin.StandIn;

/** A loaded native ad: rendered into an ATNativeAdView, impressed once that view is on screen. */
public class NativeAd {
    private final ATAdInfo info;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;
    private ATNativeAdView adView;

    NativeAd(ATAdInfo info) {
        this.info = info;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        this.dislikeListener = listener;
    }

    /** Renders the ad into the container (with the app's own view, if it draws the ad itself). */
    public void renderAdContainer(ATNativeAdView container, View selfRenderView) {
        adView = container;
        container.removeAllViews();
        View content = selfRenderView != null ? selfRenderView : StandIn.adView(container.getContext(), "TopOn");
        container.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Arms the container: its exposure and taps are reported to the event listener. */
    public void prepare(final ATNativeAdView container, View clickView) {
        StandIn.inline(clickView != null ? clickView : container, false, new StandIn.Events() {
            @Override
            public void shown() {
                if (eventListener != null) eventListener.onAdImpressed(container, info);
            }

            @Override
            public void clicked() {
                if (eventListener != null) eventListener.onAdClicked(container, info);
            }
        });
    }

    public void destory() {
        if (adView != null) {
            adView.removeAllViews();
        }
        eventListener = null;
        dislikeListener = null;
    }
}
