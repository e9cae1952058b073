/*
 * Lets package task name app.reward.task.StatsHolder as StatsHolder.
 */
package task

typealias StatsHolder = app.reward.task.StatsHolder
