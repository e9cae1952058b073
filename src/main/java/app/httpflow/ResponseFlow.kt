/*
 * Extension that builds a typed response flow from an RPC call via RpcFlowFactory.
 */
package app.httpflow

import app.rpc.call.RpcCall
import app.rpc.flow.RpcFlowFactory
import app.rpc.stream.RpcFlow
import app.rpc.types.TypeToken

fun <T> RpcCall.toResponseFlow(responseType: TypeToken<T>): RpcFlow<T> = RpcFlowFactory.createFlow(this, responseType)
