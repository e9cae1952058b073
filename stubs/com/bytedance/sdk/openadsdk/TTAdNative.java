// Stand-in for the Pangle / GroMore ad SDK (com.bytedance.sdk.openadsdk): not the real SDK, see README.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

/** Loads ads for a slot; each load answers on the main looper with the stand-in's own ad, or "no ad". */
public final class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        @Deprecated
        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                // Whether a slot fills is decided by StandIn.fills on the code id, not by a
                // network request as in the real SDK.
                if (!StandIn.fills(slot.getCodeId())) {
                    listener.onError(StandIn.NO_AD, "no ad");
                    return;
                }
                TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot.getCodeId());
                listener.onFullScreenVideoAdLoad(ad);
                // The cached callback follows the load at once here; the real SDK sends it only
                // once the video has downloaded.
                listener.onFullScreenVideoCached(ad);
            }
        });
    }

    public void loadBannerExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (!StandIn.fills(slot.getCodeId())) {
                    listener.onError(StandIn.NO_AD, "no ad");
                    return;
                }
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < slot.getAdCount(); i++) {
                    ads.add(new TTNativeExpressAd(context, slot.getCodeId()));
                }
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }

    public void loadFeedAd(final AdSlot slot, final FeedAdListener listener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (!StandIn.fills(slot.getCodeId())) {
                    listener.onError(StandIn.NO_AD, "no ad");
                    return;
                }
                List<TTFeedAd> ads = new ArrayList<>();
                for (int i = 0; i < slot.getAdCount(); i++) {
                    ads.add(new TTFeedAd(context, slot.getCodeId()));
                }
                listener.onFeedAdLoad(ads);
            }
        });
    }
}
