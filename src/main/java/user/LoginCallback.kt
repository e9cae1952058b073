/*
 * Lets package user name app.account.AgreementCallback as LoginCallback.
 */
package user

typealias LoginCallback = app.account.AgreementCallback
