/*
 * Result callback: onSuccess carries optional data that defaults to null, and fail carries
 * nothing.
 */
package app.base

interface DataCallback<T> {

    fun onSuccess(data: T? = null)

    fun fail()

}
