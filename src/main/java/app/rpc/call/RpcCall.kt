package app.rpc.call

import anno.UrlSettings
import com.google.protobuf.Message
import com.google.protobuf.MessageOrBuilder
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import options.RpcOptions
import org.json.JSONObject

/**
 * One HTTP request to the backend, built step by step (each step returns the same call) and sent by [execute].
 * Its body is a protobuf message ([call] with a message: POST, with the message's type in [MESSAGE_TYPE_HEADER]),
 * form fields ([withParams], [call] with a map: POST), JSON fields ([add]: POST) or nothing (GET).
 * A [url] that is not absolute is a path under [baseUrl].
 */
class RpcCall(private val url: String, private val baseUrl: () -> String = UrlSettings::rpcBaseUrl) {
    private val query = ArrayList<Pair<String, String>>()
    private var message: Message? = null
    private var form: Map<String, *>? = null
    private var json: JSONObject? = null
    private var options: RpcOptions? = null

    fun build(): RpcCall = this

    fun withOptions(options: RpcOptions): RpcCall = apply { this.options = options }

    fun queryParam(key: String, value: Any?): RpcCall = apply { query += key to value.toString() }

    fun call(req: MessageOrBuilder): RpcCall = apply {
        message = req as? Message ?: (req as Message.Builder).build()
    }

    fun call(params: Map<String, *>): RpcCall = withParams(params)

    fun withParams(params: Map<String, *>): RpcCall = apply { form = params }

    /** Makes the body a JSON object (empty until [add] fills it). */
    fun jsonBody(): RpcCall = apply { if (json == null) json = JSONObject() }

    fun add(key: String, value: Any?): RpcCall = apply { jsonBody().json!!.put(key, value) }

    /** The full address: [url] resolved against [baseUrl], with the query parameters. */
    fun fullUrl(): String {
        val absolute = url.startsWith("http://") || url.startsWith("https://")
        val target = if (absolute) url else joinPath(baseUrl(), url)
        if (query.isEmpty()) return target
        val separator = if (target.contains('?')) "&" else "?"
        return target + separator + query.joinToString("&") { (k, v) -> encode(k) + "=" + encode(v) }
    }

    /** Sends the request and returns the response body; a status other than 2xx is an [IOException]. */
    @Throws(IOException::class)
    fun execute(): ByteArray {
        val connection = URL(fullUrl()).openConnection() as HttpURLConnection
        val timeout = options?.timeoutMillis ?: DEFAULT_TIMEOUT_MS
        connection.connectTimeout = timeout
        connection.readTimeout = timeout
        try {
            val body: ByteArray? = when {
                message != null -> {
                    connection.setRequestProperty("Content-Type", "application/x-protobuf")
                    connection.setRequestProperty(MESSAGE_TYPE_HEADER, message!!.descriptorForType.fullName)
                    message!!.toByteArray()
                }
                form != null -> {
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                    form!!.entries.joinToString("&") { (k, v) -> encode(k) + "=" + encode(v?.toString() ?: "") }
                        .toByteArray(Charsets.UTF_8)
                }
                json != null -> {
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                    json.toString().toByteArray(Charsets.UTF_8)
                }
                else -> null
            }
            if (body != null) {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.outputStream.use { it.write(body) }
            }
            val status = connection.responseCode
            if (status !in 200..299) throw IOException("HTTP $status from ${connection.url}")
            return connection.inputStream.use { input ->
                ByteArrayOutputStream().also { input.copyTo(it) }.toByteArray()
            }
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        /** Names the protobuf message type of a request body, so that the server knows which call it is. */
        const val MESSAGE_TYPE_HEADER = "X-Message-Type"
        private const val DEFAULT_TIMEOUT_MS = 15_000

        @JvmStatic
        fun url(url: String): RpcCall = RpcCall(url)

        private fun encode(text: String) = URLEncoder.encode(text, "UTF-8")

        private fun joinPath(base: String, path: String) = when {
            path.isEmpty() -> base
            base.endsWith("/") && path.startsWith("/") -> base + path.substring(1)
            base.endsWith("/") || path.startsWith("/") -> base + path
            else -> "$base/$path"
        }
    }
}
