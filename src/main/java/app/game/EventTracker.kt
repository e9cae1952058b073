/*
 * Sends content to the track method of an AdLogger looked up by a processed key.
 */
@file:JvmName("EventTracker")

package app.game

import app.logging.AdLogger
import ZenmeTix.StringUtils

fun track(content: String) {
    AdLogger.getLogger(StringUtils.process("","")).track(content)
}
