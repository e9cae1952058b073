/*
 * Holds three integer action codes and seven string keys, each key computed by StringUtils.process
 * once, when the object is first used.
 */
package app.webview

import ZenmeTix.StringUtils

object WebConstants {

    const val ACTION_DEFAULT: Int = 0x0
    const val ACTION_FIRST: Int = 0x1
    const val ACTION_SECOND: Int = 0x2
    val KEY_ONE = StringUtils.process("", "")
    val KEY_TWO = StringUtils.process("", "")
    val KEY_THREE = StringUtils.process("", "")
    val KEY_FOUR = StringUtils.process("", "")
    val KEY_FIVE = StringUtils.process("", "")
    val KEY_SIX = StringUtils.process("", "")
    val KEY_SEVEN = StringUtils.process("", "")
}
