/*
 * Holds a response's status, code, message and data payload as immutable values.
 */
package api.response

data class ApiResponse(
	val status: Int,
	val code: Int,
	val message: String,
	val data: String
)
