package app.http

import app.rpc.call.RpcCall

object HttpClient {
    /** A POST of a JSON object whose fields are added one by one with `add(key, value)`. */
    @JvmStatic
    fun postJson(path: String): RpcCall = RpcCall(path).jsonBody()
}
