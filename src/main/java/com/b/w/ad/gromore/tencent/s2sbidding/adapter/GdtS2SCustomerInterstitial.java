/*
 * Carries a server-to-server bid for an interstitial through the mediation loader. load() fetches
 * a bid on a background thread and reports its price. receiveBidResult() sends the win or loss
 * callback and then builds and loads the UnifiedInterstitialAD with the bid token. showAd() either
 * shows that ad at once or keeps the activity until onADReceive shows it. The fields are written
 * and read on background, UI and SDK callback threads, and only unifiedAd is volatile;
 * receiveBidResult relies on load having set bid, activity and placementId first.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter;

import ZenmeTix.StringUtils;

import logging.Logger;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/** 服务器到服务器竞价 - 自定义插屏适配器 */
public class GdtS2SCustomerInterstitial extends MediationCustomInterstitialLoader {
    private static final String TAG = GdtS2SCustomerInterstitial.class.getSimpleName();

    /**
     * Created in loadAd on a background thread, read on the UI thread in showAd and in
     * onADReceive, and set to null by onDestroy; each loadAd call replaces the previous instance.
     */
    private volatile UnifiedInterstitialAD unifiedAd;
    private String placementId;
    private String bidToken;
    /**
     * activity is the load context and is the one used to construct the ad; showActivity is set
     * only when showAd runs before the ad has arrived, and onADReceive shows on it.
     */
    private Activity activity, showActivity;
    /**
     * The first bid of the first seat bid. Non-null means the bid stage succeeded, and
     * isReadyCondition treats that alone as ready.
     */
    private Bid bid;
    /**
     * Set true by onADReceive and false by onNoAD; showAd shows immediately only when this is true
     * and unifiedAd exists.
     */
    private boolean adReceived;

    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    public boolean isServerBidding() {
        return getBiddingType() == 2;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // The check runs through S2SThreadUtils, and the caller waits for it for at most 500 ms
        // below.
        Future future =
                S2SThreadUtils.submit(
                        new Callable<MediationConstant.AdIsReadyStatus>() {
                            @Override
                            public MediationConstant.AdIsReadyStatus call() throws Exception {
                                // Readiness depends only on bid, not on unifiedAd or adReceived.
                                // AD_IS_READY can therefore be returned before the creative has
                                // loaded, and showAd covers that case by deferring the show.
                                if (bid != null) {
                                    Logger.getLogger(
                                            StringUtils.decrypt("", ""))
                                            .d(StringUtils.decrypt("", "") + GdtS2SCustomerInterstitial.this);
                                    return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                                }
                                Logger.getLogger(
                                        StringUtils.decrypt("", ""))
                                        .d(StringUtils.decrypt("", "") + GdtS2SCustomerInterstitial.this);
                                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                            }
                        });

        // If the 500 ms wait ends by timeout, interruption or an exception inside call(), the
        // catch block answers AD_IS_NOT_READY instead of blocking further.
        try {
            MediationConstant.AdIsReadyStatus status =
                    (MediationConstant.AdIsReadyStatus) future.get(500, TimeUnit.MILLISECONDS);
            // A null result also falls back to AD_IS_NOT_READY, so this method never returns null.
            if (status != null) {
                Logger.getLogger(
                        StringUtils.decrypt("", ""))
                        .d(StringUtils.decrypt("", "") + status + StringUtils.decrypt("", "") + this);
                return status;
            }
            Logger.getLogger(
                    StringUtils.decrypt("", ""))
                    .d(StringUtils.decrypt("", "") + this);
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getLogger(
                    StringUtils.decrypt("", ""))
                    .d(StringUtils.decrypt("", "") + this);
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    @Override
    public void load(
            final Context context,
            AdSlot adSlot,
            final MediationCustomServiceConfig serviceConfig) {
        Logger.getLogger(
                StringUtils.decrypt("", ""))
                .d(StringUtils.decrypt("", "") + this);
        // sendBidRequest returns its response directly, so the request is sent and awaited inside
        // this runnable rather than on the caller's thread.
        S2SThreadUtils.runInBackground(
                new Runnable() {
                    @Override
                    public void run() {
                        // An Activity is required because loadAd later passes it to the
                        // UnifiedInterstitialAD constructor; any other context fails the load with
                        // code 40000.
                        if (context instanceof Activity) {
                            // ad slot id。
                            activity = (Activity) context;
                            placementId = serviceConfig.getADNNetworkSlotId();
                            //执行真正的请求
                            BidResponse bidResponse =
                                    GDTS2SRequest.INSTANCE
                                            .sendBidRequest(
                                                    GDTS2SRequest.INSTANCE
                                                            .buildBidRequest(context, placementId));
                            // A usable response needs a non-null extra and at least one bid in the
                            // first seat bid. seatBids and bids themselves are called without null
                            // checks.
                            if (bidResponse != null
                                    && bidResponse.extra != null
                                    && !bidResponse.seatBids.isEmpty()
                                    && !bidResponse.seatBids.get(0).bids.isEmpty()) {
                                // bidToken is kept for loadAd, which hands it to the ad
                                // constructor so the creative matches this bid.
                                bidToken = bidResponse.token;
                                bid = bidResponse.seatBids.get(0).bids.get(0);
                                // Negative prices are clamped before being reported as the load
                                // price: -1.5 becomes 0, and 2.3 stays 2.3.
                                float price = bid.price < 0 ? 0 : bid.price;
                                callLoadSuccess(price);
                                Logger.getLogger(
                                        StringUtils.decrypt("", ""))
                                        .d(StringUtils.decrypt("", "") + price + StringUtils.decrypt("", "") + GdtS2SCustomerInterstitial.this);
                            } else {
                                // A null, incomplete or empty response is reported as a load
                                // failure with code 40000.
                                callLoadFail(40000, StringUtils.decrypt("", ""));
                                Logger.getLogger(
                                        StringUtils.decrypt("", ""))
                                        .e(StringUtils.decrypt("", "") + GdtS2SCustomerInterstitial.this);
                            }
                        } else {
                            Logger.getLogger(
                                    StringUtils.decrypt("", ""))
                                    .e(StringUtils.decrypt("", "") + GdtS2SCustomerInterstitial.this);
                            callLoadFail(40000, StringUtils.decrypt("", ""));
                        }
                    }
                });
    }

    @Override
    public void showAd(final Activity activity) {
        // Both branches touch the ad and its show state, so the decision is posted to the UI
        // thread.
        S2SThreadUtils.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        // When the creative already arrived, the ad's own eCPM is set as its bid
                        // eCPM and it is shown on the given activity.
                        if (unifiedAd != null && adReceived) {
                            Logger.getLogger(
                                    StringUtils.decrypt("", ""))
                                    .d(StringUtils.decrypt("", "") + GdtS2SCustomerInterstitial.this);
                            unifiedAd.setBidECPM(unifiedAd.getECPM());
                            unifiedAd.show(activity);
                        } else if (bid != null) {
                            showActivity = activity;
                            Logger.getLogger(
                                    StringUtils.decrypt("", ""))
                                    .d(StringUtils.decrypt("", "") + GdtS2SCustomerInterstitial.this);
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying on a background thread and clearing the field makes a later showAd skip the
        // immediate-show branch.
        S2SThreadUtils.runInBackground(
                new Runnable() {
                    @Override
                    public void run() {
                        if (unifiedAd != null) {
                            unifiedAd.destroy();
                            unifiedAd = null;
                        }
                    }
                });
    }

    @Override
    public void receiveBidResult(
            boolean win,
            double winPrice,
            int loseReason,
            Map<String, Object> adapterExtraData) {
        // Either outcome sends one callback and then calls loadAd. A win uses bid.nurl with 1 and
        // the bid price, and a loss uses bid.lurl with 2, the price, 2 and 1.
        if (win) {
            Logger.getLogger(
                    StringUtils.decrypt("", ""))
                    .d(StringUtils.decrypt("", "") +
                            bid.price
                            + StringUtils.decrypt("", "")
                            +
                            winPrice
                            + StringUtils.decrypt("", "")
                            +
                            this);
            // The callback is sent before loadAd on the same background thread, so the notice goes
            // out before the creative request starts.
            S2SThreadUtils.runInBackground(
                    new Runnable() {
                        @Override
                        public void run() {
                            GDTS2SRequest.INSTANCE
                                    .sendCallback(
                                            new BidCallbackData(
                                                    bid.nurl,
                                                    1,
                                                    bid.price,
                                                    null,
                                                    null,
                                                    null));
                            loadAd(activity);
                        }
                    });

        } else {
            Logger.getLogger(
                    StringUtils.decrypt("", ""))
                    .d(StringUtils.decrypt("", "") +
                            bid.price
                            + StringUtils.decrypt("", "")
                            +
                            winPrice
                            + StringUtils.decrypt("", "")
                            +
                            this);
            // On a loss the extra codes 2 and 1 are passed in place of the nulls used on a win;
            // the remaining field stays null.
            S2SThreadUtils.runInBackground(
                    new Runnable() {
                        @Override
                        public void run() {
                            GDTS2SRequest.INSTANCE
                                    .sendCallback(
                                            new BidCallbackData(
                                                    bid.lurl,
                                                    2,
                                                    bid.price,
                                                    2,
                                                    1,
                                                    null));

                            // The creative is loaded on the loss path too, exactly as after a win.
                            loadAd(activity);
                        }
                    });
        }
    }

    /**
     * Builds a fresh listener and ad each time, using the placementId and bidToken stored by load
     * and the activity passed in.
     */
    private void loadAd(final Activity activity) {
        UnifiedInterstitialADListener listener =
                new UnifiedInterstitialADListener() {
                    @Override
                    public void onADReceive() {
                        Logger.getLogger(
                                StringUtils.decrypt("", ""))
                                .d(StringUtils.decrypt("", "") + GdtS2SCustomerInterstitial.this);
                        // The flag is set before the pending check, so a showAd call arriving
                        // later takes the immediate-show branch.
                        adReceived = true;

                        // A show that was requested earlier is completed here with the stored
                        // activity, after applying the ad's own eCPM as its bid eCPM.
                        if (showActivity != null) {
                            Logger.getLogger(
                                    StringUtils.decrypt("", ""))
                                    .d(StringUtils.decrypt("", "") + GdtS2SCustomerInterstitial.this);
                            unifiedAd.setBidECPM(unifiedAd.getECPM());
                            unifiedAd.show(showActivity);
                        }
                    }

                    @Override
                    public void onNoAD(final com.qq.e.comm.util.AdError adError) {
                        // The SDK's error code and message are forwarded, or code 40000 is used
                        // when the error object is null.
                        adReceived = false;
                        if (adError != null) {
                            callLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                        } else {
                            callLoadFail(40000, StringUtils.decrypt("", ""));
                        }
                    }

                    // onVideoCached, onRenderSuccess and onRenderFail report nothing to the
                    // mediation layer.
                    @Override
                    public void onVideoCached() {
                    }

                    @Override
                    public void onADExposure() {
                        // Exposure, opening, click, leaving the application and closing each map
                        // to one mediation callback.
                        callInterstitialShow();
                    }

                    @Override
                    public void onADOpened() {
                        callInterstitialAdOpened();
                    }

                    @Override
                    public void onADClicked() {
                        callInterstitialAdClick();
                    }

                    @Override
                    public void onADLeftApplication() {
                        callInterstitialAdLeftApplication();
                    }

                    @Override
                    public void onADClosed() {
                        callInterstitialClosed();
                    }

                    @Override
                    public void onRenderSuccess() {
                    }

                    @Override
                    public void onRenderFail() {
                    }
                };

        // The last constructor argument is the bid token from the bid response, which ties this
        // load to the bid that was won or lost.
        unifiedAd = new UnifiedInterstitialAD(activity, placementId, listener, null, bidToken);
        unifiedAd.loadAD();
    }
}
