// Stand-in for the TopOn ad SDK (com.anythink): not the real SDK, see README.
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

/** The container in which a native ad is rendered. */
public class ATNativeAdView extends FrameLayout {
    public ATNativeAdView(Context context) {
        super(context);
    }
}
