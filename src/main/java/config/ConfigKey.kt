package config

/**
 * Marks a field that holds a base URL of the signed-POST backend. The setting called [name] (a system property),
 * when set, stands in for the field's value: see [anno.UrlSettings].
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class ConfigKey(val name: String)
