package game

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.dao2.DatabaseSnapshotProvider
import app.level.model.LevelInfo
import app.level.model.TimesCounter
import app.response.SyncTimer
import app.util2.dateKey
import level.LevelStatus
import prefs.PrefsManager
import ZenmeTix.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The crossword's levels: each level is a word pair from the idiom database whose shared character the player
 * picks among the characters of the word database. A day holds [TimesCounter.freeTimes] puzzles, a hint's
 * reward ad adds [TimesCounter.increaseTimes]; the level strip shows the block of [TimesCounter.passTimes]
 * levels that holds the current one, its last level carrying a reward.
 */
class CrosswordViewModel(application: Application) : BaseViewModel(application) {

    // Preference key of the levels solved, and prefix of the key of the day's puzzles left
    private val levelKey = StringUtils.process("", "")
    private val countKeyPrefix = StringUtils.process("", "")

    val timesFlow = MutableStateFlow<TimesCounter?>(null)
    val countFlow = MutableStateFlow(0)
    val scoreFlow = MutableStateFlow(0)
    val wordsPairFlow = MutableStateFlow<Pair<String?, String?>?>(null)
    val wordListFlow = MutableStateFlow<MutableList<String>?>(null)
    val gridFlow = MutableStateFlow<List<LevelInfo>?>(null)

    var correctCount = PrefsManager.get().getInt(levelKey, 0)
        private set

    private val countKey get() = countKeyPrefix + dateKey(SyncTimer.instance.elapsedMillis())

    fun setConfig(config: TimesCounter) {
        timesFlow.value = config
        countFlow.value = PrefsManager.get().getInt(countKey, config.freeTimes)
        scoreFlow.value = correctCount
        gridFlow.value = levels(config)
    }

    fun loadPuzzle() {
        if (countFlow.value == 0) return
        val level = correctCount + 1
        viewModelScope.launch(Dispatchers.IO) {
            DatabaseSnapshotProvider.idiomDao.findEntries(level).firstOrNull()?.let {
                wordsPairFlow.value = it.firstWord to it.secondWord
            }
            wordListFlow.value = DatabaseSnapshotProvider.wordDao.findNames(level).toMutableList()
        }
    }

    /** The shared character was picked: the level is solved and one of the day's puzzles spent. */
    fun onAnswerCorrect() {
        correctCount++
        PrefsManager.get().putInt(levelKey, correctCount)
        setCount(countFlow.value - 1)
        scoreFlow.value = correctCount
        timesFlow.value?.let { gridFlow.value = levels(it) }
    }

    fun onHintAdCompleted() {
        setCount(countFlow.value + (timesFlow.value?.increaseTimes ?: 0))
    }

    private fun setCount(count: Int) {
        countFlow.value = count
        PrefsManager.get().putInt(countKey, count)
    }

    private fun levels(config: TimesCounter): List<LevelInfo> {
        val current = correctCount + 1
        val first = (current - 1) / config.passTimes * config.passTimes + 1
        return (first until first + config.passTimes).map {
            val status = when {
                it < current -> LevelStatus.ANSWERED
                it == current -> LevelStatus.CURRENT
                else -> LevelStatus.UNANSWERED
            }
            LevelInfo(it, status, it % config.passTimes == 0)
        }
    }
}
