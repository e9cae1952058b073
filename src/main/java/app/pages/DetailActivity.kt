package app.pages

import android.view.View
import androidx.activity.viewModels
import app.base.BaseActivity
import app.base.BaseViewModel
import app.strings.StringDecoder
import app.ui.binding3.ActivityDetailBinding
import app.utils.WindowUtils
import coil.load

class DetailActivity : BaseActivity() {

    /**
     * Built on first access only; the synchronized lazy means concurrent first reads share one
     * inflated binding, which both the binding override and initView use.
     */
    private val detailBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityDetailBinding.inflate(layoutInflater)
    }

    /**
     * The viewModels() delegate scopes this to the activity, so the same instance is returned
     * across configuration changes.
     */
    private val detailViewModel: BaseViewModel by viewModels()

    override fun getScreenTitle(): String {
        return StringDecoder.decode("", "")
    }

    override val binding: ActivityDetailBinding get() = detailBinding
    override val viewModel: BaseViewModel get() = detailViewModel

    override fun initView() {
        WindowUtils.setBarColor(this, true)
        with(detailBinding) {
            closeButton.setOnClickListener(::onCloseClicked)
            // Each view takes its value from an intent extra whose key comes from StringDecoder;
            // getStringExtra returns null when that extra is absent.
            titleText.text = intent.getStringExtra(StringDecoder.decode("", ""))
            image1.load(intent.getStringExtra(StringDecoder.decode("", "")))
            subtitleText.text = intent.getStringExtra(StringDecoder.decode("", ""))
            image2.load(intent.getStringExtra(StringDecoder.decode("", "")))
        }
    }

    /**
     * Any click on the close button ends this activity through finish().
     */
    private fun onCloseClicked(view: View) = finish()
}
