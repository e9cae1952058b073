/*
 * Sets up the application's shared services, but only when running in the main process.
 * initApplication installs the ad log config and the context holder. attachApplication resolves
 * the channel, then opens MMKV-backed storage, then configures lifecycle tracking, the core SDK,
 * the ad SDK with its network adapters, crash reporting and channel-specific ad settings. The
 * channel must be initialized first, because most later steps compare against or pass
 * ChannelManager.getChannel(). Core SDK readiness arrives later through a callback, which flips
 * the shared initialized flag and starts the launch tasks.
 */
package app

import adlog.AdLogConfigHolder
import adsdk.AdSdk
import adsdk.AdSdkConfig
import adsettings.AdSettings
import android.app.Application
import android.content.Context
import android.os.Build
import androidx.lifecycle.ApplicationLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import appstatus.AppStatusNotifier
import app.asset.readAssetBytes
import baseui.ActivityTracker
import baseui.AppDelegate
import app.base.ResourceStrings
import app.channel.ChannelManager
import com.anythink.core.api.ATSDK
import com.b.w.core.detail.GatherEntry
import com.b.w.mobile.ui.core.R
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import common.DateUtils
import common.UserIdentity
import coresdk.CoreSdk
import coresdk.CoreSdkCallback
import coresdk.CoreSdkConfig
import decoder.ExtraDecoder
import devicetag.DeviceTag
import folders.StorageFolders
import imaging.ImagePipeline
import imaging.PipelineComponents
import initializer.AppInitializer
import kotlinx.coroutines.flow.MutableStateFlow
import launch.LaunchTasks
import logging.LogConfig
import network1001.Network1001Adapter
import network1002.Network1002Adapter
import network2.Network2Adapter
import network3.Network3Adapter
import network5.Network5Adapter
import org.json.JSONObject
import storage.KeyValueStore
import storage.MmkvStorage
import util.AppContextHolder
import app.util2.AppUtils
import java.util.Locale

class Strings : AppDelegate {
  /**
   * Exposed to Java as a plain public field rather than through a getter; passed to
   * ChannelManager.init and compared against the resolved channel below.
   */
  @JvmField
  val channel: String = StringDecoder.decode("", "")

  override fun initApplication(application: Application) {
    if (AppUtils.isMainProcess(application)) {
      AdLogConfigHolder.install(AdLogConfigHolder.Config().apply {
        debug = false
      })
      AppContextHolder.init(application)
    }
  }

  /**
   * Builds the image pipeline with animation disabled and an ExtraDecoder factory registered as
   * its only added component.
   */
  override fun createImagePipeline(context: Context): ImagePipeline {
    val builder = ImagePipeline.Builder(context).allowAnimation(false)
    val componentsBuilder = PipelineComponents.Builder()
    componentsBuilder.add(ExtraDecoder.Factory())
    builder.components = componentsBuilder.build()
    return builder.build()
  }

