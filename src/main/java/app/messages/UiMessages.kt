/*
 * UiMessages in this package is the app.reward UiMessages type.
 */
package app.messages

typealias UiMessages = app.reward.UiMessages
