/*
 * Lets package reward name app.reward.UiMessages as UiMessages.
 */
package reward

typealias UiMessages = app.reward.UiMessages
