/*
 * Opens the quiz Room database, seeded from a bundled asset, and exposes its DAO. load builds the
 * database with this object as the Callable, so Room calls call to get the seed stream when it
 * creates the database file.
 */
package app.quiz.db

import android.content.Context
import androidx.room.Room
import app.asset.AssetReader
import app.provider.AppContextHolder
import com.b.w.mobile.ui.qa.db.QADatabase
import ZenmeTix.StringUtils
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.Callable

object QuizDbLoader : Callable<InputStream> {

    /**
     * Stays uninitialised until load runs, so any read before that throws.
     */
    lateinit var dao: QuestionDao

    fun load(context: Context) {
        dao = Room
            .databaseBuilder(
                context,
                QADatabase::class.java,
                StringUtils.process("", ""))
            .createFromInputStream(this@QuizDbLoader)
            .build().qaDao()
    }

    override fun call(): InputStream {
        val bytes = AssetReader.readAssetBytes(
            AppContextHolder.instanceLazy.requireContext(),
            StringUtils.process("", "")
        )
        // The whole asset is read into memory and then handed to Room as a stream.
        return ByteArrayInputStream(bytes)
    }
}
