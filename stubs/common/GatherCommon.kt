// Stand-in for the ad-detail gather library that GatherEntry (com.b.w.core.detail) fronts: not the real library, see README.
package common

/** Reads an ad's request id: the stand-in SDKs' ads carry none. */
interface IReqIdGather {
    fun gather(ad: Any?): String? = null
}

object BiddingIds {
    @JvmStatic
    var networkId: String? = null
}

/** Finds, among an object's fields (its classes' too), the one holding an instance of a class. */
class ReflectHelper private constructor(@JvmField val adObject: Any?) {
    private var tag: String? = null

    fun withTag(tag: String?): ReflectHelper = apply { this.tag = tag }

    fun findAdapter(type: Class<*>): ReflectHelper? {
        var cls: Class<*>? = adObject?.javaClass
        while (cls != null) {
            for (field in cls.declaredFields) {
                field.isAccessible = true
                val value = runCatching { field.get(adObject) }.getOrNull()
                if (type.isInstance(value)) return ReflectHelper(value)
            }
            cls = cls.superclass
        }
        return null
    }

    companion object {
        @JvmStatic
        fun of(obj: Any?) = ReflectHelper(obj)

        @JvmStatic
        fun findClass(name: String?): Class<*>? = runCatching { Class.forName(name.orEmpty()) }.getOrNull()
    }
}
