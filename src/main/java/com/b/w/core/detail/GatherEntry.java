/*
 * Maps ad objects from several ad SDKs to gatherer classes that pull out a detail map or a request
 * id for that ad. Four static tables, filled once when the class loads, pair an ad class with a
 * gatherer class. gather and getRequestId look up the first table key that the ad is an instance
 * of, make a new gatherer and return its result, trying the direct tables before the wrapper ones.
 * getRealAdFromTopon reaches inside a TopOn ATAdInfo by reflection to get the ad object it wraps.
 * The remaining static methods pass settings through to shared holders.
 */
package com.b.w.core.detail;

import baidu.ChatRpClickListener;
import baidu.FullScreenVideoGather;
import baidu.AdManager;
import baidu.SplashAdGather;
import baidu.RewardReqIdGather;

import kuaishou.AdTaskRecord;
import kuaishou.KsSplashGather;
import kuaishou.KsInterstitialGather;
import kuaishou.KsFullScreenGather;
import kuaishou.BaseKSReqIdGather;

import pangle.TTBiddingGather;
import pangle.TTReqIdGather;
import pangle.ResponseData;
import pangle.GatherInitializer;
import pangle.GmGatherSwitch;
import pangle.PanglePluginConfig;
import pangle.YlhBiddingNameHolder;

import tencent.RewardDialogFactory;
import tencent.SplashADGather;
import tencent.EyeAdGather;
import tencent.InterstitialGather;
import tencent.LiteReqIdGather;

import topon.AdLoadCallback;
import topon.ChatRpData;
import topon.AdSourceMapper;
import topon.ATRewardVideoGather;
import topon.ATAdInfoGather;
import topon.ATInterstitialGather;
import topon.ATRewardVideoReqIdGather;
import topon.ATAdInfoReqIdGather;

import ZenmeTix.StringUtils;

import common.ReflectHelper;
import common.IReqIdGather;
import common.BiddingIds;

import config.AppHolder;
import config.SwitchHolder;

import custom.CustomAdGather;
import custom.CustomAdExtraGather;

import android.app.Application;
import android.content.Context;
import android.util.Pair;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.IATBaseAdAdapter;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.network.gdt.GDTATSplashEyeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.splashad.api.ATSplashAd;
import com.b.w.ad.pangle.gather.ICheckPanglePluginVersionExistingSwitch;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.bytedance.sdk.openadsdk.TTClientBidding;
import com.kwad.components.ad.reward.KsRewardVideoAdControl;
import com.kwad.sdk.api.BaseKSAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keep stops code shrinking from removing or renaming this class, so callers that find it by name
 * still work.
 */
@Keep
public class GatherEntry {

    /**
     * Key is an ad class, value is a gatherer class that must implement IAdsDetailGather and have
     * a no-arg constructor, because gather creates it with newInstance.
     */
    private static HashMap<Class, Class> gatherMap = new HashMap<Class, Class>();
    /**
     * Holds TopOn wrapper types and is checked only after no key in gatherMap matches the ad.
     */
    private static HashMap<Class, Class> wrapperGatherMap = new HashMap<Class, Class>();

    /**
     * Values must implement IReqIdGather; getRequestId checks this table before wrapperReqidMap.
     */
    private static HashMap<Class, Class> reqidMap = new HashMap<Class, Class>();
    private static HashMap<Class, Class> wrapperReqidMap = new HashMap<Class, Class>();

