package app.dao2

import dao.Idiom

/** The crossword's word pairs, read from the prepackaged idiom database (dao.EntryDao_Impl). */
interface IdiomDao {
    fun findEntries(id: Int): List<Idiom>
}
