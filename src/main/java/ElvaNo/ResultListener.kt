/*
 * Fun interface, so a lambda can supply the one string callback.
 */
package ElvaNo

fun interface ResultListener {
    fun onResult(funcAlias: String)
}
