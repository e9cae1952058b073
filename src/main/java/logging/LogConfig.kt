/*
 * Holds the ConfigurableTree planted into AdLogger and lets callers change its flags later.
 * install builds the tree from a Builder and plants it, and configure fills a Builder from two
 * flags and then calls install.
 */
package logging

import android.os.Environment
import logging.AdLogger

object LogConfig {

    lateinit var config: ConfigurableTree

    /**
     * Each call builds and plants a new tree and replaces config. Later setPrintable and
     * setWriteable calls reach only the newest tree, and this method does not remove trees planted
     * earlier.
     */
    fun install(builder: Builder) {
        config = ConfigurableTree(builder.printable, builder.writeable)
        AdLogger.plant(config)
    }

    fun configure(printable: Boolean, writeable: Boolean, mode: Int) {
        install(Builder().apply {
            setPrintable(printable)
            setWriteable(writeable)
        })
    }

    fun setPrintable(printable: Boolean) {
        // The check avoids the lateinit exception, so calls made before install are silently
        // dropped.
        if (::config.isInitialized) {
            config.setPrintable(printable)
        }
    }

    fun setWriteable(writeable: Boolean) {
        if (::config.isInitialized) {
            config.setWriteable(writeable)
        }
    }

    /**
     * install reads only printable and writeable from the Builder. Both default to false, so an
     * untouched Builder plants a tree that prints nothing.
     */
    class Builder {

        internal var printable: Boolean = false
        internal var writeable: Boolean = false
        internal var filePath: String = Environment.getDataDirectory().absolutePath +
                ""
        internal var directory: String =
            Environment.getDataDirectory().absolutePath + ""
        internal var tag = ""
        internal var prefix = ""

        fun getDirectory() = directory
        fun getFilePath() = filePath

        fun getTag() = tag

        fun isPrintable() = printable

        fun getPrefix() = prefix

        fun isWriteable() = writeable

        fun setDirectory(value: String) {
            directory = value
        }

        fun setFilePath(value: String) {
            filePath = value
        }

        fun setTag(value: String) {
            tag = value
        }

        fun setPrintable(value: Boolean) {
            printable = value;
        }

        fun setPrefix(value: String) {
            prefix = value;
        }

        fun setWriteable(value: Boolean) {
            writeable = value;
        }
    }
}
