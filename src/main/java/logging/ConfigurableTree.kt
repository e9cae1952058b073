/*
 * Logging tree whose printable and writeable flags can be changed at run time. log forwards to the
 * base tree only while printable is true and otherwise drops the message.
 */
package logging

import logging.AdLogger

class ConfigurableTree(private var printable: Boolean, private var writeable: Boolean) :
    AdLogger.LogTree() {
    override fun log(
        priority: Int,
        tag: String?,
        message: String,
        t: Throwable?
    ) {
        if (printable)
            super.log(priority, tag, message, t)
    }

    /**
     * These accessors read the current flags; setPrintable takes effect on the next log call.
     */
    open fun isPrintable(): Boolean {
        return printable
    }

    open fun isWriteable(): Boolean {
        return writeable
    }

    open fun setPrintable(value: Boolean){
        printable = value
    }

    open fun  setWriteable(value: Boolean){
        writeable = value
    }

    open fun logIgnored(
        priority: Int,
        tag: String?,
        message: String,
        t: Throwable?
    ){

    }

}
