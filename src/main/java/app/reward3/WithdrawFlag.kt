/*
 * Wraps a flag string; toString appends the flag and ')' to a processed prefix.
 */
package app.reward3

import app.text.Strings

data class WithdrawFlag(val flag: String) {
    override fun toString(): String {
        return StringBuilder(Strings.process("", "")).append(flag).append(')').toString()
    }
}
