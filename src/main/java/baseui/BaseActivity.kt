/*
 * Points the baseui BaseActivity name at app.base.BaseActivity.
 */
package baseui

typealias BaseActivity = app.base.BaseActivity
