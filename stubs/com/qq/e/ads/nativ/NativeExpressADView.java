// Stand-in for the GDT (Tencent Youlianghui) ad SDK (com.qq.e): not the real SDK, see README.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import standin.StandIn;

/** A native ad rendered by the SDK: a placeholder, exposed once it is on screen. */
public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, final NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        addView(StandIn.adView(context, "GDT"), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        StandIn.inline(this, false, new StandIn.Events() {
            @Override
            public void shown() {
                listener.onADExposure(NativeExpressADView.this);
            }

            @Override
            public void clicked() {
                listener.onADClicked(NativeExpressADView.this);
            }
        });
    }

    public int getECPM() {
        return StandIn.ECPM;
    }

    public void render() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onRenderSuccess(NativeExpressADView.this);
            }
        });
    }
}
