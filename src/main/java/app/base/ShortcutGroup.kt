/*
 * Pairs an integer index with a nullable list of possibly null records.
 */
package app.base

data class ShortcutGroup(val index: Int, val records: List<Record?>?)
