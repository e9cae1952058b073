/*
 * Holds a response code, a message and an optional Area list, as built by parseResponse.
 */
package app.pages

data class ApiResponse(
    val code: String, val msg: String, val data: List<Area>?
)
