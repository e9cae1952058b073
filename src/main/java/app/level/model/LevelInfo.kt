/*
 * Immutable value pairing a level number with its LevelStatus and reward flag.
 */
package app.level.model

import level.LevelStatus

data class LevelInfo(
  val levelInt: Int,
  val levelStatus: LevelStatus,
  val reward: Boolean
  )
