/*
 * Loads a Tencent splash ad for a mediation SDK through a server-to-server bid, then fetches and
 * shows the creative. load runs the bid request on a worker thread and reports the clamped price,
 * and receiveBidResult sends the win or loss callback and then calls fetchAd. onADLoaded, or a
 * later showAd, puts the creative into a container. The callbacks share bid, bidToken, context,
 * slotId, container, splashAd and loadedInTime across worker, main and SDK callback threads.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter;

import ZenmeTix.StringUtils;

import logging.Logger;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * 开屏adn接入代码，通过S2S竞价获取广告
 */
public class GdtS2SCustomerSplash extends MediationCustomSplashLoader {

    public static final String TAG = StringUtils.decrypt("", "");
    //ADN的广告位 id
    public String slotId;
    //竞价返回的token
    public String bidToken;
    //竞价结果
    public Bid bid;
    /**
     * Kept from load so fetchAd can be called later from receiveBidResult, which gets no context
     * of its own.
     */
    public Context context;
    /**
     * Set by showAd when a bid exists but the creative has not loaded yet, so onADLoaded can show
     * into it as soon as it arrives.
     */
    public ViewGroup container;
    /**
     * Written by fetchAd on a worker thread, read by showAd on the main thread, and cleared by
     * onDestroy.
     */
    public volatile SplashAD splashAd;

    //是否是在超时时间内加载到的广告
    public boolean loadedInTime;

