/*
 * Holds the app configuration in memory, restoring it from preferences on first use and refreshing
 * it from the server. fetchConfig sends a request, saves a successful non-empty decoded payload to
 * preferences and replaces cachedConfig with its parse. It then refreshes shortcuts and posts the
 * map key. Readers of cachedConfig see null or defaults until a restore or fetch fills it.
 */
package app.base

import androidx.core.app.proto.GetAppCfg
import androidx.core.app.proto.Response
import androidx.lifecycle.ProcessLifecycleOwner
import app.log.Logger
import app.request.ApiSigner
import app.network.CommonParams
import app.prefs.PrefsManager
import app.provider.AppContextHolder
import app.services.EventBus
import app.services.ServiceLocator
import app.shortcut.ShortcutHelper
import ZenmeTix.StringUtils
import ads.sdk.LogMessages as AdsFormatter
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

object ConfigManager {
    @JvmField
    var cachedConfig: AppConfig? = null

    @JvmStatic
    fun setConfig(appConfig: AppConfig?) {
        cachedConfig = appConfig
    }

    /**
     * Preferences are read only while the cache is null; once set, the same object is returned
     * until setConfig or fetchConfig replace it. If the key is absent the cache stays null and the
     * lookup repeats on the next call, and a stored null value is parsed as an empty string.
     */
    fun loadConfig(): AppConfig? {
        if (cachedConfig == null) {
            // config key
            val settingString = configKey
            if (PrefsManager.getInstance().contains(settingString)) {
                val configJson = PrefsManager.getInstance().getString(settingString, null)
                cachedConfig = parseEnvelope(configJson.orEmpty())
            }
        }
        return cachedConfig
    }

    /**
     * Reads only the in-memory cache and does not trigger a restore from preferences.
     */
    fun getSettings(): RewardSystem {
        return cachedConfig?.appRewardSystem ?: getDefaultSettings()
    }



    @JvmField
    val configKey: String = StringUtils.process(
        "", ""
    )

    fun getDefaultSettings(): RewardSystem {
        return defaultSettingsLazy.value
    }

    /**
     * Built once on first access and reused by every later getDefaultSettings call.
     */
    @JvmField
    val defaultSettingsLazy: Lazy<RewardSystem> =
        lazy {
                RewardSystem(
                    666,
                    666,
                    1332,
                    1332,
                    5000,
                    listOf(5_000, 10_000),
                    100
                )
            }


    fun isShortcutEnabled(): Boolean {
        val config = loadConfig()
        // False when there is no config or no shortcut setting; only an index of 1 enables it.
        return config?.recallShortcutConfig?.index == 1
    }

    fun fetchConfig() {
        val getAppCfgRequest = GetAppCfg.GetAppCfgRequest.newBuilder()
            .setCommon(CommonParams.build())
            .build()
        val lifecycleOwner = ProcessLifecycleOwner.get()
        val viewModel = ScopeHelper.lifecycleScopeOf("","",lifecycleOwner,lifecycleOwner)
        viewModel.launch {
            val createRpcCall = ApiSigner.instance.createRpcCall(
                StringUtils.process(
                    "", ""
                ), getAppCfgRequest
            )
            val responseType = TypeTokens.of(Response.CommonResponse::class.java)
            // Errors from the flow are caught and dropped, so a failed request leaves cachedConfig
            // unchanged.
            FlowUtils.mergeFlows(
                    "", "",
                    responseType,
                    createRpcCall,
                    responseType,)
                .catch { }
                .collect { response ->
                    if (response.code == 200) {
                        // Reached only for response code 200; the payload bytes are parsed as a
                        // GetAppCfgResponse and its content is decoded to text.
                        val content =
                            GetAppCfg.GetAppCfgResponse.parseFrom(response.data.value).content
                        val text = ApiSigner.decodeContent(content)
                        Logger.log(
                            AdsFormatter.format(
                                "",
                                "",
                                StringBuilder(),
                                text
                            )
                        )
                        // Empty decoded text is ignored, leaving the stored and cached config as
                        // they were.
                        if (text.isNotEmpty()) {
                            PrefsManager.getInstance().putString(StringUtils.process("", ""), text)
                            cachedConfig = parseEnvelope(text)

                            // Runs after the cache is replaced, so loadConfig returns the freshly
                            // parsed config here.
                            ShortcutHelper.updateShortcuts(
                                AppContextHolder.getInstance().getContext(),
                                loadConfig()?.recallShortcutConfig
                            )

                            val mapAppId = loadConfig()?.mapAppKey
                            // A missing or empty map key posts nothing; otherwise it is wrapped in
                            // MapAppKey and posted under that class name with 0L as the final
                            // argument.
                            if (!mapAppId.isNullOrEmpty()) {
                                val mapApiKey = MapAppKey(loadConfig()?.mapAppKey!!)
                                ServiceLocator.getService(EventBus::class.java)
                                    .post(MapAppKey::class.java.name, mapApiKey, 0L)
                            }
                        }
                    }
                }
        }
    }
}
