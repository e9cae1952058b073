/*
 * Contract for returning an integer count for a given index.
 */
package lottery

interface CountProvider {


    fun countAt(index: Int): Int
}
