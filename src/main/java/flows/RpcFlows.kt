/*
 * Builds typed RPC flows through RpcFlowFactory and makes type tokens from reified types.
 */
package flows

import app.rpc.call.RpcCall
import app.rpc.flow.RpcFlowFactory
import app.rpc.stream.RpcFlow
import app.rpc.types.TypeToken

/**
 * Reified, so the class is read at the call site and no Class argument is needed.
 */
inline fun <reified T> typeTokenOf(): TypeToken<T> = TypeToken(T::class.java)

fun <T> mergeFlows(type: TypeToken<T>, call: RpcCall, responseType: TypeToken<T>): RpcFlow<T> =
    RpcFlowFactory.createFlow(call, responseType)
