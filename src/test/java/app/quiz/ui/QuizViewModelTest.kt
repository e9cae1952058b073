package app.quiz.ui

import app.provider.AppContextHolder
import app.quiz.db.AnswerDao
import app.quiz.db.Question
import app.quiz.db.QuizDbLoader
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storage.KeyValueStore
import storage.MmkvStorage

// QuizFragment itself can't open here: QuizDbLoader.load names its database with a hidden string, "", which Room
// refuses, and the QA database's SQL is hidden too. The question source is therefore given to the view model
// as the loader would, and the quiz's progress is driven as a right answer's reward drives it.
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class QuizViewModelTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startAsTheAppDoes() {
        AppContextHolder.init(app)
        MMKV.initialize(app, app.filesDir.absolutePath)
        KeyValueStore.setStorage(MmkvStorage(MMKV.mmkvWithID("", MMKV.MULTI_PROCESS_MODE)))
        QuizDbLoader.dao = object : AnswerDao {
            override fun findById(quizId: Int) = listOf(Question(quizId, "Question $quizId", "right", "wrong"))
        }
    }

    private fun QuizViewModel.awaitQuestion(id: Int): Question {
        val deadline = System.currentTimeMillis() + 5000
        while (questionFlow.value?.id != id && System.currentTimeMillis() < deadline) Thread.sleep(5)
        return questionFlow.value!!
    }

    @Test
    fun aRightAnswersRewardMovesOnToTheNextQuestionAndKeepsTheProgress() {
        val viewModel = QuizViewModel(app)
        viewModel.setConfig(QaConfig(5))
        viewModel.loadQuestions()
        assertEquals(1, viewModel.progressFlow.value)
        assertEquals("Question 1", viewModel.awaitQuestion(1).questionText)

        viewModel.grantReward()

        assertEquals(2, viewModel.progressFlow.value)
        assertEquals("right", viewModel.awaitQuestion(2).answerCorrect)
        assertEquals(2, QuizViewModel(app).counter)
    }
}
