package folders

import app.provider.AppContextHolder
import java.io.File

/** The app's folders under its files directory (logs, downloads, cache), made at start. */
object StorageFolders {
    val names = listOf("log", "download", "cache")

    fun prepare() {
        val base = AppContextHolder.context?.filesDir ?: return
        for (name in names) File(base, name).mkdirs()
    }
}
