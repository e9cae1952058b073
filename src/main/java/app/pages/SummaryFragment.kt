package app.pages

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BindingFragment
import app.ui.binding3.TitleTextBinding
import neo.android.ctscroge.tjb.R

/** The main screen's first page (and the page of any function code the mapper doesn't know): what the app offers. */
class SummaryFragment : BindingFragment<TitleTextBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TitleTextBinding =
        TitleTextBinding.inflate(inflater, container, false)

    override fun setupViews() {
        binding.textView.setText(R.string.summary_text)
    }
}
