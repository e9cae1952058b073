/*
 * Holds one sign-in reward entry: its day number and amount text.
 */
package signin

internal data class SignDay(var day: Int = 0, var money: String = "")
