/*
 * Signs protobuf requests and wraps them as RPC calls carrying two extra query parameters.
 * computeSignature prints the message as JSON, flattens it into a key-sorted map and hands that
 * map to Entry.HeartBeat through signParams. buildRequest and buildRequestRaw then add the app's
 * package and version code, plus elapsed seconds joined to the signature. AppContextHolder must
 * hold a context before any signing, or signParams throws.
 */
package app.request

import anno.ConfigURL
import anno.NamedUrl
import app.response.Clock
import app.provider.AppContextHolder
import app.util2.Crypto
import com.google.okhtp3ex.Entry
import com.google.protobuf.MessageOrBuilder
import com.google.protobuf.util.JsonFormat
import com.google.protobuf.util.JsonFormat.Printer
import java.util.SortedMap
import kotlin.jvm.JvmStatic
import okio.ByteString.Companion.encodeUtf8
import options.RpcOptions
import org.json.JSONObject
import rpc.RpcBuilder
import rpc.RpcCall
import strings.StringDecryptor

object ApiSigner {

    @JvmStatic
    val instance: ApiSigner get() = this

    /**
     * All of these constants are resolved once, through StringDecryptor, when the object is first
     * initialized.
     */
    @JvmField val RSA_PRIVATE_KEY = StringDecryptor.decrypt("", "")
    @JvmField
    @field:ConfigURL
    val agenturl = StringDecryptor.decrypt("", "")
    @JvmField
    @field:NamedUrl(name = "TestBaseUrl")
    val BaseTARGETURL = StringDecryptor.decrypt("", "")
    @JvmField
    @field:NamedUrl(name = "BaseFeeUrl")
    val BaseFEEURL = StringDecryptor.decrypt("", "")
    @JvmField val agentid = StringDecryptor.decrypt("", "")
    @JvmField val apivie = StringDecryptor.decrypt("", "")
    @JvmField val androidver = StringDecryptor.decrypt("", "")
    @JvmField val androidsn = StringDecryptor.decrypt("", "")
    @JvmField val UserAgent = StringDecryptor.decrypt("", "")
    @JvmField val TOKENHEADER = StringDecryptor.decrypt("", "")
    @JvmField val TOKENKEY = StringDecryptor.decrypt("", "")
    @JvmField val CONTENT = StringDecryptor.decrypt("", "")
    @JvmField val REQUESTID = StringDecryptor.decrypt("", "")
    @JvmField val cc_platform = StringDecryptor.decrypt("", "")
    @JvmField val xcp = StringDecryptor.decrypt("", "")
    @JvmField val xandroid = StringDecryptor.decrypt("", "")
    @JvmField val xtimeout = StringDecryptor.decrypt("", "")
    @JvmField val Accept = StringDecryptor.decrypt("", "")
    @JvmField val xcppimgurl = StringDecryptor.decrypt("", "")
    @JvmField val xcppid = StringDecryptor.decrypt("", "")
    @JvmField val xuserid = StringDecryptor.decrypt("", "")
    @JvmField val xcppid2 = StringDecryptor.decrypt("", "")
    @JvmField val xcppid1 = StringDecryptor.decrypt("", "")
    @JvmField val X_Content = StringDecryptor.decrypt("", "")
    @JvmField val xcache = StringDecryptor.decrypt("", "")
    @JvmField val xsession = StringDecryptor.decrypt("", "")
    @JvmField val xappid = StringDecryptor.decrypt("", "")
    @JvmField val xv = StringDecryptor.decrypt("", "")
    @JvmField val xvn = StringDecryptor.decrypt("", "")
    @JvmField val xvt = StringDecryptor.decrypt("", "")
    @JvmField val xbrand = StringDecryptor.decrypt("", "")
    @JvmField val xq = StringDecryptor.decrypt("", "")
    @JvmField val yipo = StringDecryptor.decrypt("", "")
    @JvmField val yipoport = StringDecryptor.decrypt("", "")
    @JvmField val feeip = StringDecryptor.decrypt("", "")
    @JvmField val appv = StringDecryptor.decrypt("", "")
    // ====== 工具函数 ======
    @JvmStatic fun decrypt(base64: String): String {
        // The key comes from Entry.decode() on every call, and decode and decodeContent below go
        // through the same path.
        return Crypto.decrypt(base64, Entry.decode())
    }

    @JvmStatic fun decode(base64: String): String = decrypt(base64)

    @JvmStatic fun decodeContent(base64: String): String = decrypt(base64)

    /**
     * Takes the UTF-8 bytes and returns their MD5 as 32 lowercase hex characters. The nullable
     * type is never null here.
     */
    @JvmStatic fun md5Hex(src: String): String? =
        src.encodeUtf8().md5().hex()

