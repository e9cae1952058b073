/*
 * Holds one string payload, which AdResult carries as nullable data.
 */
package app.reward3

data class AdContent(val content:String)
