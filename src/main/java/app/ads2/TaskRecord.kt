/*
 * Holds a task's code, position label and reward as non-null read-only values.
 */
package app.ads2

data class TaskRecord(
    val code : Int,
    val taskPosition : String,
    val taskReward : Int
)
