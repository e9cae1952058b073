package app.request

import com.google.protobuf.MessageOrBuilder
import rpc.RpcCall

object ApiRequests {
    /** A signed RPC call of [req] to [path]: see [ApiSigner.buildRequest]. */
    @JvmStatic
    fun create(path: String, req: MessageOrBuilder): RpcCall = ApiSigner.buildRequest(path, req)
}
