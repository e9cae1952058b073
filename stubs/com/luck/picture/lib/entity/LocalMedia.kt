// Stand-in for the media picker library's picked item (see picker/SelectionBuilder.kt): its path is the picked URI.
package com.luck.picture.lib.entity

/** A picked item; [path] is its URI. */
class LocalMedia(val path: String)
