/*
 * Lets request code call CommonParams by the name RequestCommon.
 */
package app.request

typealias RequestCommon = CommonParams
