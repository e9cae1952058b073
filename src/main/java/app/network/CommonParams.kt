/*
 * CommonParams here is the app.request CommonParams type under this package.
 */
package app.network

typealias CommonParams = app.request.CommonParams
