/*
 * Chrome client for a web page that passes page titles to an optional listener and answers web
 * file inputs with a single-picture picker opened from the given activity. The picked file's path
 * is turned into a one-element Uri array for the WebView's callback, and a cancel sends null.
 */
package app.webview

import web.BaseWebChromeClient
import picker.SelectionBuilder
import picker.PictureSelectorProvider
import callback.OnResultListener
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.image.PictureImageLoader
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia

class WebPageChromeClient(
    private val listener: WebPageListener? = null,
    private val activity: FragmentActivity
) : BaseWebChromeClient() {
    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        listener?.onTitleChanged(title)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        val builder = SelectionBuilder(
            PictureSelectorProvider.fromActivity(activity),
            0x1
        )
        // Sets a shared static image engine, replaced on every chooser request.
        PictureSelectionConfig.imageEngine = PictureImageLoader()
        val singleBuilder = builder.maxSelectCount(1)
        singleBuilder.selectionConfig.isDisplayCamera = false
        singleBuilder.forResult(object : OnResultListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                if (result != null) {
                    val media: LocalMedia? = result[0]
                    if (media != null) {
                        // Only the first picked item's path is handed back.
                        filePathCallback?.onReceiveValue(arrayOf(Uri.parse(media.path)))
                    }
                }
            }

            override fun onCancel() {
                filePathCallback?.onReceiveValue(null)
            }
        })
        // Returning true tells the WebView that this client will deliver the chooser result.
        return true
    }
}