    // Prints the message as JSON, lifts the fields of one nested object to the top level,
    // signs the sorted key/value pairs and keeps the first 15 characters of the signature.
    private fun computeSignature(req: MessageOrBuilder): String {
        // Default-valued fields are printed, so the signed set doesn't depend on which fields were
        // explicitly set. Proto field names are kept instead of lowerCamelCase JSON names.
        val printer: Printer = JsonFormat.printer()
            .includingDefaultValueFields()
            .preservingProtoFieldNames()

        val jsonString = printer.print(req)
        // Natural String ordering makes the signing input order deterministic, whatever order the
        // JSON keys come in.
        val sortedMap = sortedMapOf<String, Any>()

        val json = JSONObject(jsonString)
        val keys = json.keys()

        while (keys.hasNext()) {
            val key = keys.next()

            // Only the key equal to this fixed name is flattened. Its value must be a JSON object,
            // or getJSONObject throws.
            if (key == StringDecryptor.decrypt("", "")) {
                val commonObj = json.getJSONObject(key)
                val commonKeys = commonObj.keys()

                while (commonKeys.hasNext()) {
                    val subKey = commonKeys.next()
                    // If a nested key matches a top-level key, the later write replaces the
                    // earlier one in the map.
                    val value = commonObj.get(subKey).toString()
                    sortedMap[subKey] = value
                }
            } else {
                // Values are stored as their text. For {"a":1,"c":{"b":"y"}}, with "c" the matched
                // key, the map becomes {a="1", b="y"}. Arrays and other objects are kept as their
                // JSON text.
                val value = json.get(key).toString()
                sortedMap[key] = value
            }
        }
        // If the signature is shorter than 15 characters, substring throws
        // StringIndexOutOfBoundsException.
        return signParams(sortedMap).substring(0,15)
    }
    private fun signParams(paramsMap: SortedMap<String, Any>): String {
        val appContext = AppContextHolder.instance.context
        // The !! throws NullPointerException when no context has been stored yet.
        return Entry.HeartBeat(appContext!!, paramsMap)
    }

    // Adds "packageName:versionCode" and "seconds + signature" as query parameters.
    fun buildRequestRaw(apiUrl: String, req: MessageOrBuilder): RpcCall {
        // The signature is computed from the message alone, before any query parameter is added.
        val os = computeSignature(req)
        var builder = RpcBuilder.url(apiUrl)
            .withOptions(RpcOptions(null))
        // The value has the form "packageName:versionCode", for example "pkg:42", read from the
        // installed package info.
        builder = (builder as RpcBuilder).queryParam(StringDecryptor.decrypt("", ""), AppContextHolder.instance.context.packageName +
                ":" + AppContextHolder.instance.context.packageManager.getPackageInfo(
            AppContextHolder.instance.context.packageName, 0).versionCode)
        // Integer division drops the milliseconds, so 1234567 ms plus a 15-character signature
        // gives "1234" followed by those 15 characters.
        builder = (builder as RpcBuilder).queryParam(StringDecryptor.decrypt("", ""),
            (Clock.elapsedMillis() / 1000).toString() + os)
        return (builder as RpcCall).call(req)
    }
    fun buildRequest(apiUrl: String, req: MessageOrBuilder): RpcCall {
        val os = computeSignature(req)
        // Unlike buildRequestRaw, this path calls build() before applying the options. Both then
        // add the same two parameters.
        var builder = (RpcBuilder.url(apiUrl).build() as RpcCall).withOptions(RpcOptions(null))
        builder = (builder as RpcBuilder).queryParam(StringDecryptor.decrypt("", ""), AppContextHolder.instance.context.packageName +
                ":" + AppContextHolder.instance.context.packageManager.getPackageInfo(
            AppContextHolder.instance.context.packageName, 0).versionCode)
        builder = (builder as RpcBuilder).queryParam(StringDecryptor.decrypt("", ""),
            (Clock.elapsedMillis() / 1000).toString() + os)
        return (builder as RpcCall).call(req)
    }

    // The names that the callers give the signed call
    @JvmStatic fun createRpcCall(apiUrl: String, req: MessageOrBuilder): RpcCall = buildRequest(apiUrl, req)
    /**
     * Each of these delegates unchanged to buildRequest, so they all produce identical calls.
     */
    @JvmStatic fun createCall(apiUrl: String, req: MessageOrBuilder): RpcCall = buildRequest(apiUrl, req)
    @JvmStatic fun rpcCall(apiUrl: String, req: MessageOrBuilder): RpcCall = buildRequest(apiUrl, req)
    @JvmStatic fun call(apiUrl: String, req: MessageOrBuilder): RpcCall = buildRequest(apiUrl, req)
    @JvmStatic fun buildCall(apiUrl: String, req: MessageOrBuilder): RpcCall = buildRequest(apiUrl, req)
    @JvmStatic fun request(apiUrl: String, req: MessageOrBuilder): RpcCall = buildRequest(apiUrl, req)
    @JvmStatic fun signRequest(apiUrl: String, req: MessageOrBuilder): RpcCall = buildRequest(apiUrl, req)
}
