/*
 * Turns an RpcCall and a result TypeToken into an RpcFlow through RpcFlowFactory.
 */
package api.request

import app.rpc.call.RpcCall
import app.rpc.flow.RpcFlowFactory
import app.rpc.stream.RpcFlow
import app.rpc.types.TypeToken

object RequestFlows {
    @JvmStatic
    fun <T> requestFlow(call: RpcCall, type: TypeToken<T>): RpcFlow<T> = RpcFlowFactory.createFlow(call, type)
}
