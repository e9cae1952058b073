/*
 * Builds a signed parameter map, posts it through the RPC client and hands a successful parsed
 * body to a callback. In requestPureData, buildCommonParams merges fixed app values with the
 * caller's entries, and computeSign hashes the sorted map. The hash is then added under its own
 * key before postRequest sends the map. The reply is read as a String flow in a coroutine launched
 * in the scope ScopeHelper gives for the process lifecycle owner.
 */
package app.request

import androidx.lifecycle.ProcessLifecycleOwner
import app.base.FlowUtils
import app.base.ScopeHelper
import app.base.TypeTokens
import app.response.Clock
import buildinfo.BuildInfoHelper
import config.ConfigKey
import events.AdEventSink
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import logging.AdLogger
import okio.ByteString.Companion.encodeUtf8
import rpc.RpcCall
import rpc.RpcClient
import ZenmeTix.StringUtils
import util.ContextHolder
import util.ToastUtils

object PureRequestClient {
    @ConfigKey(name = "TestPureUrl")
    @JvmField
    val testPureUrl: String = StringUtils.decode("", "")
    @ConfigKey(name = "PureUrl")
    @JvmField
    val pureUrl: String = StringUtils.decode("", "")

    @JvmField
    val configKeyA: String = StringUtils.decode("", "")
    @JvmField
    val configKeyB: String = StringUtils.decode("", "")
    @JvmField
    val configKeyC: String = StringUtils.decode("", "")
    @JvmField
    val configKeyD: String = StringUtils.decode("", "")
    @JvmField
    val configKeyE: String = StringUtils.decode("", "")
    @JvmField
    val configKeyF: String = StringUtils.decode("", "")
    @JvmField
    val configKeyG: String = StringUtils.decode("", "")
    @JvmField
    val configKeyH: String = StringUtils.decode("", "")
    @JvmField
    val configKeyI: String = StringUtils.decode("", "")
    @JvmField
    val configKeyJ: String = StringUtils.decode("", "")
    @JvmField
    val configKeyK: String = StringUtils.decode("", "")
    @JvmField
    val configKeyL: String = StringUtils.decode("", "")
    @JvmField
    val configKeyM: String = StringUtils.decode("", "")
    @JvmField
    val configKeyN: String = StringUtils.decode("", "")
    @JvmField
    val configKeyO: String = StringUtils.decode("", "")
    @JvmField
    val configKeyP: String = StringUtils.decode("", "")

    /**
     * Both frame the hashed string in computeSign, and buildCommonParams also sends signPrefix as
     * a parameter value.
     */
    @JvmField
    val signSuffix: String = StringUtils.decode("", "")
    @JvmField
    val signPrefix: String = StringUtils.decode("", "")

    fun requestPureData(onResponse: (PureData?) -> Unit) {
        val pureRequestBody: LinkedHashMap<String, Any> = LinkedHashMap<String, Any>();
        pureRequestBody.put(StringUtils.decode("", ""), "")
        // Entries placed in the map above are added after the common values, so any that share a
        // common key replace that value.
        val finalParams = buildCommonParams(pureRequestBody)
        // Signing runs before the signature entry is added, so the hash never covers itself.
        val signStr: String = computeSign(finalParams);
        finalParams[StringUtils.decode("", "")] = signStr
        val externalOwner = ProcessLifecycleOwner.get()
        ScopeHelper.lifecycleScopeOf("", "", externalOwner, externalOwner).launch {
            val rpcCall = postRequest(StringUtils.decode("", ""), finalParams)
            val typeToken = TypeTokens.of(String::class.java)
            val pureResponseFlow = FlowUtils.toFlow("", "", typeToken, rpcCall, typeToken)
            // The empty catch drops any upstream error, so neither onResponse nor the toast runs
            // in that case.
            pureResponseFlow.catch { }.collect(object : FlowCollector<String> {
                override suspend fun emit(value: String) {
                    val record = ResponseParser.parse(value)
                    // Only a parsed record with code 200 reaches onResponse; a null record from
                    // the parser falls to the toast branch with a null message.
                    if (record != null && record.code == 200) {
                        AdLogger.forTag(StringUtils.decode("", "")).log(StringUtils.decode("", "") + record.body)
                        onResponse.invoke(record.body)
                    } else {
                        ToastUtils.showToast(record?.errorMessage)
                    }
                }
            })
        }
    }

    // MD5 over the sorted "key=value" pairs (two keys left out), framed by the prefix and suffix constants
    fun computeSign(pureRequestBody: LinkedHashMap<String, Any?>): String {
        // Sorting by key makes the hash independent of insertion order.
        val sortedBody = pureRequestBody.toSortedMap()
        var signResult = ""
        for ((key, value) in sortedBody) {
            // Example: sorted entries a=1 and b=2, neither skipped, build "a=1&b=2&", and the
            // trailing & is trimmed below.
            if (key != StringUtils.decode("", "") && key != StringUtils.decode("", "")) signResult += "$key=$value&"
        }
        // One key's value is appended raw after the pairs, and an absent key adds the text "null".
        // Okio then returns the MD5 as 32 lowercase hex characters.
        return (signPrefix + signResult.removeSuffix("&") + sortedBody[StringUtils.decode("", "")] + signSuffix).encodeUtf8().md5().hex()
    }

    // The names that the callers give the signature
    fun sign(pureRequestBody: LinkedHashMap<String, Any?>): String = computeSign(pureRequestBody)
    fun signSuffix(pureRequestBody: LinkedHashMap<String, Any?>): String = computeSign(pureRequestBody)
    fun generateSign(pureRequestBody: LinkedHashMap<String, Any?>): String = computeSign(pureRequestBody)

    fun buildCommonParams(params: Map<String, Any?>?): LinkedHashMap<String, Any?> {
        // The snapshot is taken on every build, before any value is read.
        AdEventSink.sink().runStateSnapshot()
        // Needs ContextHolder.context set, or the !! throws. Clock.elapsedMillis() is cut to whole
        // seconds, so 12345 ms gives 12. The flavour falls back to the package name when getFlavor
        // returns null.
        val pureRequestBody = linkedMapOf<String, Any?>(
            StringUtils.decode("", "") to signPrefix, StringUtils.decode("", "") to (Clock.elapsedMillis() / 1000),
            StringUtils.decode("", "") to (BuildInfoHelper.getFlavor() ?: ContextHolder.context!!.packageName),
            StringUtils.decode("", "") to ContextHolder.context!!.packageName, StringUtils.decode("", "") to ContextHolder.context!!.packageManager.getPackageInfo(ContextHolder.context!!.packageName, 0).versionCode
        )
        // Caller entries are added last and override common keys. A null params map leaves only
        // the common values.
        params?.also { pureRequestBody.putAll(it) }
        return pureRequestBody
    }

    /**
     * requestPureData turns the returned call into a String flow through FlowUtils.toFlow.
     */
    fun postRequest(api: String, params: Map<String, Any?>): RpcCall {
        val builder = RpcClient.instance.call(api).build()
        return builder.withParams(params)
    }
}
