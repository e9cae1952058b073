/*
 * Opens the Room message database lazily on the first getDao call and keeps it for later calls.
 * The same object supplies the prepackaged database bytes through call. Both the database name and
 * the asset name come from Strings.process.
 */
package app.data.store

import androidx.room.Room
import app.asset.AssetReader
import app.provider.AppContextHolder
import com.b.w.mobile.ui.gchat.simple.db.MessageDatabase
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.Callable
import strings.Strings

object DbStreamProvider : Callable<InputStream> {


    private val daoLazy: Lazy<GroupMessageDao> = lazy {


        val ctx = AppContextHolder.instance.current().requireContext()


        val room = Room.databaseBuilder(
            ctx,
            MessageDatabase::class.java,
            Strings.process("", "")
        )


        // Room reads this stream only when it has to create the database file from the prepackaged
        // copy, so call runs on that first open and not on every query.
        room.createFromInputStream(DbStreamProvider)


        room.build().messageDao()
    }
    fun getDao(): GroupMessageDao = daoLazy.value

    // Supplies the prepackaged database bytes to Room
    override fun call(): InputStream {
        val ctx = AppContextHolder.instance.current().requireContext()
        val bytes = AssetReader.readAssetBytes(
            ctx,
            Strings.process("", "")
        )
        return ByteArrayInputStream(bytes)
    }
}
