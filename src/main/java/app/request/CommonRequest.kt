/*
 * Lets request code call CommonParams by the name CommonRequest.
 */
package app.request

typealias CommonRequest = CommonParams
