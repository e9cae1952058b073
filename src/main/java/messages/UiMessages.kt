/*
 * In package messages, UiMessages is another name for app.reward.UiMessages.
 */
package messages

typealias UiMessages = app.reward.UiMessages
