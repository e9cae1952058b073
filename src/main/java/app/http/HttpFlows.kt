/*
 * HttpFlows.post turns a prepared RPC call into a flow of the given response type through
 * RpcFlowFactory.
 */
package app.http

import app.rpc.call.RpcCall
import app.rpc.flow.RpcFlowFactory
import app.rpc.stream.RpcFlow
import app.rpc.types.TypeToken

object HttpFlows {
    @JvmStatic
    fun <T> post(message: String, messageKey: String, type: TypeToken<T>, call: RpcCall, responseType: TypeToken<T>): RpcFlow<T> =
        RpcFlowFactory.createFlow(call, responseType)
}