    /*
     * 广告类 -> 采集类 映射表
     * */
    static {
        //优量汇
        initMapbyClass(gatherMap, RewardVideoAD.class, RewardDialogFactory.class);
        //快手api
        initMapbyClass(gatherMap, KsRewardVideoAd.class, AdTaskRecord.class);
        //快手api
        initMapbyClass(gatherMap, KsRewardVideoAdControl.class, AdTaskRecord.class);
        //百度激励视频
        initMapbyClass(gatherMap, RewardVideoAd.class, AdManager.class);
        //优量汇-开屏
        initMapbyClass(gatherMap, SplashAD.class, SplashADGather.class);
        //优量汇-开屏-眼睛
        initMapbyClass(gatherMap, GDTATSplashEyeAd.class, EyeAdGather.class);
        //快手api-开屏
        initMapbyClass(gatherMap, KsSplashScreenAd.class, KsSplashGather.class);
        //百度-开屏
        initMapbyClass(gatherMap, SplashAd.class, SplashAdGather.class);
        //百度-全屏视频
        initMapbyClass(gatherMap, FullScreenVideoAd.class, FullScreenVideoGather.class);
        //百度-插屏
        initMapbyClass(gatherMap, ExpressInterstitialAd.class, ChatRpClickListener.class);
        //快手-插屏
        initMapbyClass(gatherMap, KsInterstitialAd.class, KsInterstitialGather.class);
        //快手-全屏
        initMapbyClass(gatherMap, KsFullScreenVideoAd.class, KsFullScreenGather.class);
        //优量汇-插屏
        initMapbyClass(gatherMap, UnifiedInterstitialAD.class, InterstitialGather.class);
        //TT-bidding
        initMapbyClass(gatherMap, TTClientBidding.class, TTBiddingGather.class);

        //topon
        initMapbyClass(wrapperGatherMap, ATRewardVideoAd.class, ATRewardVideoGather.class);
        // ATAdInfo is registered here as well as in wrapperReqidMap, so the same object can give
        // both a detail map and a request id.
        initMapbyClass(wrapperGatherMap, ATAdInfo.class, ATAdInfoGather.class);
        //topon-开屏
        initMapbyClass(wrapperGatherMap, ATSplashAd.class, AdLoadCallback.class);
        //topon-插屏
        initMapbyClass(wrapperGatherMap, ATInterstitial.class, ATInterstitialGather.class);

        //请求id采集
        //tt-bidding
        initMapbyClass(reqidMap, TTClientBidding.class, TTReqIdGather.class);
        //百度-激励
        initMapbyClass(reqidMap, RewardVideoAd.class, RewardReqIdGather.class);
        //优量汇
        initMapbyClass(reqidMap, LiteAbstractAD.class, LiteReqIdGather.class);
        //快手-baseAd
        initMapbyClass(reqidMap, BaseKSAd.class, BaseKSReqIdGather.class);


        //topon
        initMapbyClass(wrapperReqidMap, ATRewardVideoAd.class, ATRewardVideoReqIdGather.class);
        initMapbyClass(wrapperReqidMap, ATAdInfo.class, ATAdInfoReqIdGather.class);
        //按类名查找，找到时才注册
        Class customAdClass = ReflectHelper.findClass(StringUtils.process("", ""));
        // The class is looked up by name at runtime and registered only when it loads, so a
        // missing optional SDK leaves the tables unchanged instead of failing class loading.
        if (customAdClass != null) {
            initMapbyClass(gatherMap, customAdClass, CustomAdGather.class);
        }

        Class customAdExtraClass = ReflectHelper.findClass(StringUtils.process("", ""));
        if (customAdExtraClass != null) {
            initMapbyClass(gatherMap, customAdExtraClass, CustomAdExtraGather.class);
        }
    }

    private static void report(Map map) {

    }

