/*
 * EventKeys here is the app.text.Concat type under another name.
 */
package app.events

typealias EventKeys = app.text.Concat