  override fun attachApplication(application: Application) {
    if (AppUtils.isMainProcess(application)) {

      ChannelManager.init(application, channel)

      // MMKV.initialize must run before mmkvWithID, and KeyValueStore needs its storage set before
      // anything reads from it.
      MMKV.initialize(application, application.filesDir.absolutePath + StringDecoder.decode("", ""))
      // Multi-process mode lets other processes of the app open the same store.
      val mmkv: MMKV = MMKV.mmkvWithID(StringDecoder.decode("", ""), MMKV.MULTI_PROCESS_MODE)
      KeyValueStore.setStorage(MmkvStorage(mmkv))

      AppInitializer.init(application)

      LogConfig.configure(false, false, -1)

      application.registerActivityLifecycleCallbacks(ActivityTracker.getInstance())
      ProcessLifecycleOwner.get().lifecycle.addObserver(ApplicationLifecycleObserver.SINGLETON)

      StorageFolders.prepare()

      DeviceTag.update(StringDecoder.decode("", "") + Build.MANUFACTURER)

      CoreSdk.getInstance().prepare()
      // Captures the day before the asynchronous SDK init, so onReady can detect a day rollover
      // during start-up.
      val startTmunixtime = DateUtils.currentDay()

      val coreConfigBuilder = CoreSdkConfig.Builder().name(StringDecoder.decode("", ""))
      coreConfigBuilder.debug = false
      // True when the resolved channel equals this class's channel field or any of five other
      // channel values.
      coreConfigBuilder.specialChannel = channel == ChannelManager.getChannel() ||
        StringDecoder.decode("", "") == ChannelManager.getChannel() ||
        StringDecoder.decode("", "") == ChannelManager.getChannel() ||
        StringDecoder.decode("", "") == ChannelManager.getChannel() ||
        StringDecoder.decode("", "") == ChannelManager.getChannel() ||
        StringDecoder.decode("", "") == ChannelManager.getChannel()
      val coreConfig = coreConfigBuilder.appKey(ResourceStrings.getString(R.string.core_sdk_app_key))
        .channel(ChannelManager.getChannel())
      // True only when the resolved channel differs from all four compared values, including this
      // class's channel field.
      coreConfig.regularChannel = StringDecoder.decode("", "") != ChannelManager.getChannel() &&
        channel != ChannelManager.getChannel() &&
        StringDecoder.decode("", "") != ChannelManager.getChannel() &&
        StringDecoder.decode("", "") != ChannelManager.getChannel()

      // onReady may fire well after attachApplication returns. It reads UserIdentity only after a
      // getUserIdentity() call, and gives crash reporting the same device id as both device id and
      // user id.
      CoreSdk.init(application, CoreSdkConfig(coreConfig), CoreSdkListener(), object : CoreSdkCallback {
        override fun onReady() {
          CoreSdk.getInstance().prepare()
          // The day value changed since start-up
          if (startTmunixtime != DateUtils.currentDay()) {
            KeyValueStore.getStorage().refresh()
          }
          // Collectors of the companion flow see start-up completion here, before the launch tasks
          // run.
          initialized.value = true
          LaunchTasks.run(application)
          CoreSdk.getInstance().getUserIdentity()
          CrashReport.setDeviceId(application, UserIdentity.getDeviceId())
          CoreSdk.getInstance().getUserIdentity()
          CrashReport.setUserId(application, UserIdentity.getDeviceId())
        }
      })

      val adConfigBuilder = AdSdkConfig.Builder()
      val adAppKey = application.getString(neo.android.ctscroge.tjb.R.string.ad_sdk_app_key)
      val adConfig = adConfigBuilder.appKey(adAppKey).channel(ChannelManager.getChannel())
      adConfig.debug = false
      val adConfigWithCallback = adConfig.callback(AdCallback())
      adConfigWithCallback.handler = AdHandler()
      val adConfigComplete = adConfigWithCallback.tracker(AdTracker())
        .reporter(AdReporter()).provider(AdProvider())
      // A null context, a missing asset or malformed JSON all land in the catch, leaving
      // extraConfig at its builder value.
      try {
        val context = AppContextHolder.context!!
        val bytes = context.readAssetBytes(StringDecoder.decode("", ""))
        adConfigComplete.extraConfig = JSONObject(String(bytes, Charsets.UTF_8))
      } catch (e: Exception) {
      }

      AdSdk.init(application, AdSdkConfig(adConfigComplete))
      // Adapters are registered only after AdSdk.init, each under its numeric key.
      AdSdk.registerAdapter(2, Network2Adapter())
      AdSdk.registerAdapter(3, Network3Adapter())
      AdSdk.registerAdapter(5, Network5Adapter())
      AdSdk.registerAdapter(1002, Network1002Adapter())
      AdSdk.registerAdapter(1001, Network1001Adapter())

      // On this channel crash reporting waits for the user's consent
      val crashReportAllowed = if (StringDecoder.decode("", "") == ChannelManager.getChannel()) {
        // Consent is read only after getUserIdentity(); without consent, CrashReport is never
        // initialized in this process.
        CoreSdk.getInstance().getUserIdentity()
        UserIdentity.hasConsent()
      } else {
        true
      }
      if (crashReportAllowed) {
        val strategy = CrashReport.UserStrategy(application)
        // The model name is lowercased with the default locale before being reported.
        strategy.deviceModel = Build.MODEL.lowercase(Locale.getDefault())
        strategy.appChannel = ChannelManager.getChannel()
        strategy.appVersion = StringDecoder.decode("", "")
        strategy.appPackageName = StringDecoder.decode("", "")
        CrashReport.setIsDevelopmentDevice(application, false)
        CrashReport.initCrashReport(
          application,
          ResourceStrings.getString(R.string.bugly_app_id),
          false,
          strategy
        )
      }

      if (StringDecoder.decode("", "") == ChannelManager.getChannel()) {
        // On one channel, three network firm ids are excluded from the ATSDK.
        ATSDK.setForbidNetworkFirmIdList(
          listOf(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
          )
        )
      }

      AppStatusNotifier.getInstance().addListener(AppStatusListener())

      AdSettings.networkName = StringDecoder.decode("", "")

      GatherEntry.setYlhBiddingNetworkName(StringDecoder.decode("", ""))
    }
  }

  companion object {
    /**
     * Starts false and is set true only in the core SDK's onReady; no code here resets it.
     */
    var initialized: MutableStateFlow<Boolean> = MutableStateFlow(false)
  }
}
