/*
 * Lets package task name app.reward.task.StatsHolder as TaskStats.
 */
package task

typealias TaskStats = app.reward.task.StatsHolder
