/*
 * Classifies the active Android network using the connectivity, Wi-Fi and telephony services, and
 * walks java.net network interfaces to pick a host address or a hardware address string. Each
 * connectivity check looks up the ConnectivityManager again and reads the capabilities of the
 * active network. getNetworkType falls back to the deprecated NetworkInfo query when the newer API
 * throws NoSuchMethodError. wifiBssid reads the shared AppSettings.context, which must be set
 * before the property is read. The remaining helpers read a file into a UTF-8 string, encode
 * strings to bytes and format bytes as hex.
 */
package app.image

import text.Strings
import app.util2.AppSettings
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections
import java.util.LinkedList
import java.util.Locale

object NetworkUtils {

    /**
     * Returns true only when the active network reports a Wi-Fi, cellular or Ethernet transport;
     * null capabilities give false.
     */
    fun isNetworkConnected(pContext: Context): Boolean {
        val cm = pContext.getSystemService(
            Strings.process("", "")
        ) as ConnectivityManager

        val nwInfo = cm.getNetworkCapabilities(cm.activeNetwork)

        return nwInfo != null && (
            nwInfo.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || nwInfo.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || nwInfo.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            )
    }

    /**
     * Returns false when the capabilities are null, through the elvis operator.
     */
    fun isWifiConnected(pContext: Context): Boolean {
        val cm = pContext.getSystemService(
            Strings.process("", "")
        ) as ConnectivityManager

        val nwInfo = cm.getNetworkCapabilities(cm.activeNetwork)

        return nwInfo?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
    }

    fun isCellularConnected(pContext: Context): Boolean {
        val cm = pContext.getSystemService(
            Strings.process("", "")
        ) as ConnectivityManager

        val nwInfo = cm.getNetworkCapabilities(cm.activeNetwork)

        return nwInfo?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false
    }

    /**
     * Goes through getNetworkType, so an Ethernet-only network counts as disconnected here even
     * though isNetworkConnected reports it as connected.
     */
    fun isNetworkDisconnected(pContext: Context): Boolean {
        return (getNetworkType(pContext) == AdTaskRecord.NONE)
    }

    /**
     * Cellular is tested before Wi-Fi, so a network that carries both transports is reported as
     * CELLULAR.
     */
    fun getNetworkType(pContext: Context): AdTaskRecord {

        val cm = pContext.getSystemService(
            Strings.process("", "")
        ) as ConnectivityManager

        try {
            // With no active network, returns NONE without querying capabilities.
            if (cm.activeNetwork == null)
                return  AdTaskRecord.NONE

            val activeNetwork = cm.getNetworkCapabilities(cm.activeNetwork)
            activeNetwork?.let {
                return if (activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    AdTaskRecord.CELLULAR
                } else if (activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    AdTaskRecord.WIFI
                } else {
                    AdTaskRecord.NONE
                }
            }
        } catch(e:NoSuchMethodError) {
            e.printStackTrace()
            // NoSuchMethodError comes from a platform that lacks activeNetwork or
            // getNetworkCapabilities, so the NetworkInfo-based query is used instead.
            return getNetworkTypeLegacy(pContext)
        }
        // Reached when the capabilities lookup returns null, which skips the let block.
        return AdTaskRecord.NONE
    }

    @Suppress("DEPRECATION")
    fun getNetworkTypeLegacy(pContext: Context) : AdTaskRecord {
            val cm = pContext.getSystemService(
                Strings.process("", ""),
            ) as ConnectivityManager

            // Returns NONE when there is no active NetworkInfo.
            val netInfo = cm.activeNetworkInfo ?: return AdTaskRecord.NONE
            val type = netInfo.type

            // Only TYPE_WIFI and TYPE_MOBILE are mapped; Ethernet and every other type give NONE.
            return when (type) {
                ConnectivityManager.TYPE_WIFI -> AdTaskRecord.WIFI
                ConnectivityManager.TYPE_MOBILE -> AdTaskRecord.CELLULAR
                else -> AdTaskRecord.NONE
            }
    }

