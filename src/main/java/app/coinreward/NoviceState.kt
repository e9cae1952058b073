package app.coinreward

/**
 * 新手
 */
class NoviceState(
        val isNovice: Boolean
)
