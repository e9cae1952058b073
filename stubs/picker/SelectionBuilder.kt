// Stand-in for the media picker library: the picker is the system's content picker (images), and the picked item
// comes back as a LocalMedia whose path is its URI; backing out of the picker is a cancel.
package picker

import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import callback.OnResultListener
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia

class PictureSelectorProvider private constructor(val activity: FragmentActivity) {
    companion object {
        @JvmStatic
        fun fromActivity(activity: FragmentActivity) = PictureSelectorProvider(activity)
    }
}

class SelectionBuilder(private val provider: PictureSelectorProvider, private val mimeType: Int) {
    val selectionConfig = PictureSelectionConfig()

    fun maxSelectCount(count: Int) = apply { selectionConfig.maxSelectNum = count }

    fun forResult(listener: OnResultListener<LocalMedia>) {
        val registry = provider.activity.activityResultRegistry
        var launcher: androidx.activity.result.ActivityResultLauncher<String>? = null
        launcher = registry.register("picker#" + System.nanoTime(), ActivityResultContracts.GetContent()) { uri: Uri? ->
            launcher?.unregister()
            if (uri == null) listener.onCancel() else listener.onResult(arrayListOf(LocalMedia(uri.toString())))
        }
        launcher.launch("image/*")
    }
}
