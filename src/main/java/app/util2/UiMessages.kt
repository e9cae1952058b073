/*
 * Makes app.reward.UiMessages reachable as app.util2.UiMessages.
 */
package app.util2

typealias UiMessages = app.reward.UiMessages
