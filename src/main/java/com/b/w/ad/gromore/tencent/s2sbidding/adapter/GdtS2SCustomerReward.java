/*
 * Adapts a server-to-server bid to the mediation SDK's custom reward video loader. load sends a
 * bid request on a background executor and reports the first bid's price, floored at zero, as a
 * load success. The mediation layer then calls receiveBidResult, which posts a win or loss notice
 * to the bid's nurl or lurl and only after that builds and loads the RewardVideoAD with the
 * response token. showAd runs on the main thread and either shows a loaded video or keeps the
 * Activity so onADLoad can show it. Fields written on worker threads are read on the main thread
 * and by isReadyCondition's executor task.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter;

import text.TextJoiner;

import ZenmeTix.StringUtils;

import logging.Logger;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class GdtS2SCustomerReward extends MediationCustomRewardVideoLoader {

    public static final String TAG = TextJoiner.join("", "", new StringBuilder(), "");

    /**
     * First bid of the first seat in the response, set on the worker thread in load and read by
     * isReadyCondition, receiveBidResult and showAd. It stays null when no usable bid came back.
     */
    public Bid bid;
    public Context context;
    /**
     * Written by startLoad on an executor thread and read on the main thread in showAd, hence
     * volatile; onDestroy clears it.
     */
    public volatile RewardVideoAD rewardVideoAd;
    public String adnSlotId;
    public IMediationAdSlot mediationAdSlot;
    /**
     * Holds the response's token, not the bid's id, and is passed as the last constructor argument
     * of RewardVideoAD.
     */
    public String bidId;

    /**
     * Set true in onADLoad and false in onError; showAd shows at once only when this is true and
     * rewardVideoAd is set.
     */
    public boolean adLoaded;
    /**
     * Activity given to showAd before the video finished loading; onADLoad shows the video into it
     * once loading completes.
     */
    public Activity activity;

    @Override
    public void load(Context context, AdSlot adSlot, final MediationCustomServiceConfig serviceConfig) {

        Logger.getLogger(StringUtils.decode("", "")).info(StringUtils.decode("", "") + this);

        // Kept because startLoad later runs from receiveBidResult, which gets no Context of its
        // own.
        this.context = context;

        // 获取网络 adn 广告位 id
        adnSlotId = serviceConfig.getADNNetworkSlotId();

        mediationAdSlot = adSlot.getMediationAdSlot();

        // The bid request is a blocking network call, so it runs on the S2S executor, and results
        // reach the mediation layer through callLoadSuccess or callLoadFail.
        S2SThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                GDTS2SRequest gdts2SRequest = GDTS2SRequest.INSTANCE;
                BidRequest bidRequest = gdts2SRequest.buildBidRequest(context, adnSlotId);
                BidResponse bidResponse = gdts2SRequest.sendBidRequest(bidRequest);

                // Each check guards the get(0) calls below: a null response, a missing id, no seat
                // or an empty first seat all fall to the failure branch.
                if (bidResponse != null && bidResponse.id != null && !bidResponse.seatBids.isEmpty() && !bidResponse.seatBids.get(0).bids.isEmpty()) {
                    bidId = bidResponse.token;
                    bid = bidResponse.seatBids.get(0).bids.get(0);
                    float realEffectivePrice = bid.price;
                    // Negative prices are floored before reporting, e.g. a bid of -3.5 reports 0
                    // while 12.0 reports 12.0.
                    if (realEffectivePrice < 0) {
                        realEffectivePrice = 0;
                    }
                    callLoadSuccess(realEffectivePrice);
                    Logger.getLogger(StringUtils.decode("", "")).info(StringUtils.decode("", "") + realEffectivePrice
                            + StringUtils.decode("", "") + GdtS2SCustomerReward.this);
                } else {
                    Logger.getLogger(StringUtils.decode("", "")).error(StringUtils.decode("", "") + GdtS2SCustomerReward.this);
                    // Fails with the fixed code 40000, the same code onError uses when the SDK
                    // supplies no AdError.
                    callLoadFail(40000, StringUtils.decode("", ""));
                }
            }
        });
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // Readiness here means a bid was received, not that the video finished loading; the check
        // runs as a task on the S2S executor.
        Future<MediationConstant.AdIsReadyStatus> adReady = S2SThreadUtils.submit(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                if (bid != null) {
                    Logger.getLogger(StringUtils.decode("", "")).info(StringUtils.decode("", "") + GdtS2SCustomerReward.this);
                    return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                }
                Logger.getLogger(StringUtils.decode("", "")).info(StringUtils.decode("", "") + GdtS2SCustomerReward.this);
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        });

        try {
            // Waits at most 500 ms; a timeout, an interruption or an exception from the task lands
            // in the catch and reports not ready.
            MediationConstant.AdIsReadyStatus adIsReadyStatus = adReady.get(500, TimeUnit.MILLISECONDS);
            if (adIsReadyStatus != null) {
                Logger.getLogger(StringUtils.decode("", "")).info(StringUtils.decode("", "") + adIsReadyStatus
                        + StringUtils.decode("", "") + this);
                return adIsReadyStatus;
            }

            Logger.getLogger(StringUtils.decode("", "")).info(StringUtils.decode("", "") + this);
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getLogger(StringUtils.decode("", "")).info(StringUtils.decode("", "") + this);
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    /**
     * Both helpers compare getBiddingType with fixed values, 1 for client and 2 for server, so any
     * other value makes both return false.
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    public boolean isServerBidding() {
        return getBiddingType() == 2;
    }

    @Override
    public void receiveBidResult(boolean win, double winPrice, int loseReason, Map<String, Object> adm) {
        // Both branches send their notice on a worker thread and then call startLoad, so the video
        // loads only after the mediation layer delivers the bid result.
        if (win) {
            Logger.getLogger(StringUtils.decode("", "")).info(StringUtils.decode("", "") + bid.price
                    + StringUtils.decode("", "") + winPrice
                    + StringUtils.decode("", "") + this);
            // 竞胜上报胜方要传入的值
            S2SThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    // The win notice goes to the bid's nurl with result type 1 and the bid's own
                    // price, not winPrice.
                    GDTS2SRequest.INSTANCE.sendCallback(
                            new BidCallbackData(
                                    bid.nurl,
                                    1,
                                    bid.price,
                                    null,
                                    null,
                                    null
                            )
                    );
                    startLoad(context);
                }
            });
        } else {
            Logger.getLogger(StringUtils.decode("", "")).info(StringUtils.decode("", "") + bid.price
                    + StringUtils.decode("", "") + winPrice
                    + StringUtils.decode("", "") + this);
            //竞败上报
            S2SThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    // The loss notice goes to lurl with type 2, the bid price and the extra values
                    // 2 and 1.
                    GDTS2SRequest.INSTANCE.sendCallback(
                            new BidCallbackData(
                                    bid.lurl,
                                    2,
                                    bid.price,
                                    2,
                                    1,
                                    null
                            )
                    );
                    startLoad(context);
                }
            });
        }
    }

    @Override
    public void showAd(final Activity activity) {
        Logger.getLogger(StringUtils.decode("", "")).info(StringUtils.decode("", "") + this);
        // Runs on the main thread; the activity stored here is the one onADLoad reads later.
        S2SThreadUtils.executeOnMain(new Runnable() {
            @Override
            public void run() {
                // When neither branch applies, because no bid arrived, the call ends without
                // showing anything or sending any callback.
                if (rewardVideoAd != null && adLoaded) {
                    Logger.getLogger(StringUtils.decode("", "")).info(StringUtils.decode("", "") + GdtS2SCustomerReward.this);
                    // Sets the bid eCPM from the ad's own getECPM value right before showing, as
                    // onADLoad also does.
                    rewardVideoAd.setBidECPM(rewardVideoAd.getECPM());
                    rewardVideoAd.showAD(activity);
                } else if (bid != null){
                    // 广告尚未加载完成时先记下 activity，加载完成后再展示
                    Logger.getLogger(StringUtils.decode("", "")).info(StringUtils.decode("", "") + GdtS2SCustomerReward.this);
                    GdtS2SCustomerReward.this.activity = activity;
                }
            }
        });
    }

    /**
     * Builds a new RewardVideoAD on each call, replacing any earlier instance, and starts loading
     * it; the listener forwards SDK events to the mediation callbacks.
     */
    public final void startLoad(Context context) {
        RewardVideoADListener rewardVideoADListener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                Logger.getLogger(StringUtils.decode("", "")).info(StringUtils.decode("", "") + GdtS2SCustomerReward.this);
                // Set before the activity check so a later showAd call takes the immediate-show
                // path.
                adLoaded = true;
                if (activity != null) {
                    Logger.getLogger(StringUtils.decode("", "")).info(StringUtils.decode("", "") + GdtS2SCustomerReward.this);
                    rewardVideoAd.setBidECPM(rewardVideoAd.getECPM());
                    rewardVideoAd.showAD(activity);
                }
            }

            @Override
            public void onVideoCached() {
                callAdVideoCache();
            }

            @Override
            public void onADShow() {
                callRewardVideoAdShow();
            }

            // Exposure has no matching mediation callback here; display is reported through
            // onADShow.
            @Override
            public void onADExpose() {

            }

            @Override
            public void onReward(Map<String, Object> map) {
                // Every reward is reported as verified, with amount 0 and no name, and the SDK's
                // map is passed through as custom data.
                callRewardVideoRewardVerify(new MediationRewardItem() {
                    @Override
                    public boolean rewardVerify() {
                        return true;
                    }

                    @Override
                    public float getAmount() {
                        return 0;
                    }

                    @Override
                    public String getRewardName() {
                        return null;
                    }

                    @Override
                    public Map<String, Object> getCustomData() {
                        return map;
                    }
                });
            }

            @Override
            public void onADClick() {
                callRewardVideoAdClick();
            }


            @Override
            public void onVideoComplete() {
                callRewardVideoComplete();
            }

            @Override
            public void onADClose() {
                callRewardVideoAdClosed();
            }

            @Override
            public void onError(AdError adError) {
                // Cleared so showAd does not try to show after a failed load.
                adLoaded = false;
                if (adError != null) {
                    callLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                } else {
                    callLoadFail(40000, StringUtils.decode("", ""));
                }
            }
        };

        //创建激励视频
        boolean isMuted = (mediationAdSlot != null) && mediationAdSlot.isMuted();

        // The slot's muted flag, taken as false when there is no slot, is negated before being
        // passed in, and bidId ties this load to the won bid.
        rewardVideoAd = new RewardVideoAD(context, adnSlotId, rewardVideoADListener, !isMuted, bidId);

        rewardVideoAd.loadAD();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the reference makes showAd's null check skip showing once the loader is
        // destroyed.
        rewardVideoAd = null;
    }

    @Override
    public void onPause() {
        // Pause and resume only hand off to the base class.
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
