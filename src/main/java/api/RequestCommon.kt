/*
 * Names app.request.CommonParams RequestCommon for api callers.
 */
package api

typealias RequestCommon = app.request.CommonParams
