/*
 * Robolectric tests for the ad layer: AdLoader's slot requests, fallback across platforms, AdCache
 * expiry, ParallelLoadCallback, showing ads, reporting and activity tracking. Before each test,
 * MMKV storage is installed. The SDK is initialised with a config whose activity getter returns
 * the test activity and whose track listener records every report call. Adapters are registered
 * for network ids 2, 3, 5, 1002 and 1001, and a strategy gives slot 2000 a fallback of platform 5,
 * then platform 3. Most requests pass a width no other test uses, because the cache keys ads by
 * size; this keeps one test's cached ad from answering another.
 */
package app.ads

import adbase.AbstractFlyweightAd
import adbase.AdAdapter
import adbase.AdEventListener
import adbase.AdInfo
import adbase.AdLoadListener
import adbase.FailedAdAdapter
import adbase.RewardAwareAd
import adbase.RewardVerifyCallback
import adsdk.AdSdk
import ads.AdCache
import ads.AdTrackData
import app.ad.platform.AdPlatformRegistry
import ads.sdk.ActivityProvider
import ads.sdk.AppEnv
import ads.sdk.ClusterConfig
import ads.sdk.SdkFacade
import ads.sdk.TrackListener
import app.ads.kuaishou.InterstitialAdWrapper
import app.ads.kuaishou.SplashAdWrapper
import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import api.errors.ApiError
import com.tencent.mmkv.MMKV
import network1001.Network1001Adapter
import network1002.Network1002Adapter
import network2.Network2Adapter
import network3.Network3Adapter
import network5.Network5Adapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandIn
import storage.KeyValueStore
import storage.MmkvStorage
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.GlobalScope

@RunWith(RobolectricTestRunner::class)
class AdLoaderTest {

    private lateinit var activity: Activity
    /**
     * Holds AppEnv.config as it was before this test replaced it; fillAgain puts it back.
     */
    private var firstStart: ClusterConfig? = null
    /**
     * Holds the name of each TrackListener method called and its arguments, in call order. prices
     * reads index 7 of these argument arrays.
     */
    private val reports = mutableListOf<Pair<String, Array<Any?>>>()

