package level

/** Where a level of the crossword's level strip stands. */
enum class LevelStatus {
    ANSWERED,
    CURRENT,
    UNANSWERED
}
