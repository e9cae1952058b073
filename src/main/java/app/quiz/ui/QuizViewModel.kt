/*
 * Quiz screen state that walks the questions in id order, keeping its position in preferences
 * across launches. setConfig publishes the config and current progress, loadQuestions fetches the
 * question for the counter, and grantReward advances to the next one.
 */
package app.quiz.ui

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.quiz.db.Question
import app.quiz.db.QuizDbLoader
import prefs.PrefsManager
import ZenmeTix.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class QuizViewModel(application: Application) : BaseViewModel(application) {

    val configFlow = MutableStateFlow<QaConfig?>(null)
    val progressFlow = MutableStateFlow<Int>(0)
    val questionFlow = MutableStateFlow<Question?>(null)

private val counterKey = StringUtils.process("", "")
    private val totalQuestions = 472
    /**
     * Starts at 1 when no value is saved, so the first question loaded is id 1.
     */
    var counter = PrefsManager.getInstance().getInt(counterKey, 1)
        private set

    fun setConfig(qaConfig: QaConfig) {
        configFlow.value = qaConfig
        progressFlow.value = counter
    }

    fun loadQuestions() {
        viewModelScope.launch(Dispatchers.IO) {
            // Needs QuizDbLoader.load to have run first; the counter is used as the question id.
            val list = QuizDbLoader.dao.findById(counter)
            // If no row matches, questionFlow keeps its previous question.
            list.takeIf { it.isNotEmpty() }?.let {
                questionFlow.value = it.get(0)
            }
        }
    }

    /**
     * The counter is saved before the reload, so a question at 1 moves to 2 and id 2 is then
     * fetched.
     */
    fun grantReward(){
        counter+=1
        PrefsManager.getInstance().setInt(counterKey, counter)
        progressFlow.value = counter
        loadQuestions()
    }

}