    /**
     * The !! throws if AppSettings.context has not been set. The getter returns null when there is
     * no connection info.
     */
    val wifiBssid: String?
        get() {
            val manager = AppSettings.context!!.applicationContext.getSystemService(
                Strings.process("", "")
            ) as WifiManager

            return manager.connectionInfo?.bssid
        }

    /**
     * Does the same WifiManager lookup as wifiBssid, but through the caller's context instead of
     * AppSettings.
     */
    private fun getWifiInfo(context: Context): WifiInfo? {
        val manager = context.applicationContext.getSystemService(
            Strings.process("", "")
        ) as WifiManager

        return manager.connectionInfo
    }

    // Classifies the mobile subtype; roaming lowers EVDO_0 and LTE to 2
    @Suppress("DEPRECATION")
    fun getCellularNetworkClass(pContext: Context,
                                info: NetworkInfo
                                ): Int {

        // The subtype comes from the given NetworkInfo, while the roaming state is read from the
        // TelephonyManager.
        val subType = info.subtype

        val tm = pContext.getSystemService(
            Strings.process("", "")
        ) as TelephonyManager

        // For example, LTE while not roaming gives 4, HSDPA gives 3, and any subtype not listed
        // gives 2.
        return when (subType) {
            TelephonyManager.NETWORK_TYPE_LTE -> if (tm.isNetworkRoaming) 2 else 4
            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_HSDPA -> 3
            TelephonyManager.NETWORK_TYPE_EVDO_0 -> if (tm.isNetworkRoaming) 2 else 3
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE -> 2
            TelephonyManager.NETWORK_TYPE_CDMA -> if (tm.isNetworkRoaming) 2 else 2
            else -> 2
        }
    }

