package anno

import config.ConfigKey

/**
 * The backend's base URLs, read where the code declares them: the fields of [ApiSigner][RPC_HOLDER] marked
 * [NamedUrl] / [ConfigURL] and those of [PureRequestClient][PURE_HOLDER] marked [ConfigKey]. For each marked field
 * in turn, the system property that its annotation names (TestBaseUrl, BaseFeeUrl, TestPureUrl, PureUrl) wins when
 * set, else the field's own value when not empty; so a run points the app at its own server with, for example,
 * -DTestBaseUrl=http://127.0.0.1:8080/.
 */
object UrlSettings {
    private const val RPC_HOLDER = "app.request.ApiSigner"
    private const val PURE_HOLDER = "app.request.PureRequestClient"

    /** Base of the RPC calls and of the other requests that name only a path. */
    @JvmStatic
    fun rpcBaseUrl(): String = read(RPC_HOLDER)

    /** Base of the signed form POSTs (PureRequestClient); the RPC base when none is set. */
    @JvmStatic
    fun pureBaseUrl(): String = read(PURE_HOLDER).ifEmpty { rpcBaseUrl() }

    private fun read(holder: String): String {
        val fields = try {
            Class.forName(holder).declaredFields
        } catch (e: ClassNotFoundException) {
            emptyArray()
        }
        val marked = fields.mapNotNull { field ->
            val name = field.getAnnotation(NamedUrl::class.java)?.name
                ?: field.getAnnotation(ConfigKey::class.java)?.name
                ?: if (field.isAnnotationPresent(ConfigURL::class.java)) "" else return@mapNotNull null
            name to field
        }
        marked.forEach { (name, _) ->
            val setting = if (name.isEmpty()) null else System.getProperty(name)
            if (!setting.isNullOrEmpty()) return setting
        }
        marked.forEach { (_, field) ->
            field.isAccessible = true
            val value = field.get(null) as? String
            if (!value.isNullOrEmpty()) return value
        }
        return ""
    }
}
