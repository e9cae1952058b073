// Stand-in for the media picker library's result callback (see picker/SelectionBuilder.kt).
package callback

interface OnResultListener<T> {
    fun onResult(result: ArrayList<T>?)
    fun onCancel()
}
