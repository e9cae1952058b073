package app.level.model

data class LevelInfo(
  val levelInt: Int,
  val levelStatus: LevelStatus,
  val reward: Boolean
  )
