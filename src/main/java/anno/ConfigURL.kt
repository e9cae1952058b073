package anno

/** Marks a field that holds the backend's configured base URL; it is used when no [NamedUrl] setting is set. */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class ConfigURL
