/*
 * Builds two Room databases seeded from one asset. The object passes itself to
 * createFromInputStream, so Room calls call() for the seed bytes, which are read from assets into
 * a memory stream. initDatabases must run before idiomDao or wordDao is used.
 */
package app.dao2

import android.content.Context
import androidx.room.Room
import app.asset.AssetReader
import app.provider.AppContextHolder
import com.b.w.mobile.ui.crossword.db.IdiomDatabase
import com.b.w.mobile.ui.crossword.db.WordDatabase
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.Callable
import ZenmeTix.StringUtils

object DatabaseSnapshotProvider : Callable<InputStream> {

    /**
     * Set only by initDatabases; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var idiomDao: IdiomDao
    lateinit var wordDao: WordDao

    /** 构建成语库与词库，初始数据来自 call() 返回的流 */
    fun initDatabases(context: Context) {
        idiomDao = Room.databaseBuilder(
            context,
            IdiomDatabase::class.java,
            StringUtils.process("", "")
        )
            .createFromInputStream(this)
            .build()
            .getIdiomDao()

        wordDao = Room.databaseBuilder(
            context,
            WordDatabase::class.java,
            StringUtils.process("", "")
        )
            .createFromInputStream(this)
            .build()
            .getWordDao()
    }

    /** 被 Room 回调，返回包含初始化数据的 InputStream */
    override fun call(): InputStream {
        // The whole asset is loaded into memory, and each call returns a new stream over it.
        return ByteArrayInputStream(
            AssetReader.readAssetBytes(
                AppContextHolder.instanceLazy.requireContext(),
                StringUtils.process("", "")
            )
        )
    }
}
