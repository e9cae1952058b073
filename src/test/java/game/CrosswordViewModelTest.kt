/*
 * Tests CrosswordViewModel on its own, with the word source installed on DatabaseSnapshotProvider
 * as fake DAOs. loadPuzzle fills wordsPairFlow later, so awaitWords polls for it. The grid, the
 * count and correctCount are checked right after each call. Together the tests cover solving a
 * level, moving to the next one, and running out of puzzles for the day until a hint ad adds more.
 */
package game

import app.dao2.DatabaseSnapshotProvider
import app.dao2.IdiomDao
import app.dao2.WordDao
import app.level.model.TimesCounter
import app.provider.AppContextHolder
import com.tencent.mmkv.MMKV
import dao.Idiom
import level.LevelStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storage.KeyValueStore
import storage.MmkvStorage

// CrosswordFragment can't open here: its databases are named with hidden strings ("", refused by Room) and its
// cells' colours are hidden too (Color.parseColor("") throws). The word source is given to the view model as
// DatabaseSnapshotProvider would, and a level is solved as picking the shared character solves it.
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CrosswordViewModelTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startAsTheAppDoes() {
        AppContextHolder.init(app)
        MMKV.initialize(app, app.filesDir.absolutePath)
        KeyValueStore.setStorage(MmkvStorage(MMKV.mmkvWithID("", MMKV.MULTI_PROCESS_MODE)))
        // The fake idiom DAO maps id 1 to GAME/PLAY and id 2 to TRIP/RAIL through index id - 1, so
        // id 2 reads index 1. Any other id throws IndexOutOfBoundsException.
        DatabaseSnapshotProvider.idiomDao = object : IdiomDao {
            override fun findEntries(id: Int) = listOf(listOf(Idiom(1, "GAME", "PLAY"), Idiom(2, "TRIP", "RAIL"))[id - 1])
        }
        DatabaseSnapshotProvider.wordDao = object : WordDao {
            // Every id gives the same three names, which the first test expects in wordListFlow.
            override fun findNames(id: Int) = listOf("B", "D", "F")
        }
    }

    private fun awaitWords(viewModel: CrosswordViewModel, first: String) {
        // This waits in real time rather than idling the looper, polling every 5 ms for up to 5 s
        // while the words arrive.
        val deadline = System.currentTimeMillis() + 5000
        while (viewModel.wordsPairFlow.value?.first != first && System.currentTimeMillis() < deadline) Thread.sleep(5)
        // If the deadline passes, this assert fails and shows the last value seen.
        assertEquals(first, viewModel.wordsPairFlow.value?.first)
    }

    @Test
    fun pickingTheSharedCharacterSolvesTheLevelAndLoadsTheNext() {
        val viewModel = CrosswordViewModel(app)
        // The test expects the count to start from the first argument: 20 here, then 19 after one
        // solve.
        viewModel.setConfig(TimesCounter(20, 20, 10, 5))
        viewModel.loadPuzzle()
        awaitWords(viewModel, "GAME")
        assertEquals("PLAY", viewModel.wordsPairFlow.value?.second)
        assertEquals(listOf("B", "D", "F"), viewModel.wordListFlow.value)
        assertEquals(LevelStatus.CURRENT, viewModel.gridFlow.value!![0].levelStatus)

        // The count and grid asserts come straight after these two calls, with no wait, while the
        // next words are only awaited at the end.
        viewModel.onAnswerCorrect()
        viewModel.loadPuzzle()

        assertEquals(1, viewModel.correctCount)
        assertEquals(19, viewModel.countFlow.value)
        assertEquals(listOf(LevelStatus.ANSWERED, LevelStatus.CURRENT), viewModel.gridFlow.value!!.take(2).map { it.levelStatus })
        // The fifth grid cell is expected to carry a reward.
        assertTrue(viewModel.gridFlow.value!![4].reward)
        awaitWords(viewModel, "TRIP")
    }

    @Test
    fun theLastPuzzleOfTheDayLoadsNothingUntilAHintAdAddsMore() {
        val viewModel = CrosswordViewModel(app)
        viewModel.setConfig(TimesCounter(1, 20, 10, 5))
        // With a starting count of 1, a single correct answer brings it to 0 before any puzzle has
        // loaded.
        viewModel.onAnswerCorrect()
        assertEquals(0, viewModel.countFlow.value)

        viewModel.loadPuzzle()
        // With none left, loadPuzzle is expected to leave the word pair null.
        assertEquals(null, viewModel.wordsPairFlow.value)

        viewModel.onHintAdCompleted()
        assertEquals(10, viewModel.countFlow.value)
        viewModel.loadPuzzle()
        // After the hint ad, the level loaded is the second one (TRIP).
        awaitWords(viewModel, "TRIP")
    }
}
