/*
 * AppContextHolder, ContextHolder and AppContext all name app.provider.AppContextHolder.
 */
package util

typealias AppContextHolder = app.provider.AppContextHolder
typealias ContextHolder = app.provider.AppContextHolder
typealias AppContext = app.provider.AppContextHolder
