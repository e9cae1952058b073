/*
 * Holds a plan's name and three day texts as mutable strings.
 */
package app.pages

data class WeekPlan(
    var planName: String,
    var day1: String,
    var day2: String,
    var day3: String,
)
