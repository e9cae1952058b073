/*
 * Holds a single shared key string built once by Strings.process.
 */
package signin

import app.strings.Strings

object RewardKeys {
    @JvmField
    val defaultKey: String = Strings.process("", "")
}
