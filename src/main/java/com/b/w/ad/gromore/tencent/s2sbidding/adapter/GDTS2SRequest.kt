/*
 * Builds a server-to-server bid request for one ad position, posts it, and decodes the bid that
 * comes back. buildBidRequest reads the app, the display, the network, the privacy config and the
 * ad SDK at call time and assembles them into a BidRequest. sendBidRequest posts that request's
 * JSON and unwraps the reply. sendCallback posts a BidCallbackData the same way and ignores the
 * reply. The usual order is buildBidRequest and then sendBidRequest, and both network calls block
 * the calling thread until the server answers or fails.
 */
package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import ads.sdk.AppEnv
import ZenmeTix.StringUtils
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import android.webkit.WebSettings
import com.qq.e.comm.managers.GDTAdSdk
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import org.json.JSONObject

/**
 * Holds no mutable state; the URLs below are fixed once, when the object is first initialized.
 */
object GDTS2SRequest {
    @JvmField
    val reportUrl: String = StringUtils.process("", "")

    /**
     * Endpoint that sendBidRequest posts to.
     */
    @JvmField
    val bidRequestUrl: String = StringUtils.process("", "")

    /**
     * Endpoint that sendCallback posts to.
     */
    @JvmField
    val callbackUrl: String = StringUtils.process("", "")

