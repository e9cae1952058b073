/*
 * Holds a service reply's status, code, message and raw data text.
 */
package api.response

data class ApiResult(
    val status: Int,
    val code: Int,
    val message: String,
    val data: String,
)
