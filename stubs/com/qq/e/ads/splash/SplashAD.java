// Stand-in for the GDT (Tencent Youlianghui) ad SDK (com.qq.e): not the real SDK, see README.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.util.AdError;

import standin.StandIn;

/** A splash: fetched first, then shown in the app's container; it dismisses itself after a short time. */
public class SplashAD extends LiteAbstractAD {
    /** How long a fetched splash stays valid. */
    private static final long VALID_MILLIS = 30 * 60 * 1000L;

    private final SplashADListener listener;
    private boolean loaded;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay, null);
    }

    /**
     * fetchDelay is ignored and the answer is posted at once, whereas the GDT SDK uses it as the
     * longest wait for a fetch.
     */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        super(context, posId, token);
        this.listener = listener;
    }

    public void fetchAdOnly() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (!fills()) {
                    listener.onNoAD(new AdError(StandIn.NO_AD, "no ad"));
                    return;
                }
                loaded = true;
                listener.onADLoaded(SystemClock.elapsedRealtime() + VALID_MILLIS);
            }
        });
    }

    public void showAd(ViewGroup container) {
        if (!loaded || container == null) {
            return;
        }
        loaded = false;
        View view = StandIn.adView(container.getContext(), "GDT");
        // onADTick is never called here, whereas the GDT SDK counts the splash down through it
        // before onADDismissed.
        StandIn.inline(view, true, new StandIn.Events() {
            @Override
            public void shown() {
                listener.onADPresent();
                listener.onADExposure();
            }

            @Override
            public void clicked() {
                listener.onADClicked();
            }

            @Override
            public void closed() {
                listener.onADDismissed();
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
