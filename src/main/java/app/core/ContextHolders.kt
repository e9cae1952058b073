/*
 * ContextHolder is another name for app.provider.AppContextHolder in this package.
 */
package app.core

typealias ContextHolder = app.provider.AppContextHolder
