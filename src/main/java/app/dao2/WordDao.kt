package app.dao2

/** The characters offered beside the crossword's answer, read from the word database (dao.NameDao_Impl). */
interface WordDao {
    fun findNames(id: Int): List<String>
}