    /**
     * Ready here only means a bid was received; the creative may not be fetched yet.
     */
    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // The check runs on the S2SThreadUtils pool and is awaited with a bound below.
        Future<MediationConstant.AdIsReadyStatus> future = S2SThreadUtils.submit(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                if (bid != null) {
                    Logger.getLogger(StringUtils.decrypt("", "")).info(StringUtils.decrypt("", "") + GdtS2SCustomerSplash.this);
                    return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                } else {
                    Logger.getLogger(StringUtils.decrypt("", "")).info(StringUtils.decrypt("", "") + GdtS2SCustomerSplash.this);
                    return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                }
            }
        });
        try {
            // If the pool does not finish the task within 500 ms, get throws TimeoutException and
            // the catch below returns AD_IS_NOT_READY.
            MediationConstant.AdIsReadyStatus result = future.get(500, TimeUnit.MILLISECONDS);
            if (result != null) {
                Logger.getLogger(StringUtils.decrypt("", "")).info(StringUtils.decrypt("", "") + result + StringUtils.decrypt("", "") + this);
                return result;
            } else {
                Logger.getLogger(StringUtils.decrypt("", "")).info(StringUtils.decrypt("", "") + this);
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getLogger(StringUtils.decrypt("", "")).info(StringUtils.decrypt("", "") + this);
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    public boolean isServerBidding() {
        return getBiddingType() == 2;
    }

    @Override
    public void showAd(ViewGroup container) {
        Logger.getLogger(StringUtils.decrypt("", "")).info(StringUtils.decrypt("", "") + this);
        // View work is posted to the main thread; the lambda uses the parameter container, which
        // shadows the field.
        S2SThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                // Shows only after the creative arrived more than 1000 ms before expiry; the float
                // price is cast to int, so 12.9 is sent as an ECPM of 12.
                if (splashAd != null && loadedInTime && container != null) {
                    Logger.getLogger(StringUtils.decrypt("", "")).info(StringUtils.decrypt("", "") + GdtS2SCustomerSplash.this);
                    container.removeAllViews();
                    splashAd.setBidECPM((int) bid.price);
                    splashAd.showAd(container);
                } else if (bid != null) {
                    Logger.getLogger(StringUtils.decrypt("", "")).info(StringUtils.decrypt("", "") + GdtS2SCustomerSplash.this);
                    GdtS2SCustomerSplash.this.container = container;
                }
            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With splashAd null, a later showAd skips the show branch.
        splashAd = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Both outcomes send a callback and then fetch the creative on a worker thread; bid.price is
     * read directly, so a successful load must have set bid first.
     */
    @Override
    public void receiveBidResult(boolean win, double winPrice, int loseReason, @Nullable Map<String, Object> extra) {
        if (win) {
            //返回竞价成功
            Logger.getLogger(StringUtils.decrypt("", "")).info(StringUtils.decrypt("", "") + bid.price + StringUtils.decrypt("", "") + winPrice + StringUtils.decrypt("", "") + this);

            // On a win the notice URL is sent with status 1; fetchAd runs in the same task right
            // after sendCallback.
            S2SThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    //竞价成功上报内容
                    GDTS2SRequest.INSTANCE.sendCallback(new BidCallbackData(bid.nurl, 1, bid.price, null, null, null));
                    fetchAd(context);
                }
            });


        } else {
            Logger.getLogger(StringUtils.decrypt("", "")).info(StringUtils.decrypt("", "") + bid.price + StringUtils.decrypt("", "") + winPrice + StringUtils.decrypt("", "") + this);
            // On a loss the loss URL is sent with status 2 and extra values 2 and 1, and the
            // creative is still fetched.
            S2SThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    //竞价失败上报内容
                    GDTS2SRequest.INSTANCE.sendCallback(new BidCallbackData(bid.lurl, 2, bid.price, 2, 1, null));
                    fetchAd(context);
                }
            });

        }
    }

    /**
     * Stores context and slot id, then sends the bid request off the calling thread.
     */
    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        Logger.getLogger(StringUtils.decrypt("", "")).info(StringUtils.decrypt("", "") + this);
        this.context = context;
        this.slotId = serviceConfig.getADNNetworkSlotId();
        S2SThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GDTS2SRequest instance = GDTS2SRequest.INSTANCE;
                BidResponse bidResponse = instance.sendBidRequest(instance.buildBidRequest(context, slotId));
                // Fails with code 40000 if there is no response, no extra, or the first seat has
                // no bids; seatBids itself is assumed non-null.
                if (bidResponse == null || bidResponse.extra == null ||
                        bidResponse.seatBids.isEmpty() || bidResponse.seatBids.get(0).bids.isEmpty()) {
                    callLoadFail(40000, StringUtils.decrypt("", ""));
                    Logger.getLogger(StringUtils.decrypt("", "")).error(StringUtils.decrypt("", "") + GdtS2SCustomerSplash.this);
                } else {
                    bidToken = bidResponse.token;
                    // Only the first bid of the first seat is used.
                    bid = bidResponse.seatBids.get(0).bids.get(0);
                    // A negative price is reported as 0, for example -3.5 becomes 0; bid.price
                    // keeps the raw value, and showAd later uses it.
                    float price = bid.price < 0 ? 0 : bid.price;
                    callLoadSuccess(price);
                    Logger.getLogger(StringUtils.decrypt("", "")).info(StringUtils.decrypt("", "") + price + StringUtils.decrypt("", "") + GdtS2SCustomerSplash.this);
                }
            }
        });

    }

    /**
     * Only fetches the creative with fetchAdOnly; showing happens later in onADLoaded or showAd,
     * once a container is known.
     */
    public final void fetchAd(Context context) {
        //开屏广告，参数：上下文/广告位id/广告请求监听/超时设定/竞价token
        SplashADListener listener = new SplashADListener() {

            /**
             * 广告加载成功，若已有展示容器则直接展示
             * @param expireTimestamp 广告过期时间
             */
            @Override
            public void onADLoaded(long expireTimestamp) {
                // Time left before expiry on the elapsedRealtime clock; for expiry 50000 and now
                // 48500 it is 1500, which passes, while now 49500 gives 500, which fails.
                final long realTime = expireTimestamp - SystemClock.elapsedRealtime();
                Logger.getLogger(StringUtils.decrypt("", "")).info(StringUtils.decrypt("", "") + expireTimestamp + StringUtils.decrypt("", "") + realTime + StringUtils.decrypt("", "") + GdtS2SCustomerSplash.this);
                //距过期超过1000ms视为有效，若已有容器则自动触发展示
                if (realTime > 1000) {
                    loadedInTime = true;
                    // showAd already supplied a container, so the ad is shown at once without
                    // waiting for another showAd call.
                    if (container != null) {
                        Logger.getLogger(StringUtils.decrypt("", "")).info(StringUtils.decrypt("", "") + expireTimestamp + StringUtils.decrypt("", "") + realTime + StringUtils.decrypt("", "") + GdtS2SCustomerSplash.this);
                        container.removeAllViews();
                        splashAd.setBidECPM((int) bid.price);
                        splashAd.showAd(container);
                    }

                } else {
                    // Too close to expiry, so it counts as a load failure and showAd will not show
                    // it.
                    loadedInTime = false;
                    callLoadFail(40000, StringUtils.decrypt("", ""));
                }
            }

            @Override
            public void onADDismissed() {
                callSplashAdDismiss();
            }

            @Override
            public void onNoAD(AdError adError) {
                // Clearing the flag keeps showAd from showing a failed fetch; the SDK's code and
                // message are passed on when present.
                loadedInTime = false;
                if (adError != null) {
                    callLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                } else {
                    callLoadFail(40000, StringUtils.decrypt("", ""));
                }

            }

            @Override
            public void onADPresent() {
            }

            @Override
            public void onADClicked() {
                callSplashAdClicked();
            }

            @Override
            public void onADTick(long l) {

            }

            // The mediation layer treats exposure, not onADPresent, as the show event.
            @Override
            public void onADExposure() {
                callSplashAdShow();
            }
        };
        // Replaces any earlier splashAd; 3000 is the fetch timeout and bidToken ties this fetch to
        // the won bid.
        splashAd = new SplashAD(context, slotId, listener, 3000, bidToken);
        splashAd.fetchAdOnly();
    }
}
