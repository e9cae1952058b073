package flop

/** Where a card stands in its animations: at rest, pulsing as the next to flip, told to flip, or flipping. */
enum class FlopAnimStatus {
    STILLNESS,
    STANDBY,
    FLOP,
    RUNNING
}