    @Before
    fun startTheAdLayerAsTheAppDoes() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath)
        KeyValueStore.setStorage(MmkvStorage(MMKV.mmkvWithID("", MMKV.MULTI_PROCESS_MODE)))
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The activity getter always returns this test's activity, so ads that show over the
        // current activity use it.
        val config = ClusterConfig.ClusterConfigBuilder().setActivityGetter(object : ActivityProvider {
            override fun getCurrentActivity(): Activity = activity
        }).setTrackListener(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TrackListener::class.java)) { _, method, args ->
            reports += method.name to args
            // The recorder answers every report call with null.
            null
        } as TrackListener).build()
        AdSdk.init(app, config)
        // the ad layer starts once a run: this test's activity and reporter stand in for those of the first start
        firstStart = AppEnv.config
        AppEnv.config = config
        // Each adapter is registered under its network id. These ids match the types used in the
        // strategy JSON below.
        AdSdk.registerAdapter(2, Network2Adapter())
        AdSdk.registerAdapter(3, Network3Adapter())
        AdSdk.registerAdapter(5, Network5Adapter())
        AdSdk.registerAdapter(1002, Network1002Adapter())
        AdSdk.registerAdapter(1001, Network1001Adapter())
        // Slot 2000 has only a fallback list, tried in order: placement 2000005 on platform 5,
        // then 2000-3 on platform 3. platformNames maps each platform id to the name the SDK uses.
        SdkFacade.setStrategy(
            """{"platforms": [5, 3, 1002], "platformNames": {"5": "100005", "3": "baidu", "1002": "topon"},
               "slots": [{"slotId": 2000, "fallback": {"items": [{"type": 5, "adId": "2000005", "requestId": "100"},
                 {"type": 3, "adId": "2000-3", "requestId": "100"}]}}]}""",
        )
    }

    @After
    fun fillAgain() {
        // A placement added to NO_FILL stops returning ads, so clearing it lets the next test
        // start with every placement filling.
        StandIn.NO_FILL.clear()
        AppEnv.config = firstStart
    }

    /**
     * Records how a request ended: ad is set on success, failed on failure, and neither if the
     * wait times out.
     */
    private class Answer : AdFallOutCallback {
        var ad: AdAdapter? = null
        var failed = false
        override fun onLoaded(adFlyweight: AdAdapter) {
            ad = adFlyweight
        }

        override fun onAdFailed() {
            failed = true
        }
    }

    /**
     * Requests slot 2000 at the given width and waits until an answer arrives or 5 seconds pass.
     * After a timeout, ad is null and failed is false.
     */
    private fun request(width: Int): Answer {
        val answer = Answer()
        AdLoader.getInstance().requestAd(2000, adWidth = width, callback = answer)
        idleUntil { answer.ad != null || answer.failed }
        return answer
    }

    /**
     * Each round advances the main looper by 50 ms of simulated time, then sleeps 5 ms of real
     * time for background loads. The deadline is 5 seconds of real time.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    @Test
    fun aSlotRequestReachesThePlatformsAndAnswersWithTheFirstOfTheDearest() {
        // The first fallback item answers, so the ad comes from platform 5 with placement 2000005.
        val ad = request(1).ad as AbstractFlyweightAd
        assertEquals(5, ad.adInfo.platformConfig?.platformId)
        assertEquals("2000005", ad.adInfo.placementId)
        // State 2 is the value a freshly loaded ad has. The cache test expects the same state for
        // the reloaded ad.
        assertEquals(2, ad.state)
        assertEquals(StandIn.ECPM * 100, ad.price)
    }

    @Test
    fun aRewardVideoHandsItsRewardToTheCaller() {
        // The ad is cast to RewardAwareAd so a reward check callback can be attached before
        // showing.
        val ad = request(2).ad
        var verified = false
        val events = mutableListOf<String>()
        (ad as RewardAwareAd).setRewardVerifyCallback(object : RewardVerifyCallback {
            override fun onVerified() {
                verified = true
            }
        })
        // The listener records the show, any failure, and the close report with its slot and
        // platform.
        ad.show(activity, FrameLayout(activity), object : AdEventListener {
            override fun onShow() {
                events += "show"
            }

            override fun onFail(adError: ApiError) {
                events += "fail"
            }

            override fun reportAdEvent(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long,
                                       adActivityTime: Long, requestId: String) {
                events += "close $slotId $platformId"
            }
        })
        // Advances 3 seconds of simulated time so the scheduled show, reward and close all run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(verified)
        // Exactly one show and then one close for slot 2000 on platform 5 are recorded, and onFail
        // is never called.
        assertEquals(listOf("show", "close 2000 5"), events)
    }

    @Test
    fun aPlatformWithoutAdFallsBackToTheNextAndNoneLeftFails() {
        // With platform 5's placement unfilled, the request falls through to the next fallback
        // item on platform 3.
        StandIn.NO_FILL.add("2000005")
        val ad = request(3).ad as AbstractFlyweightAd
        assertEquals(3, ad.adInfo.platformConfig?.platformId)

        // With both fallback items unfilled, nothing remains to try, so the request ends in
        // failure rather than timing out.
        StandIn.NO_FILL.add("2000-3")
        val none = request(4)
        assertTrue(none.failed)
    }

    @Test
    fun theCacheKeepsAnAdByPlacementAndSizeUntilItExpires() {
        val ad = request(6).ad as AbstractFlyweightAd
        // The ad is cached under its placement and width 6 only. The same placement at width 7 is
        // not loaded.
        assertTrue(AdCache.instance.isLoaded("2000005", 6, 0))
        assertFalse(AdCache.instance.isLoaded("2000005", 7, 0))

        // Describes the same slot, platform 5, placement and request id as the cached ad, so the
        // cache can answer the request from memory.
        val source = AdTrackData(2000, AdPlatformRegistry.getPlatform(5), "2000005", "100")
        val answers = mutableListOf<AdAdapter?>()
        val collect = object : AdLoadListener {
            override fun onLoaded(adFlyweight: AdAdapter?) {
                answers += adFlyweight
            }
        }
        // Answers at once from the cache. single() also shows that exactly one answer was given.
        AdCache.instance.requestAd(source, collect, 6, 0)
        assertSame(ad, answers.single())

        // Advancing the simulated clock by AD_TTL_MS makes the cached ad expire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdCache.AD_TTL_MS))
        AdCache.instance.requestAd(source, collect, 6, 0)
        shadowOf(Looper.getMainLooper()).idle()
        // The expired ad moves to state 6. The next request loads a new ad, in state 2, instead of
        // handing back the old one.
        assertEquals(6, ad.state)
        assertNotSame(ad, answers[1])
        assertEquals(2, (answers[1] as AbstractFlyweightAd).state)
    }

    @Test
    fun parallelLoadsAnswerTheFirstAdOnceAndFailOnlyWhenAllFailed() {
        val answers = mutableListOf<AdAdapter?>()
        val ad = request(5).ad
        val collect = object : AdLoadListener {
            override fun onLoaded(adFlyweight: AdAdapter?) {
                answers += adFlyweight
            }
        }
        // Expects three answers. The first failure stays silent, the first ad is passed on, and
        // the repeated ad is ignored, so the listener sees that ad exactly once.
        val parallel = ParallelLoadCallback(collect, 3)
        parallel.onLoaded(FailedAdAdapter(ApiError(1, "")))
        parallel.onLoaded(ad)
        parallel.onLoaded(ad)
        assertEquals(listOf(ad), answers)

        // Expects two answers. After one failure nothing is passed on; after the second the
        // listener gets a single failure.
        val failing = ParallelLoadCallback(collect, 2)
        failing.onLoaded(FailedAdAdapter(ApiError(1, "")))
        assertEquals(1, answers.size)
        // A null answer counts as a failed load, so all loads have now failed.
        failing.onLoaded(null)
        // The combined failure is reported as a FailedAdAdapter carrying error code -8001.
        assertEquals(-8001, (answers[1] as FailedAdAdapter).adError.errorCode)
        assertNotNull(answers[1])
    }

    @Test
    fun theShowFormShowsTheSlotsAdOverTheCurrentActivityAndPaysOutOnceOnTheReward() {
        var paid = 0
        // Calling with only a callback both requests and shows the ad; paid counts how many times
        // the callback runs.
        AdLoader.getInstance().requestAd(2000, callback = { paid++ })
        idleUntil { paid > 0 }
        // Waits a further 3 seconds of simulated time to show the callback runs once, not again on
        // close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(1, paid)
    }

    @Test
    fun aSizedRequestShowsItsAdOverTheActivityOnlyIfItsCallerStillWantsIt() {
        // Slot 1040 has a single platform 3 item, so this test does not depend on slot 2000's
        // setup.
        SdkFacade.setStrategy(
            """{"platforms": [3], "platformNames": {"3": "baidu"},
               "slots": [{"slotId": 1040, "fallback": {"items": [{"type": 3, "adId": "1040-3", "requestId": "400"}]}}]}""",
        )
        val content = AppEnv.shared.currentActivity!!.findViewById<ViewGroup>(android.R.id.content)
        val before = content.childCount
        var asked = false
        // The callback returns false. The test checks that it was asked and that the content view
        // gained no child, so the ad was not shown.
        AdLoader.getInstance().requestAd(1040, 320, 0, { asked = true; false }, GlobalScope)
        idleUntil { asked }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before, content.childCount)

        // Returning true lets the ad show, and it is added as exactly one new child of the current
        // activity's content.
        AdLoader.getInstance().requestAd(1040, 320, 0, { true }, GlobalScope)
        idleUntil { content.childCount > before }
        assertEquals(before + 1, content.childCount)
    }

    @Test
    fun aShownAdTellsItsListenerEachEventUnderTheNameTheListenerWrites() {
        val ad = request(9).ad!!
        val events = mutableListOf<String>()
        // show2 reports through the listener methods onAdShowed, onReward and adClose. Their
        // recorded order must be show, then reward, then close.
        ad.show2(activity, FrameLayout(activity), object : AdEventListener {
            override fun onAdShowed() {
                events += "show"
            }

            override fun onReward() {
                events += "reward"
            }

            override fun adClose() {
                events += "close"
            }
        })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(listOf("show", "reward", "close"), events)
    }

    @Test
    fun aScreenAnsweredOnAdLoadedShowsTheAdAndHearsItClose() {
        var closed = false
        // loadAd delivers the ad to onAdLoaded, which shows it right away. The lambda passed to
        // show runs on close, which ends the wait.
        AdLoader.getInstance().loadAd(2000, 10, listener = object : AdRequestListener {
            override fun onAdLoaded(adFlyweight: AdAdapter) = adFlyweight.show(activity, FrameLayout(activity)) {
                closed = true
            }

            override fun onAdFailed() {}
        })
        idleUntil { closed }
        assertTrue(closed)
    }

    @Test
    fun aPreloadKeepsTheSlotsAdReadyForItsNextRequest() {
        // Before the preload nothing is ready for slot 2000 at width 11. showAd at that width then
        // leaves an ad ready, as the following checks show.
        assertFalse(AdLoader.getInstance().canShowAd(2000, 11))
        AdLoader.getInstance().showAd(2000, 11)
        idleUntil { AdLoader.getInstance().canShowAd(2000, 11) }
        assertTrue(AdLoader.getInstance().canShowAd(2000, 11))

        // This strategy gives slot 2000 a bidding waterfall on platform 3 and a fallback on
        // platform 5. The preload at width 16 must still leave an ad ready.
        SdkFacade.setStrategy(
            """{"platforms": [5, 3], "platformNames": {"5": "100005", "3": "baidu"}, "slots": [{"slotId": 2000,
               "bidding": {"waterfall": [{"type": 3, "adId": "2000-3", "requestId": "100"}]},
               "fallback": {"items": [{"type": 5, "adId": "2000005", "requestId": "100"}]}}]}""",
        )
        AdLoader.getInstance().showAd(2000, 16)
        idleUntil { AdLoader.getInstance().canShowAd(2000, 16) }
        assertTrue(AdLoader.getInstance().canShowAd(2000, 16))
        // The ready ad at width 16 reports StandIn.ECPM times 100 from findAdTypeSized.
        assertEquals(StandIn.ECPM * 100, AdLoader.getInstance().findAdTypeSized(2000, 16))
    }

    /**
     * Gives slot 2000 a single fallback item on one platform, with code as the request id.
     */
    private fun strategy(platform: Int, name: String, adId: String, code: Int) = SdkFacade.setStrategy(
        """{"platforms": [$platform], "platformNames": {"$platform": "$name"}, "slots": [{"slotId": 2000,
           "fallback": {"items": [{"type": $platform, "adId": "$adId", "requestId": "$code"}]}}]}""",
    )

    /**
     * Returns the argument at index 7 of every recorded call to the named report method, in call
     * order.
     */
    private fun prices(report: String) = reports.filter { it.first == report }.map { it.second[7] }

    @Test
    fun aBaiduInterstitialReportsItsClickAtThePriceOfItsExposure() {
        strategy(3, "baidu", "2000-3", 600)
        val ad = request(12).ad!!
        // Shown with no listener; the ad is then opened in a dialog.
        ad.show2(activity, FrameLayout(activity), null)
        shadowOf(Looper.getMainLooper()).idle()
        // Clicks the first child of the latest dialog's content, which is where the interstitial
        // is drawn.
        ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0).performClick()
        // The click produces exactly one end report priced at StandIn.ECPM times 100. The bidding
        // reports carry the same list of prices.
        assertEquals(listOf(StandIn.ECPM * 100), prices("onAdEndReport"))
        assertEquals(prices("onAdEndReport"), prices("onAdBiddingReport"))
    }

    @Test
    fun aClickOfAnExtendedPlatformsAdWithoutAdIdIsReported() {
        // Loads straight from the 1002 adapter, bypassing the strategy, with an AdInfo whose third
        // argument is null. The test name calls this an ad without an ad id.
        val ad = Network1002Adapter().loadInterstitial(AdInfo(2000, AdPlatformRegistry.getPlatform(1002), null, 600, null))
        (ad as AbstractFlyweightAd).reportClick()
        // Exactly one bidding report is recorded, and its argument at index 4 is empty rather than
        // null.
        assertEquals("", reports.single { it.first == "onAdBiddingReport" }.second[4])
    }

    @Test
    fun kuaishouAdsOfEachFormatLoadTheirOwnKindAndTellTheirClose() {
        // Placement 2000051 on platform 5 loads an InterstitialAdWrapper; the next strategy's
        // placement 2000052 loads a SplashAdWrapper.
        strategy(5, "100005", "2000051", 600)
        assertEquals(InterstitialAdWrapper::class.java, request(13).ad?.javaClass)

        strategy(5, "100005", "2000052", 500)
        val splash = request(14).ad!!
        assertEquals(SplashAdWrapper::class.java, splash.javaClass)
        // The container passed to show2 is set as the activity's content before the splash is
        // shown in it. Its close must reach adClose within 3 seconds of simulated time.
        var closed = false
        // a splash shows in the screen's layout
        splash.show2(activity, FrameLayout(activity).also { activity.setContentView(it) }, object : AdEventListener {
            override fun adClose() {
                closed = true
            }
        })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(closed)
    }

    @Test
    fun theShowFormPaysOutWhenNoActivityIsLeftToShowTheAdOver() {
        // This config has an activity getter that returns null and no track listener. fillAgain
        // restores the original config afterwards.
        AppEnv.config = ClusterConfig.ClusterConfigBuilder().setActivityGetter(object : ActivityProvider {
            override fun getCurrentActivity(): Activity? = null
        }).build()
        var paid = 0
        AdLoader.getInstance().requestAd(2000, callback = { paid++ })
        idleUntil { paid > 0 }
        // With no activity to show over, the callback still runs, exactly once.
        assertEquals(1, paid)
    }

    @Test
    fun anAdsActivityTrackerKeepsTheVisibleActivityWhenAnEarlierOneIsDestroyed() {
        // The ad's reporter is registered for activity lifecycle callbacks, so it follows the
        // activities built next.
        val tracker = (request(15).ad as AbstractFlyweightAd).reporter
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(tracker)
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        val second = Robolectric.buildActivity(Activity::class.java).setup()
        // Destroying the earlier activity after the second one resumed must not clear or replace
        // the tracked activity.
        first.pause().stop().destroy()
        assertSame(second.get(), tracker.currentActivity)
    }

    @Test
    fun anAdsActivityTrackerCountsTheTimeInFrontOnceWhileTwoActivitiesOverlap() {
        val tracker = (request(17).ad as AbstractFlyweightAd).reporter
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(tracker)
        // in front 1 s in all: the first activity alone for 0.2 s, both for 0.6 s, the second alone for 0.2 s
        val begin = System.currentTimeMillis()
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        Thread.sleep(200)
        val second = Robolectric.buildActivity(Activity::class.java).setup()
        Thread.sleep(600)
        first.pause().stop()
        Thread.sleep(200)
        second.pause().stop()
        // Sleep uses real time, so the counted time lies between the 1000 ms slept in total and
        // the wall time since begin. Counting the 0.6 s overlap twice would give about 1600 ms,
        // above that upper bound.
        assertTrue(tracker.getForegroundMs() in 1000L..System.currentTimeMillis() - begin)
    }
}
