package api.client

import app.rpc.call.RpcCall

/** Named backend endpoints: [handlerFor] reads one (GET), [service] is posted with its params (withParams). */
object ApiClient {
    @JvmStatic
    fun handlerFor(name: String): RpcCall = RpcCall(name)

    @JvmStatic
    fun service(name: String): RpcCall = RpcCall(name)
}
