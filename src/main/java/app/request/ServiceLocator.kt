package app.request

import com.google.protobuf.MessageOrBuilder
import rpc.RpcCall

object ServiceLocator {
    @JvmField
    val CommonInfo = CommonParams

    /** A signed RPC call of [req] to [path]: see [ApiSigner.buildRequest]. */
    @JvmStatic
    fun sign(path: String, req: MessageOrBuilder): RpcCall = ApiSigner.buildRequest(path, req)
}
