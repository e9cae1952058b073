package app.store

import app.rpc.call.RpcCall

object Stores {
    /** The backend resource [name], read (GET) each time its flow is collected: see FlowReader. */
    @JvmStatic
    fun appReactive(name: String): RpcCall = RpcCall(name)
}
