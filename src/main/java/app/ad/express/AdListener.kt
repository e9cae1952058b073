/*
 * Receives the loaded items as a list, or an error code with an optional message.
 */
package app.ad.express

interface AdListener<T> {
    fun onDataLoaded(dataList: List<T>)
    fun onError(errorCode: Int, message: String?)
}
