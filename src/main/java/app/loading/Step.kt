/*
 * One loading step, made of a title and a mutable status code that StepAdapter changes.
 */
package app.loading

data class Step(
    var status: Int = 1,
    val title: String? = null,
)