    /**
     * Returns the first non-loopback address of the requested family, in the order the interfaces
     * are enumerated. Any exception, or finding no match, yields "".
     */
    fun getHostAddressFromInterfaces(useIPv4: Boolean) : String? {

        try {
            val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (intf in interfaces) {
                val addrs = Collections.list(intf.inetAddresses)
                for (addr in addrs) {
                    if (!addr.isLoopbackAddress) {
                        val sAddr = addr.hostAddress
                        val isIPv4 = sAddr.indexOf(':') < 0
                        if (useIPv4) {
                            if (isIPv4)
                                return sAddr
                        } else {
                            if (!isIPv4) {
                                val delim = sAddr.indexOf('%') // drop ip6 zone suffix
                                // For example, "fe80::1%wlan0" becomes "FE80::1". The uppercasing
                                // uses the default locale.
                                return if (delim < 0) sAddr.uppercase(Locale.getDefault()) else sAddr.substring(0, delim).uppercase(Locale.getDefault())
                            }
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
        }
        return ""
    }

    /**
     * Unlike getHostAddressFromInterfaces, this skips interfaces that are down or loopback and
     * catches only SocketException.
     */
    fun getHostAddressFromInterfaceList(useIPv4: Boolean = true): String {
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            val addrs = LinkedList<InetAddress>()
            while (interfaces.hasMoreElements()) {
                val networkInterface = interfaces.nextElement()
                if (networkInterface.isUp && !networkInterface.isLoopback) {
                    val ifAddrs = networkInterface.inetAddresses
                    while (ifAddrs.hasMoreElements()) {
                        // addFirst reverses the order, so the last address enumerated is examined
                        // first.
                        addrs.addFirst(ifAddrs.nextElement())
                    }
                }
            }
            for (address in addrs) {
                if (!address.isLoopbackAddress) {
                    val sAddr = address.hostAddress
                    if (sAddr != null) {
                        val isIPv4 = sAddr.indexOf(':') < 0
                        if (useIPv4) {
                            if (isIPv4)
                                return sAddr
                        } else {
                            if (!isIPv4) {
                                val delim = sAddr.indexOf('%') // drop ip6 zone suffix
                                // Locale.ROOT keeps the uppercasing independent of the device
                                // language.
                                return if (delim < 0) sAddr.uppercase(Locale.ROOT) else sAddr.substring(0, delim).uppercase(
                                    Locale.ROOT
                                )
                            }
                        }
                    }
                }
            }
        } catch (ex: SocketException) {
            ex.printStackTrace()
        }
        return ""
    }

    /**
     * A null interfaceName accepts the first interface. Otherwise the names are compared ignoring
     * case.
     */
    fun getMacAddress(interfaceName: String?): String? {
        try {
            val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (intf in interfaces) {
                if (interfaceName != null) {
                    if (!intf.name.equals(interfaceName, ignoreCase = true)) continue
                }
                // An interface with no hardware address ends the search at once with "", without
                // trying later interfaces.
                val mac = intf.hardwareAddress ?: return ""
                val buf = StringBuilder()
                for (idx in mac.indices)
                    // Each byte is formatted with the pattern returned by Strings.process and
                    // appended in order.
                    buf.append(String.format(
                        Strings.process("", ""), mac[idx])
                    )
                // Removes the last character of the built string; this is skipped when the string
                // is empty.
                if (buf.isNotEmpty())
                    buf.deleteCharAt(buf.length - 1)
                return buf.toString()
            }
        } catch (ignored: Exception) {
        }
        return ""
    }

    /**
     * Reads the whole file in 1024-byte chunks. A missing file throws from FileInputStream before
     * the try block is entered.
     */
    @Throws(IOException::class)
    fun readTextFile(filename: String?): String? {

        val inputStream = BufferedInputStream(FileInputStream(filename), 1024)

        try {

            val baos = ByteArrayOutputStream(1024)
            var numBytes = 0
            var isUtf8Bom = false
            val remove_bom = true
            val buffer = ByteArray(1024)
            var n = 0
            do {
                numBytes = inputStream.read(buffer)
                if (numBytes == -1)
                    break
                // if file starts with UTF-8 BOM, create an array without it
                var pos = numBytes

                // Copy buffer into array
                if (n == 0 && (buffer[0] == 0xef.toByte() && buffer[1] == 0xbb.toByte() && buffer[2] == 0Xbf.toByte()))
                {
                    // The BOM test runs only on the first chunk (n is 0), and writing from offset
                    // 3 drops the three marker bytes.
                    pos = numBytes - 3;
                    baos.write(buffer, 3, pos)
                    isUtf8Bom = true
                }
                else
                {
                    baos.write(buffer, 0, pos)
                }
                // n accumulates the total bytes read, so it is nonzero for every chunk after the
                // first.
                n += numBytes
            } while (true)
            if (isUtf8Bom && remove_bom == true) {
                return String(baos.toByteArray(), kotlin.text.Charsets.UTF_8)
            }
            return String(baos.toByteArray(), kotlin.text.Charsets.UTF_8)
        } finally {
            try {
                // The stream is closed in finally so it is released even when reading throws.
                // Errors from close are swallowed.
                inputStream.close()
            } catch (ignored: Exception) {

            }
        }
    }

    // To bytes
    fun toUtf8Bytes(pString: String) : ByteArray? {
        return try {
            // The charset name comes from Strings.process. An unsupported name throws, and that is
            // turned into a null return.
            pString.toByteArray(charset(Strings.process("", "")))
        } catch(e: Exception) {
            null
        }
    }

    /**
     * Each byte contributes its uppercase hex digits, with an extra prefix from Strings.process
     * for values below 0x10.
     */
    fun bytesToHex(bytes: ByteArray): String? {
        val sb = StringBuilder()
        for (b in bytes) {
            // Masking turns the signed byte into 0..255. For example, -1 becomes 255, which prints
            // as "FF".
            val int = b.toInt() and 0xFF
            if (int < 0x10) {
                sb.append(Strings.process("", ""))
            }
            // For example, 0x0A gives "a" from toHexString, which becomes "A" and is appended
            // after the prefix.
            sb.append(Integer.toHexString(int).uppercase(Locale.getDefault()))
        }
        return sb.toString()
    }
}
