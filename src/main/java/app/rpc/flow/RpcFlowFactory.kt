package app.rpc.flow

import app.rpc.call.RpcCall
import app.rpc.stream.RpcFlow
import app.rpc.types.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

object RpcFlowFactory {
    /** Sends [call] on the IO dispatcher when collected and emits its response read as [responseType]. */
    @JvmStatic
    fun <T> createFlow(call: RpcCall, responseType: TypeToken<T>): RpcFlow<T> =
        RpcFlow(flow { emit(responseType.convert(call.execute())) }.flowOn(Dispatchers.IO))
}
