package common

/**
 * The ad helper a game screen pauses and destroys with itself. The quiz, its one user, loads no ad into it,
 * so there is nothing to pause or free.
 */
class AdHelper {
    fun pause() {}

    fun destroy() {}
}
