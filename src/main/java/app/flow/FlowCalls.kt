/*
 * FlowCalls.combineFlows gives the RPC call and its response type to RpcFlowFactory and returns
 * the typed flow it creates.
 */
package app.flow

import app.rpc.call.RpcCall
import app.rpc.flow.RpcFlowFactory
import app.rpc.stream.RpcFlow
import app.rpc.types.TypeToken

object FlowCalls {
    @JvmStatic
    fun <T> combineFlows(message: String, messageKey: String, type: TypeToken<T>, call: RpcCall, responseType: TypeToken<T>): RpcFlow<T> =
        RpcFlowFactory.createFlow(call, responseType)
}