    /**
     * Returns nothing: a non-200 status, a bad URL or an I/O error all end silently after the
     * stack trace is printed.
     */
    fun sendCallback(bidCallbackData: BidCallbackData) {
        // Declared outside the try so the finally block can disconnect even when a later step
        // throws.
        var conn: HttpURLConnection? = null
        try {
            val url = URL(callbackUrl)
            conn = url.openConnection() as HttpURLConnection
            conn.requestMethod = StringUtils.process("", "")
            // doOutput must be set before outputStream is requested, otherwise the body cannot be
            // written.
            conn.doOutput = true
            conn.doInput = true
            conn.useCaches = false
            conn.setRequestProperty(StringUtils.process("", ""), StringUtils.process("", ""))
            conn.setRequestProperty(StringUtils.process("", ""), StringUtils.process("", ""))
            // Both use blocks close the writer and the stream, so the whole body is sent before
            // the status is read.
            conn.outputStream.use { outputStream ->
                OutputStreamWriter(outputStream, Charsets.UTF_8).use { writer ->
                    writer.write(bidCallbackData.toJson().toString())
                    writer.flush()
                }
            }
            // Reading the status sends the request and waits for the reply; the body is read only
            // when the status is 200.
            val responseCode = conn.responseCode
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // The text is read and then discarded, which only drains the reply.
                BufferedReader(InputStreamReader(conn.inputStream, Charsets.UTF_8), 8192).use {
                    it.readText()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            conn?.disconnect()
        }
    }

    /**
     * Each call creates two fresh random ids, with every occurrence of a configured substring
     * removed, so no two requests share a bidId or an imp id.
     */
    fun buildBidRequest(context: Context, positionId: String): BidRequest {
        val requestId = UUID.randomUUID().toString().replace(StringUtils.process("", ""), "")
        val impId = UUID.randomUUID().toString().replace(StringUtils.process("", ""), "")
        // Exactly one impression, with a zero floor, aimed at the given positionId.
        val imp = Imp(
            id = impId,
            bidFloor = 0f,
            bidFloorCur = StringUtils.process("", ""),
            isDeepLink = null,
            slotId = positionId,
            imgAcceptedType = 1
        )

        // Read from GdtS2SCustomerConfig on every call, so a later change to it applies to the
        // next request.
        val appId = GdtS2SCustomerConfig.appId
        val pkg = context.packageName
        val appName = context.packageManager.getApplicationLabel(context.applicationInfo).toString()

        val app = App(
            appId = appId,
            packageName = pkg,
            appName = appName
        )

        val ua = WebSettings.getDefaultUserAgent(context)
        // The pixel sizes come from the current display metrics, so width and height follow the
        // orientation at the time of the call.
        val screenWidth = context.resources.displayMetrics.widthPixels
        val screenHeight = context.resources.displayMetrics.heightPixels

        val connectionType = getConnectionType(context)

        // The Android id and the oaid come from the app's privacy config rather than from a system
        // query.
        val deviceExt = DeviceExt(
            android_id = AppEnv.getInstance().requireConfig().privacyConfig.androidId,
            oaid = AppEnv.getInstance().requireConfig().privacyConfig.oaid,
            time_zone = TimeZone.getDefault().id
        )

        // imeiq is the raw value as text, so a null IMEI becomes the text "null", while imei is
        // the MD5 hex of the lowercased value; the top-level oaid stays null because the oaid is
        // carried in deviceExt.
        val device = Device(
            ua = ua,
            deviceDeep = null,
            orientation = null,
            screenWidth = screenWidth,
            screenHeight = screenHeight,
            connectionType = connectionType,
            imeiq = context.getImei().toString(),
            imei = SecurityUtils.MD5.digest2HEX(context.getImei()?.lowercase(Locale.ROOT)),
            oaid = null,
            brand = Build.BRAND.lowercase(Locale.getDefault()),
            model = Build.MODEL.lowercase(Locale.getDefault()),
            os = StringUtils.process("", ""),
            osVer = osVersion(),
            osType = 1,
            carrier = StringUtils.process("", ""),
            deviceExt = deviceExt
        )

        val extList = listOf(StringUtils.process("", ""))

        // hasNickName is true only when the package lookup succeeds; runCatching turns a not-found
        // error into null and so into false.
        val extData = Ext(
            buyId = GDTAdSdk.getGDTAdManger().getBuyerId(null),
            hasNickName = runCatching { context.packageManager.getPackageInfo(StringUtils.process("", ""), 0) }.getOrNull() != null,
            bidder = StringUtils.process("", ""),
            from_s2s = true,
            isAsync = false,
            s2sExtra = GDTAdSdk.getGDTAdManger().getSDKInfo(positionId)
        )

        // The request id becomes bidId, and the single Imp is wrapped in a list.
        return BidRequest(
            bidId = requestId,
            imp = listOf(imp),
            app = app,
            device = device,
            bCat = extList,
            ext = extData
        )
    }

    /**
     * Each listed SDK level maps to a fixed string, and any other level, older or newer, falls
     * back to Build.VERSION.RELEASE.
     */
    fun osVersion(): String = when (Build.VERSION.SDK_INT) {
        Build.VERSION_CODES.N -> StringUtils.process("", "")
        Build.VERSION_CODES.N_MR1 -> StringUtils.process("", "")
        Build.VERSION_CODES.O -> StringUtils.process("", "")
        Build.VERSION_CODES.O_MR1 -> StringUtils.process("", "")
        Build.VERSION_CODES.P -> StringUtils.process("", "")
        Build.VERSION_CODES.Q -> StringUtils.process("", "")
        Build.VERSION_CODES.R -> StringUtils.process("", "")
        Build.VERSION_CODES.S -> StringUtils.process("", "")
        Build.VERSION_CODES.S_V2 -> StringUtils.process("", "")
        Build.VERSION_CODES.TIRAMISU -> StringUtils.process("", "")
        Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> StringUtils.process("", "")
        else -> Build.VERSION.RELEASE
    }

    /**
     * Returns 5 for Wi-Fi, 6 for Ethernet and 9 when there is no active network or the transport
     * is unknown; cellular is handed to getMobileNetworkType.
     */
    fun getConnectionType(context: Context): Int {
        val cm = context.getSystemService(StringUtils.process("", "")) as ConnectivityManager
        // On Q and later, Wi-Fi is checked first, so a network that reports both Wi-Fi and
        // cellular counts as 5.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val nw = cm.activeNetwork
            val caps = cm.getNetworkCapabilities(nw)
            when {
                caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 5
                caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> getMobileNetworkType(context)
                caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> 6
                else -> 9
            }
        } else {
            @Suppress("DEPRECATION")
            when (cm.activeNetworkInfo?.type) {
                ConnectivityManager.TYPE_WIFI -> 5
                ConnectivityManager.TYPE_MOBILE -> getMobileNetworkType(context)
                ConnectivityManager.TYPE_ETHERNET -> 6
                else -> 9
            }
        }
    }

