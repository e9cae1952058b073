/*
 * In this package, Response means Response2 and SyncOffset means Timestamp.
 */
package app.response

typealias Response = Response2
typealias SyncOffset = Timestamp
