/*
 * Provides file helpers that copy a file byte for byte, delete a regular file given a File or a
 * path string, and ask the system to open a file in another activity. The three operations share
 * no state and need no call order. deletePath only screens its input and then hands off to
 * deleteFile. copyFile reports any failure by returning false and logging it. openFile never
 * reports whether an activity was started.
 */
package app.util2

import strings.Strings
import logging.AdLogger
import textutil.StringMatcher

import android.content.Context
import android.content.Intent
import android.net.Uri

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

object FileHelper {

    /**
     * Returns true only after every byte has been written. It returns false when src is not an
     * existing, readable regular file, when dest exists and overWrite is false, or when any
     * exception is thrown along the way.
     */
    @JvmStatic
    fun copyFile(src: File, dest: File, overWrite: Boolean): Boolean
    {
        try {
            if (!src.exists() || !src.canRead() || !src.isFile) {
                return false
            }
            // Missing parent directories are created so the output stream can open dest. The
            // result of mkdirs is not checked, so a failure here shows up later as an exception
            // from the stream and ends in the catch block.
            if (!dest.parentFile.exists()) {
                dest.parentFile.mkdirs()
            }
            if (dest.exists()) {
                if (!overWrite) return false
                // Only reached when overWrite is true, so an existing dest is removed before the
                // new contents are written.
                dest.delete()
            }

            val fis = FileInputStream(src)
            val fos = FileOutputStream(dest)
            // Copies in 1024-byte chunks. For example, a 2500-byte source is read as 1024, 1024
            // and 452 bytes, and then read returns -1, which ends the loop.
            val buf = ByteArray(1024)
            while (true) {
                val i = fis.read(buf)
                if (i <= 0) {
                    break
                }
                fos.write(buf, 0, i)
            }
            fos.close()
            fis.close()
            return true
        } catch (e: Exception) {
            // The logged message is built from decoded text placed around the absolute paths of
            // src and dest, so both files can be identified in the log.
            AdLogger.logError(Strings.decode("", ""),
                Strings.decode("", "") + src.absolutePath + Strings.decode("", "") + dest.absolutePath + Strings.decode("", ""), e)
            return false
        }
    }

    /**
     * Treats a file that is already absent as deleted and returns true for it. A null argument or
     * an existing directory gives false. Because of short-circuit evaluation, delete is called
     * only when the target is a regular file.
     */
    fun deleteFile(file: File?): Boolean
    {
        return file != null && (!file.exists() || file.isFile && file.delete())
    }

    fun deletePath(path: String?): Boolean
    {
        // A null, empty or whitespace-only path such as "  " returns false without touching the
        // file system.
        return if (path==null || path.isBlank()) {
            false
        } else {
            deleteFile(File(path))
        }
    }

    /**
     * Builds a view-style intent that carries a file Uri and a MIME type. The type comes from the
     * first path check that matches, and the final else branch is the fallback. Calling code
     * cannot tell whether anything was launched.
     */
    fun openFile(context: Context, url: File) {
        val uri = Uri.fromFile(url);
        // The intent action string is decoded at runtime and not written inline.
        val intent = Intent(Strings.decode("", ""));
        // The data type is chosen by the first matching check on the file path
        if (StringMatcher.matches("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, Strings.decode("", ""));
        } else if (StringMatcher.matches("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, Strings.decode("", ""));
        } else if (StringMatcher.matches("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, Strings.decode("", ""));
        } else if (StringMatcher.matches("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, Strings.decode("", ""));
        } else if (StringMatcher.matches("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, Strings.decode("", ""));
        } else if (StringMatcher.matches("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, Strings.decode("", ""));
        } else if (StringMatcher.matches("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, Strings.decode("", ""));
        } else if (StringMatcher.matches("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, Strings.decode("", ""));
        } else if (StringMatcher.matches("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, Strings.decode("", ""));
        } else if (StringMatcher.matches("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, Strings.decode("", ""));
        } else if (StringMatcher.matches("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, Strings.decode("", ""));
        } else if (StringMatcher.matches("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, Strings.decode("", ""));
        } else if (StringMatcher.matches("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, Strings.decode("", ""));
        } else if (StringMatcher.matches("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, Strings.decode("", ""));
        } else if (StringMatcher.matches("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, Strings.decode("", ""));
        } else if (StringMatcher.matches("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, Strings.decode("", ""));
        } else if (StringMatcher.matches("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, Strings.decode("", ""));
        } else if (StringMatcher.matches("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, Strings.decode("", ""));
        } else if (StringMatcher.matches("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, Strings.decode("", ""));
        } else if (StringMatcher.matches("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, Strings.decode("", ""));
        } else if (StringMatcher.matches("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, Strings.decode("", ""));
        } else if (StringMatcher.matches("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, Strings.decode("", ""));
        } else if (StringMatcher.matches("", "", url.toString(), "", "", url.toString(), false, 2, null)) {
            intent.setDataAndType(uri, Strings.decode("", ""));
        } else {
            // This type is used when none of the path checks above match.
            intent.setDataAndType(uri, Strings.decode("", ""));
        }

        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a Context that
        // is not an Activity, so the flag lets any Context be passed in.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Any exception from startActivity is swallowed, for example when no installed app handles
        // the intent, so openFile returns normally in every case.
        try {
            context.startActivity(intent);
        } catch (e: Exception) {
            // ignored
        }
    }

}
