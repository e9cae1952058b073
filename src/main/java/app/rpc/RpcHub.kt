package app.rpc

import app.rpc.call.RpcCall

/** Named backend services; `service(name).call(params)` posts the params as a form. */
object RpcHub {
    @JvmStatic
    fun service(name: String): RpcCall = RpcCall(name)
}
