/*
 * Builds the Room database for the novice award day tasks and keeps its DAO in one shared object,
 * which also acts as the Callable that Room reads the prefill contents from. createDatabase must
 * run before taskDao, because reading the lateinit dao earlier throws
 * UninitializedPropertyAccessException.
 */
package app.dao

import android.content.Context
import androidx.room.Room
import app.asset.AssetReader
import app.provider.AppContextHolder
import com.b.w.mob.ui.noviceaward.db.NoviceAwardDayTaskDatabase
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.Callable
import ZenmeTix.StringUtils

internal object NoviceAwardPrefillSource : Callable<InputStream> {
    @JvmField
    val databaseName = StringUtils.process("", "")

    lateinit var dao: NoviceAwardTaskDao

    /**
     * Room invokes call() through this only when it creates the database file, so later launches
     * keep the existing rows and progress.
     */
    fun createDatabase(context: Context) {
        val database = Room.databaseBuilder(
            context,
            NoviceAwardDayTaskDatabase::class.java,
            databaseName,
        ).createFromInputStream(this)
            .build()
        dao = database.dayTaskDao()
    }

    /**
     * Each call returns the one DAO stored by the latest createDatabase.
     */
    fun taskDao(): NoviceAwardTaskDao = dao

    // Supplies the bundled database contents that Room copies in on first creation.
    override fun call(): InputStream = ByteArrayInputStream(
        AssetReader.readAssetBytes(AppContextHolder.getInstance().requireContext(), StringUtils.process("", "")),
    )
}
