package rpc

import anno.UrlSettings

/** The client of the signed-POST backend: its paths are under [UrlSettings.pureBaseUrl]. */
object RpcClient {
    @JvmStatic
    val instance: RpcClient get() = this

    fun call(path: String): RpcCall = RpcCall(path, UrlSettings::pureBaseUrl)
}
