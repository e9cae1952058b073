/*
 * Loads Tencent GDT native ads for the ByteDance mediation bridge and returns them as
 * MediationCustomNativeAd wrappers. load does its work inside a runnable given to
 * S2SThreadUtils.execute. It then takes one of two paths, chosen by the base class flags
 * isNativeAd and isExpressRender: the unified path (NativeUnifiedAD, wrapped in GdtS2SNativeAd) or
 * the express-render path (NativeExpressAD, wrapped in GdtS2SNativeExpressAd). The value of
 * getBiddingType decides whether the getAdm string goes into the SDK constructor (value 2) and
 * whether each ad's ECPM becomes its bidding price (value 1). Results and failures are reported
 * through callLoadSuccess and callLoadFail.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter;

import text.StringAssembler;

import ZenmeTix.StringUtils;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GdtS2SCustomerNative extends MediationCustomNativeLoader {
    public static final String logTag = StringAssembler.build("", "", new StringBuilder(), "");

    /**
     * Width comes from the slot's accepted image width when it is positive, otherwise
     * MATCH_PARENT, and height is always WRAP_CONTENT. For example, width 320 gives ADSize(320,
     * WRAP_CONTENT), and width 0 gives ADSize(MATCH_PARENT, WRAP_CONTENT). Only the express-render
     * constructors in load use it.
     */
    public final ADSize getAdSize(AdSlot slot) {
        ADSize adSize = new ADSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (slot.getImgAcceptedWidth() > 0) {
            adSize = new ADSize(slot.getImgAcceptedWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return adSize;
    }

    /**
     * Client and server bidding check for different values (1 and 2), so at most one of them is
     * true. Any other bidding type makes both false: no bidding price is set and the SDK objects
     * are built without adm.
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    public boolean isServerBidding() {
        return getBiddingType() == 2;
    }

    @Override
    public void load(final Context context, final AdSlot slot, final MediationCustomServiceConfig config) {
        // All SDK setup and the load request run inside this runnable. If neither isNativeAd nor
        // isExpressRender is true, it returns without loading anything or calling any callback.
        S2SThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                if (isNativeAd()) {
                    NativeADUnifiedListener nativeADUnifiedListener = new NativeADUnifiedListener() {
                        @Override
                        public void onADLoaded(List<NativeUnifiedADData> list) {
                            // Each returned item is wrapped and collected, and callLoadSuccess is
                            // called once for the whole batch, even when the list is empty.
                            List<MediationCustomNativeAd> ads = new ArrayList<>();
                            for (NativeUnifiedADData unifiedADData : list) {
                                GdtS2SNativeAd adapterNativeAd = new GdtS2SNativeAd(context, unifiedADData, slot);
                                //增加扩展信息
                                Map<String, Object> mediaExtraInfo = new HashMap<>();
                                // Every wrapped ad gets the same three fixed key/value pairs, and
                                // the express path builds a map of the same shape.
                                mediaExtraInfo.put(StringUtils.process("", ""), StringUtils.process("", ""));
                                mediaExtraInfo.put(StringUtils.process("", ""), StringUtils.process("", ""));
                                mediaExtraInfo.put(StringUtils.process("", ""), StringUtils.process("", ""));
                                adapterNativeAd.setMediaExtraInfo(mediaExtraInfo);
                                if (isClientBidding()) {
                                    //客户端竞价，返回 ecpm 作为竞价价格，负值按 0 处理
                                    double maxPCpm = unifiedADData.getECPM();
                                    // For example, an ECPM of -1 is reported as 0, while 150
                                    // passes through unchanged.
                                    if (maxPCpm < 0) {
                                        maxPCpm = 0;
                                    }
                                    adapterNativeAd.setBiddingPrice(maxPCpm);
                                }
                                ads.add(adapterNativeAd);
                            }
                            callLoadSuccess(ads);
                        }

                        @Override
                        public void onNoAD(AdError adError) {
                            // When an error object is present, its code and message go to
                            // callLoadFail unchanged.
                            if (adError != null) {
                                callLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                            } else {
                                //没有错误信息时按填充失败上报
                                callLoadFail(40000, StringUtils.process("", ""));
                            }
                        }
                    };

                    NativeUnifiedAD mAdManager;
                    // Server bidding passes the adm string from getAdm to the constructor; every
                    // other bidding type uses the constructor that takes only the slot id.
                    if (isServerBidding()) {
                        mAdManager = new NativeUnifiedAD(context, config.getADNNetworkSlotId(), nativeADUnifiedListener, getAdm());
                    } else {
                        mAdManager = new NativeUnifiedAD(context, config.getADNNetworkSlotId(), nativeADUnifiedListener);
                    }
                    //仅在有效时设置最大、最小视频时长
                    int maxVideoDuration = GdtS2SUtils.getMaxVideoDuration(slot);
                    int minVideoDuration = GdtS2SUtils.getMinVideoDuration(slot);
                    if (maxVideoDuration > 0) {
                        mAdManager.setMaxVideoDuration(maxVideoDuration);
                    }
                    if (minVideoDuration > 0) {
                        mAdManager.setMinVideoDuration(minVideoDuration);
                    }

                    // Asks for one ad, though onADLoaded handles a list of any length.
                    mAdManager.loadData(1);

                } else if (isExpressRender()) {
                    NativeExpressAD.NativeExpressADListener nativeExpressADListener = new NativeExpressAD.NativeExpressADListener() {
                        // Links each SDK view to its wrapper so the per-view callbacks below can
                        // reach it. It is filled in onADLoaded and belongs to this listener, and a
                        // new listener is created on each load call.
                        Map<NativeExpressADView, GdtS2SNativeExpressAd> expressAdMap = new HashMap<NativeExpressADView, GdtS2SNativeExpressAd>();

                        @Override
                        public void onADClicked(NativeExpressADView adView) {
                            // Views that are not in the map, such as ones already closed, are
                            // ignored here and in the other per-view callbacks.
                            GdtS2SNativeExpressAd adapterNativeExpressAd = expressAdMap.get(adView);
                            if (adapterNativeExpressAd != null) {
                                adapterNativeExpressAd.callAdClick();
                            }
                        }

                        @Override
                        public void onADClosed(NativeExpressADView adView) {
                            // On close the wrapper is destroyed and its entry removed, so later
                            // callbacks for that view find nothing and do nothing.
                            GdtS2SNativeExpressAd adapterNativeExpressAd = expressAdMap.get(adView);
                            if (adapterNativeExpressAd != null) {
                                adapterNativeExpressAd.onDestroy();
                            }
                            expressAdMap.remove(adView);
                        }

                        @Override
                        public void onADExposure(NativeExpressADView adView) {
                            GdtS2SNativeExpressAd adapterNativeExpressAd = expressAdMap.get(adView);
                            if (adapterNativeExpressAd != null) {
                                adapterNativeExpressAd.callAdShow();
                            }
                        }

                        @Override
                        public void onADLeftApplication(NativeExpressADView adView) {

                        }

                        @Override
                        public void onADLoaded(List<NativeExpressADView> list) {
                            List<MediationCustomNativeAd> ads = new ArrayList<>();
                            for (NativeExpressADView ad : list) {
                                // Unlike the unified path, this wrapper is built from the view and
                                // slot only, without the context.
                                GdtS2SNativeExpressAd adapterNativeExpressAd = new GdtS2SNativeExpressAd(ad, slot);
                                //增加扩展信息
                                Map<String, Object> mediaExtraInfo = new HashMap<>();
                                mediaExtraInfo.put(StringUtils.process("", ""), StringUtils.process("", ""));
                                mediaExtraInfo.put(StringUtils.process("", ""), StringUtils.process("", ""));
                                mediaExtraInfo.put(StringUtils.process("", ""), StringUtils.process("", ""));
                                adapterNativeExpressAd.setMediaExtraInfo(mediaExtraInfo);

                                if (isClientBidding()) {
                                    //客户端竞价，返回 ecpm 作为竞价价格，负值按 0 处理
                                    double maxPCpm = ad.getECPM();
                                    if (maxPCpm < 0) {
                                        maxPCpm = 0;
                                    }
                                    adapterNativeExpressAd.setBiddingPrice(maxPCpm);
                                }
                                // The view is registered before callLoadSuccess, so click,
                                // exposure and render callbacks for it can find its wrapper.
                                expressAdMap.put(ad, adapterNativeExpressAd);
                                ads.add(adapterNativeExpressAd);
                            }
                            callLoadSuccess(ads);
                        }

                        @Override
                        public void onNoAD(AdError adError) {
                            if (adError != null) {
                                callLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                            } else {
                                //没有错误信息时按填充失败上报
                                callLoadFail(40000, StringUtils.process("", ""));
                            }
                        }

                        @Override
                        public void onRenderFail(NativeExpressADView adView) {
                            // A render failure is forwarded only for views still in the map,
                            // together with the failing view and a fixed code and message.
                            GdtS2SNativeExpressAd adapterNativeExpressAd = expressAdMap.get(adView);
                            if (adapterNativeExpressAd != null) {
                                //模板渲染失败
                                adapterNativeExpressAd.callRenderFail(adView, 99999, StringUtils.process("", ""));
                            }
                        }

                        @Override
                        public void onRenderSuccess(NativeExpressADView adView) {
                            GdtS2SNativeExpressAd adapterNativeExpressAd = expressAdMap.get(adView);
                            if (adapterNativeExpressAd != null) {
                                // The values -1 and -2 equal ViewGroup.LayoutParams.MATCH_PARENT
                                // and WRAP_CONTENT, the same constants getAdSize uses.
                                adapterNativeExpressAd.callRenderSuccess(-1, -2);
                            }
                        }
                    };

                    NativeExpressAD mADManager;
                    if (isServerBidding()) {
                        // Same server-bidding split as on the unified path, with getAdSize
                        // supplying the template size from the slot.
                        mADManager = new NativeExpressAD(context, getAdSize(slot), config.getADNNetworkSlotId(), nativeExpressADListener, getAdm());
                    } else {
                        mADManager = new NativeExpressAD(context, getAdSize(slot), config.getADNNetworkSlotId(), nativeExpressADListener);
                    }

                    // Requests a single express ad; every view returned is still wrapped and
                    // registered in onADLoaded.
                    mADManager.loadAD(1);
                }
            }
        });
    }

    @Override
    public void receiveBidResult(boolean isWin, double winnerPrice, int lossReason, Map<String, Object> adnInfoMap) {
        // Only forwards the bid outcome to the base class; nothing is sent to the GDT objects from
        // here.
        super.receiveBidResult(isWin, winnerPrice, lossReason, adnInfoMap);
    }
}
