// Stand-in for the media picker library's selection settings (see picker/SelectionBuilder.kt).
package com.luck.picture.lib.config

import engine.ImageEngine

class PictureSelectionConfig {
    /** Whether the picker may also take a photo with the camera (the stand-in never does). */
    @JvmField
    var isDisplayCamera: Boolean = true

    @JvmField
    var maxSelectNum: Int = 1

    companion object {
        /** The engine the picker shows its thumbnails with. */
        @JvmField
        var imageEngine: ImageEngine? = null
    }
}
