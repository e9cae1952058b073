/*
 * parserOf wraps a class in a TypeToken. mergeFlows hands the call and responseType to
 * RpcFlowFactory and returns the typed flow it builds.
 */
package app.ext

import app.rpc.call.RpcCall
import app.rpc.flow.RpcFlowFactory
import app.rpc.stream.RpcFlow
import app.rpc.types.TypeToken

fun <T> parserOf(type: Class<T>): TypeToken<T> = TypeToken(type)

fun <T> mergeFlows(message: String, messageKey: String, type: TypeToken<T>, call: RpcCall, responseType: TypeToken<T>): RpcFlow<T> =
    RpcFlowFactory.createFlow(call, responseType)