    /**
     * Returns 0 when the permission is missing, otherwise 1 for GPRS or EDGE, 2 for UMTS, 3 for
     * LTE, 4 for NR and 9 for any other type, such as HSPA.
     */
    fun getMobileNetworkType(context: Context): Int {
        val tm = context.getSystemService(StringUtils.process("", "")) as TelephonyManager
        return if (context.checkSelfPermission(StringUtils.process("", "")) == PackageManager.PERMISSION_GRANTED) {
            @Suppress("DEPRECATION")
            when (tm.networkType) {
                TelephonyManager.NETWORK_TYPE_GPRS,
                TelephonyManager.NETWORK_TYPE_EDGE -> 1
                TelephonyManager.NETWORK_TYPE_UMTS -> 2
                TelephonyManager.NETWORK_TYPE_LTE -> 3
                TelephonyManager.NETWORK_TYPE_NR -> 4
                else -> 9
            }
        } else 0
    }

    /**
     * Reads the id only when the permission is granted and the SDK is below Q; in every other case
     * it returns an empty string.
     */
    fun Context.getImei(): String? {
        val tm = getSystemService(StringUtils.process("", "")) as android.telephony.TelephonyManager
        val sdkInt = Build.VERSION.SDK_INT
        val hasReadPhoneState = (checkSelfPermission(StringUtils.process("", "")) == android.content.pm.PackageManager.PERMISSION_GRANTED)
        // O up to P use the public imei property, and below O the method is looked up by
        // reflection.
        return if (hasReadPhoneState && sdkInt < Build.VERSION_CODES.Q) if (sdkInt >= Build.VERSION_CODES.O) {
            @Suppress("DEPRECATION") tm.imei
        } else {
            // Older releases only expose this lookup through reflection
            @Suppress("DEPRECATION")
            val getImei = android.telephony.TelephonyManager::class.java.getDeclaredMethod(StringUtils.process("", ""))
            // Any reflection error, or a null result failing the cast, propagates out of
            // buildBidRequest, which catches nothing.
            getImei.invoke(tm) as String
        } else ""
    }

    /**
     * Returns null when the status is not 200 or when any step throws, including the JSON and
     * Base64 parsing.
     */
    fun sendBidRequest(bidRequest: BidRequest): BidResponse? {
        var bidResponse: BidResponse? = null
        var conn: HttpURLConnection? = null
        try {
            val url = URL(bidRequestUrl)
            conn = url.openConnection() as HttpURLConnection
            conn.requestMethod = StringUtils.process("", "")
            conn.doOutput = true
            conn.doInput = true
            conn.useCaches = false
            conn.setRequestProperty(StringUtils.process("", ""), StringUtils.process("", ""))
            conn.setRequestProperty(StringUtils.process("", ""), StringUtils.process("", ""))
            conn.outputStream.use { outputStream ->
                OutputStreamWriter(outputStream, Charsets.UTF_8).use { writer ->
                    writer.write(bidRequest.toJson().toString())
                    writer.flush()
                }
            }
            val responseCode = conn.responseCode
            if (responseCode == HttpURLConnection.HTTP_OK) {
                val responseStr = BufferedReader(InputStreamReader(conn.inputStream, Charsets.UTF_8), 8192).use {
                    it.readText()
                }
                // The reply is unwrapped in three layers: the outer JSON goes to
                // toBidDetailResponse, its data.adm is Base64 text, and the decoded UTF-8 bytes
                // are a second JSON object that becomes the BidResponse.
                val obj = JSONObject(responseStr)
                val response = obj.toBidDetailResponse()
                val admBytes = Base64Utils.decode(response.data.adm)
                val adm = String(admBytes, Charsets.UTF_8)
                bidResponse = JSONObject(adm).toBidResponse()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            conn?.disconnect()
        }
        // Still null unless every step in the 200 branch completed.
        return bidResponse
    }
}
