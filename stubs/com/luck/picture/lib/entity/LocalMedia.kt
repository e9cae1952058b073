// Stand-in for the media picker library's picked item (see picker/SelectionBuilder.kt): its path is the picked URI.
package com.luck.picture.lib.entity

class LocalMedia(private val path: String) {
    /** The picked item's path. */
    fun AA2k279kkkk(): String = path
}
