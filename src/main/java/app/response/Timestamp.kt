/*
 * Carries a single Long timestamp, used by Response2 as its optional data.
 */
package app.response

data class Timestamp(
    val timestamp: Long
)
