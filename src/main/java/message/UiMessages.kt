/*
 * In package message, UiMessages is another name for app.reward.UiMessages.
 */
package message

typealias UiMessages = app.reward.UiMessages
