/*
 * Immutable holder for one parsed response envelope and its nested data.
 */
package api.response

data class ApiResponse2(
    val httpStatus: String,
    val data: ResponseData,
    val messages: String,
    val status: Boolean
)
