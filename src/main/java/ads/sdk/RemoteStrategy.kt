package ads.sdk

import app.asset.readAssetString

/**
 * The strategy that ships with the app ([json]: the one given, else the asset [ASSET]); it serves until the backend's
 * strategy has been fetched and saved.
 */
class RemoteStrategy(private val given: String? = null) {
    val json: String?
        get() = given ?: AppEnv.appContext?.let { runCatching { it.readAssetString(ASSET) }.getOrNull() }

    companion object {
        const val ASSET = "remote_strategy.json"
    }
}
