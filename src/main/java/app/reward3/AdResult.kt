/*
 * Result wrapper that pairs a numeric code and message with optional AdContent.
 */
package app.reward3

data class AdResult(val code:Int,val msg:String,val data: AdContent?)
