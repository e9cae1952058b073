// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): not the real SDK, see README.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import standin.StandIn;

public class BaiduNativeManager {
    private final Context context;
    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        StandIn.track(context);
        this.context = StandIn.context(context);
        this.adPlaceId = adPlaceId;
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);

        void onNoAd(int code, String message, ExpressResponse response);

        void onNativeFail(int code, String message, ExpressResponse response);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    /**
     * The request parameters are ignored in this stub, unlike Baidu's SDK, which configures the
     * request from them.
     */
    public void loadExpressAd(RequestParameters parameters, final ExpressAdListener listener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (!StandIn.fills(adPlaceId)) {
                    listener.onNoAd(StandIn.NO_AD, "no ad", null);
                    return;
                }
                listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context)));
            }
        });
    }
}
