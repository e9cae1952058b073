/*
 * Turns a backend call into a cold flow that reads the call's response as the given type. It does
 * this by passing both the call and the type to RpcFlowFactory.createFlow.
 */
package app.store.reader

import app.rpc.call.RpcCall
import app.rpc.flow.RpcFlowFactory
import app.rpc.stream.RpcFlow
import app.rpc.types.TypeToken

object FlowReader {
    @JvmStatic
    fun <T> read(store: RpcCall, type: TypeToken<T>): RpcFlow<T> = RpcFlowFactory.createFlow(store, type)
}
