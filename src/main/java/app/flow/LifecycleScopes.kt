/*
 * LifecycleScopes in this package is the app.base scope helper type.
 */
package app.flow

typealias LifecycleScopes = app.base.ScopeHelper
