/*
 * Names app.request's CommonParams for callers in app.api.
 */
package app.api

typealias CommonParams = app.request.CommonParams
