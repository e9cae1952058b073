/*
 * Names app.flop's state and its index listener for package model.
 */
package model

typealias FlopItem = app.flop.FlopState
typealias OnFlopListener = app.flop.IndexSelectListener
