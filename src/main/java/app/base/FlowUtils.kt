/*
 * Turns an RPC call into a typed RpcFlow through RpcFlowFactory. mergeFlows holds the only
 * implementation, and toFlow, requestFlow and asFlow pass their arguments to it unchanged, so all
 * four return the same kind of flow.
 */
package app.base

import app.rpc.call.RpcCall
import app.rpc.flow.RpcFlowFactory
import app.rpc.stream.RpcFlow
import app.rpc.types.TypeToken

object FlowUtils {


    @JvmStatic
    fun <T : Any> mergeFlows(
        message: String, messageKey: String,
        type: TypeToken<T>,
        createRpcCall: RpcCall,
        responseType: TypeToken<T>
    ): RpcFlow<T> {
        // The flow comes from RpcFlowFactory.createFlow with the call and responseType;
        // fetchConfig collects it and checks the response code.
        return RpcFlowFactory.createFlow(
            createRpcCall,
            responseType
        )
    }

    @JvmStatic
    fun <T : Any> toFlow(message: String, messageKey: String, type: TypeToken<T>, call: RpcCall, responseType: TypeToken<T>): RpcFlow<T> =
        mergeFlows(message, messageKey, type, call, responseType)

    @JvmStatic
    fun <T : Any> requestFlow(message: String, messageKey: String, type: TypeToken<T>, call: RpcCall, responseType: TypeToken<T>): RpcFlow<T> =
        mergeFlows(message, messageKey, type, call, responseType)

    @JvmStatic
    fun <T : Any> asFlow(message: String, messageKey: String, type: TypeToken<T>, call: RpcCall, responseType: TypeToken<T>): RpcFlow<T> =
        mergeFlows(message, messageKey, type, call, responseType)
}
