/*
 * Generic callback that delivers the clicked item of type T.
 */
package app.base

interface ItemClickListener<T> {
    fun onItemClick(item: T)
}
