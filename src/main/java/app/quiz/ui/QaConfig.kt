/*
 * Quiz settings that hold the passTimes value.
 */
package app.quiz.ui

data class QaConfig(val passTimes: Int)
