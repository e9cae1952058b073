// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): not the real SDK, see README.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import standin.StandIn;

/** A splash: loaded first, then shown in the app's container; it dismisses itself after a short time. */
public class SplashAd {
    private final String adPlaceId;
    private final SplashInteractionListener listener;
    private boolean loaded;

    /**
     * The request parameters are ignored in this stub, unlike Baidu's SDK, which uses them for the
     * request.
     */
    public SplashAd(Context context, String adPlaceId, RequestParameters parameters,
                    SplashInteractionListener listener) {
        StandIn.track(context);
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    /**
     * A fixed stub value rather than the loaded ad's price.
     */
    public String getEcpmLevel() {
        return String.valueOf(StandIn.ECPM);
    }

    public void load() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (!StandIn.fills(adPlaceId)) {
                    listener.onAdFailed("no ad");
                    return;
                }
                loaded = true;
                listener.onADLoaded();
                listener.onAdCacheSuccess();
            }
        });
    }

    public void show(ViewGroup container) {
        if (!loaded || container == null) {
            return;
        }
        loaded = false;
        View view = StandIn.adView(container.getContext(), "Baidu");
        StandIn.inline(view, true, new StandIn.Events() {
            @Override
            public void shown() {
                listener.onAdPresent();
                listener.onAdExposed();
            }

            @Override
            public void clicked() {
                listener.onAdClick();
            }

            @Override
            public void closed() {
                listener.onAdDismissed();
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void destroy() {
        loaded = false;
    }
}
