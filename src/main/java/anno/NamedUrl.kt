package anno

/**
 * Marks a field that holds a base URL of the backend. The setting called [name] (a system property), when set,
 * stands in for the field's value: see [UrlSettings].
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class NamedUrl(val name: String)
