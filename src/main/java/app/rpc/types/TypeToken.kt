package app.rpc.types

import com.google.protobuf.Message

/** The type a response body is read as: a protobuf message (parsed from the bytes) or a String (UTF-8). */
class TypeToken<T>(val rawType: Class<T>) {

    @Suppress("UNCHECKED_CAST")
    fun convert(body: ByteArray): T = when {
        Message::class.java.isAssignableFrom(rawType) ->
            rawType.getMethod("parseFrom", ByteArray::class.java).invoke(null, body) as T
        rawType == String::class.java || rawType == CharSequence::class.java -> String(body, Charsets.UTF_8) as T
        else -> throw IllegalArgumentException("cannot read a response as ${rawType.name}")
    }
}
