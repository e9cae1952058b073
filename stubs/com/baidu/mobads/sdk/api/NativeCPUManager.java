// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): not the real SDK, see README.
package com.baidu.mobads.sdk.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import standin.StandIn;

/** The content feed: each page request answers with a page of plain items, or an error. */
public class NativeCPUManager {
    /** Items in one page of the stand-in feed. */
    private static final int PAGE_SIZE = 5;

    private final String appId;
    private final CPUAdListener listener;
    private CPUAdRequest request;
    private int timeoutMillis;

    public NativeCPUManager(android.content.Context context, String appId, CPUAdListener listener) {
        StandIn.track(context);
        this.appId = appId;
        this.listener = listener;
    }

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> items);

        void onAdError(String message, int code);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpCustomEventCallBack(HashMap<String, Object> data, DataPostBackListener postBack);

        void onDisLikeAdClick(int position, String reason);

        void onExitLp();
    }

    /** How the app answers a content page's custom event. */
    public interface DataPostBackListener {
    }

    public void setRequestParameter(CPUAdRequest request) {
        this.request = request;
    }

    public void setRequestTimeoutMillis(int millis) {
        this.timeoutMillis = millis;
    }

    public void loadAd(int page, final int channelId, boolean showAd) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (!StandIn.fills(String.valueOf(channelId))) {
                    listener.onAdError("no content", StandIn.NO_AD);
                    return;
                }
                List<IBasicCPUData> items = new ArrayList<>();
                for (int i = 0; i < PAGE_SIZE; i++) {
                    items.add(new IBasicCPUData() {
                    });
                }
                listener.onAdLoaded(items);
            }
        });
    }
}
