package app.quiz.db

/** The quiz's questions, read from the prepackaged QA database (AnswerDao_Impl). */
interface AnswerDao {
    fun findById(quizId: Int): List<Question>
}

typealias QuestionDao = AnswerDao