    /**
     * Returns null for a null ad, for an ad that matches no key, and when creating or running the
     * gatherer throws. Any exception is caught and ends the method with null.
     */
    public static Map gather(Object ad) {
        if (ad == null) {
            return null;
        }
        // Runs on every call, so each gather first copies the current SwitchHolder.enabled value
        // back through init before any lookup.
        init(AppHolder.getApplication(), SwitchHolder.enabled);
        try {
            // The map is matched with isInstance, so a subclass or an implementing class also
            // matches. When an ad fits several keys, HashMap iteration order decides which
            // gatherer runs.
            for (Iterator iter = gatherMap.keySet().iterator(); iter.hasNext(); ) {
                Class clazz = (Class) iter.next();
                if (clazz.isInstance(ad)) {
                    // A new gatherer is created for each call, so gatherers keep no state between
                    // ads. If the value class does not implement IAdsDetailGather, the
                    // ClassCastException is caught and null is returned.
                    Map map = ((IAdsDetailGather) gatherMap.get(clazz).newInstance()).gather(ad);
                    report(map);
                    return map;
                }
            }

            // Results from the wrapper table are returned without passing through report.
            for (Iterator iter = wrapperGatherMap.keySet().iterator(); iter.hasNext(); ) {
                Class clazz = (Class) iter.next();
                if (clazz.isInstance(ad)) {
                    return ((IAdsDetailGather) wrapperGatherMap.get(clazz).newInstance()).gather(ad);
                }
            }
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * 从topon广告信息中取出实际的广告对象
     */
    public static Pair<Integer, Object> getRealAdFromTopon(ATAdInfo atAdInfo) {
        Pair<Integer, Object> result;
        // atAdInfo must be non-null, because its methods are called with no check. The firm id
        // picks the candidate classes and is returned as the first element of the pair.
        int firmId = atAdInfo.getNetworkFirmId();
        ReflectHelper mgr = ReflectHelper.of(atAdInfo)
                .withTag(StringUtils.process("", ""));

        //映射表
        HashMap<Integer, List<Class>> mapper = AdSourceMapper.forType(atAdInfo.getAdSourceAdType());
        if (mapper.get(firmId) != null) {
            for (Iterator<Class> iterator = mapper.get(firmId).iterator(); iterator.hasNext(); ) {
                Class clazz = iterator.next();
                ReflectHelper mt = mgr.findAdapter(clazz);
                // When the direct lookup finds no ad object, a second path is tried: the helper is
                // re-tagged, goes through the IATBaseAdAdapter, and then searches for the class
                // again.
                if (mt == null || mt.adObject == null) {
                    mt = mgr
                            .withTag(StringUtils.process("", ""))
                            .findAdapter(IATBaseAdAdapter.class)
                            .findAdapter(clazz);
                }
                if (mt != null && mt.adObject != null) {
                    result = Pair.create(firmId, mt.adObject);
                    return result;
                }
            }
        } else if (ChatRpData.networkMap != null && ChatRpData.networkMap.containsKey(firmId)) {
            for (Iterator<Class> iterator = ChatRpData.classes.iterator(); iterator.hasNext(); ) {
                Class clazz = iterator.next();
                ReflectHelper mt = mgr.findAdapter(clazz);
                if (mt != null && mt.adObject != null) {
                    result = Pair.create(firmId, mt.adObject);
                    return result;
                }
            }
        }

        // Returns null when no candidate class produces an ad object, or when the firm id is known
        // to neither source.
        return null;
    }

    /**
     * 获取请求id
     * @param adObject 广告对象
     * @return  请求id
     **/
    public static String getRequestId(Object adObject) {
        if (adObject == null) {
            return null;
        }
        // The same init call as in gather, so the switch is refreshed here too before the lookup.
        init(AppHolder.getApplication(), SwitchHolder.enabled);

        try {
            for (Iterator iter = reqidMap.keySet().iterator(); iter.hasNext(); ) {
                Class clazz = (Class) iter.next();
                if (clazz.isInstance(adObject)) {
                    // The value class is cast to Class<IReqIdGather> and created with newInstance.
                    // A failing constructor or a wrong type is caught below, and the method
                    // returns null.
                    IReqIdGather gather = ((Class<IReqIdGather>) reqidMap.get(clazz)).newInstance();
                    return gather.gather(adObject);
                }
            }
            for (Iterator iter = wrapperReqidMap.keySet().iterator(); iter.hasNext(); ) {
                Class clazz = (Class) iter.next();
                if (clazz.isInstance(adObject)) {
                    IReqIdGather gather = ((Class<IReqIdGather>) wrapperReqidMap.get(clazz)).newInstance();
                    return gather.gather(adObject);
                }
            }
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * 采集tt竞价对象的信息
     *
     * @param bidding tt竞价对象
     * @return map
     */
    public static Map gatherTTValue(TTClientBidding bidding) {
        // The detail map for a TTClientBidding object is built entirely by ResponseData.parse.
        return ResponseData.parse(bidding);
    }

    /**
     * Resolves both classes by name with Class.forName. If either name fails to load, nothing is
     * added and the error is swallowed.
     */
    public static void initMap(HashMap map, String className, String value) {
        try {
            map.put(Class.forName(className), Class.forName(value));
        } catch (Exception e) {
        }
    }

    /**
     * Puts the pair into the map. A later call with the same key replaces the earlier gatherer.
     */
    public static void initMapbyClass(HashMap map, Class key, Class value) {
        try {
            map.put(key, value);
        } catch (Exception e) {
        }

    }

    /**
     * 是否支持GM采集
     *
     * @return true 支持，false 不支持
     */
    public static boolean isSupportGMGather() {
        // Support depends only on GmGatherSwitch.isEnabled().
        return GmGatherSwitch.isEnabled();
    }

    /**
     * 设置穿山甲插件版本检测开关
     *
     * @param iPangleSwitch 设置开关
     */
    public static void setCheckPanglePluginVersionExistingSwitch(@NonNull ICheckPanglePluginVersionExistingSwitch iPangleSwitch) {
        // The switch is stored on the PanglePluginConfig singleton, so it applies to every later
        // Pangle gathering.
        PanglePluginConfig.INSTANCE.setSwitch(iPangleSwitch);
    }

    /**
     * 设置优量汇竞价类型的渠道id
     *
     * @param networkId 网络id
     */
    public static void setYlhBiddingNetworkId(String networkId) {
        BiddingIds.setNetworkId(networkId);
    }

    /**
     * 设置优量汇竞价类型的流量方名字
     *
     * @param name 广告平台名称
     */
    public static void setYlhBiddingNetworkName(String name) {
        // Stored in a static field, so the last name set applies to all later readers.
        YlhBiddingNameHolder.name = name;
    }

    /**
     * Sets the shared switch before initializing GatherInitializer, so the initializer already
     * sees the new value. gather and getRequestId call this on every lookup with AppHolder's
     * application.
     */
    public static void init(Context context, boolean enabled) {
        SwitchHolder.enabled = enabled;
        GatherInitializer.getInstance().initWith(context);
    }
}
