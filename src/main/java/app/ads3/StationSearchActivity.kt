/*
 * Runs a city picker screen with a letter index, a header list of recent cities, a grouped result
 * list and a text filter. The view model's itemsState flow fills the header list, and parsedState
 * replaces, sorts and shows the full city list. That sorted list is stored back into
 * viewModel.items, which the letter index and the text filter both read. Until parsedState emits,
 * letter taps and filtering see whatever viewModel.items already held. Tapping a city in any list
 * returns its name and code with result code 1001 and closes the screen.
 */
package app.ads3

import util.WindowUtils
import databinding.ActivityStationSearchBinding
import ZenmeTix.StringUtils
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import api.response.City
import app.base.BaseActivity
import app.base.ItemClickListener
import app.list.SimpleItemAdapter as FavoriteAdapter
import app.list.GroupedListAdapter
import app.list.StringAdapter as LetterAdapter
import app.list.SimpleItemAdapter
import app.locationpicker.PinyinUtils
import app.search.SearchViewModel
import app.util2.ViewUtils
import com.b.w.mobile.ui.ui_train.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class StationSearchActivity : BaseActivity() {
    private val viewBinding by lazy { ActivityStationSearchBinding.inflate(layoutInflater) }
    private val searchAdapter by lazy { LetterAdapter(this) }
    private val recentAdapter by lazy { SimpleItemAdapter(this) }
    private val favoriteAdapter by lazy { FavoriteAdapter(this) }
    /**
     * Stays null until parsedState emits a non-null list, and a new adapter is built on each such
     * emission.
     */
    private var resultAdapter: GroupedListAdapter? = null
    override val viewModel by viewModels<SearchViewModel>()

    override val binding get() = viewBinding
    override fun getScreenTitle(): String = StringUtils.process("", "")

    override fun setupContent() {

        // Loading starts with the view model's separator before the collectors below are attached.
        viewModel.load(viewModel.separator)

        WindowUtils.setLightStatusBar(this, true)

        viewBinding.backButton.setOnClickListener { finish() }

        viewBinding.searchList.adapter = searchAdapter
        searchAdapter.submitList(viewModel.letters)
        searchAdapter.listener = object : ItemClickListener<String> {
            override fun onItemClick(item: String) {
                // Locate first index of cities starting with this letter
                val index = viewModel.items.indexOfFirst {
                    it?.cityName?.let { name -> PinyinUtils.getInitial(name) } == item
                }

                // The index is -1 when no city has that initial or the list has not loaded yet, so
                // the scroll is skipped.
                if (index != -1) {
                    // Jump to that position in the result list
                    viewBinding.resultList.scrollToPosition(index + 1) // +1 because header occupies the top
                }
            }
        }

        // The header is inflated without being attached, so the grouped adapter can place it as
        // its own first row. The same view is handed to ResultsCollector.
        val headerView: View =
            LayoutInflater.from(this)
                .inflate(R.layout.station_search_header, viewBinding.resultList, false)

        headerView.findViewById<RecyclerView>(R.id.recent_list).adapter = recentAdapter

        // Each emission of itemsState fills the recent list inside the header.
        lifecycleScope.launch {
            viewModel.itemsState.collect(StationsCollector(this@StationSearchActivity))
        }

        recentAdapter.listener = object : ItemClickListener<City?> {
            override fun onItemClick(item: City?) {
                // 使用 setResult 返回所选 item
                val resultIntent = Intent()
                resultIntent.putExtra(
                    StringUtils.process("", ""),
                    item?.cityName
                )
                resultIntent.putExtra(
                    StringUtils.process("", ""),
                    item?.cityCode
                )
                // Code 1001 tells the caller that the intent carries the chosen city's name and
                // code extras.
                setResult(1001, resultIntent)
                finish() // 结束当前 Activity
            }
        }

        lifecycleScope.launch {
            viewModel.parsedState.collect(ResultsCollector(this@StationSearchActivity, headerView))
        }

        viewBinding.favoriteList.adapter = favoriteAdapter
        favoriteAdapter.listener = object : ItemClickListener<City?> {
            override fun onItemClick(item: City?) {
                // 使用 setResult 返回所选 item
                val resultIntent = Intent()
                resultIntent.putExtra(
                    StringUtils.process("", ""),
                    item?.cityName
                )
                resultIntent.putExtra(
                    StringUtils.process("", ""),
                    item?.cityCode
                )
                setResult(1001, resultIntent)
                finish() // 结束当前 Activity
            }
        }

        viewBinding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // 文本即将改变之前的回调
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 文本改变的回调
                if (s != null && s.isNotEmpty()) {
                    ViewUtils.setVisible(viewBinding.favoriteList)
                    val filteredList = mutableListOf<City?>()
                    viewModel.items.forEach {
                        if (it?.cityName?.contains(s.toString()) == true) {
                            filteredList.add(it)
                        }
                    }
                    favoriteAdapter.setItems(filteredList, true)
                } else {
                    ViewUtils.setGone(viewBinding.favoriteList)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // 文本改变之后的回调
            }

        })
    }

    private class StationsCollector(private val activity: StationSearchActivity) :
        FlowCollector<List<City?>?> {
        /**
         * Null emissions are ignored, so the recent list keeps its previous contents.
         */
        override suspend fun emit(value: List<City?>?) {
            value?.let {
                activity.recentAdapter.submitList(it)
            }
        }
    }

    private class ResultsCollector(private val activity: StationSearchActivity, private val headerView: View) :
        FlowCollector<List<City?>?> {

        override suspend fun emit(value: List<City?>?) {
            value?.let {
                // The cast relies on the emitted list being a MutableList. Sorting then reorders
                // that same list in place, and that is the order the letter index and the filter
                // see.
                activity.viewModel.items = it as MutableList<City?>
                val items = activity.viewModel.items
                if (items.size > 1) {
                    items.sortWith(CityComparator())
                }
                // toList gives the adapter its own copy, so later changes to viewModel.items do
                // not reach the list on screen.
                activity.resultAdapter = GroupedListAdapter(items.toList(), headerView)
            }
            // This runs even for a null emission, which reattaches the previous adapter or null. A
            // new click listener is set each time.
            activity.viewBinding.resultList.adapter = activity.resultAdapter
            activity.resultAdapter?.itemClickListener = ResultListener(activity)
        }

        /**
         * Cities are ordered only by the initial of their name, and compareValues puts null
         * initials first. sortWith is stable, so cities with the same initial keep their incoming
         * order.
         */
        class CityComparator : Comparator<City?> {
            override fun compare(first: City?, second: City?): Int {
                val firstLetter1 = first?.cityName?.let { PinyinUtils.getInitial(it) }
                val firstLetter2 = second?.cityName?.let { PinyinUtils.getInitial(it) }
                return compareValues(firstLetter1, firstLetter2)
            }
        }

        class ResultListener(private val activity: StationSearchActivity) :
            ItemClickListener<City> {
            /**
             * Unlike the header and filter listeners, this one receives a non-null City, so its
             * fields are read directly.
             */
            override fun onItemClick(item: City) {
                // 使用 setResult 返回所选 item
                val resultIntent = Intent()
                resultIntent.putExtra(
                    StringUtils.process("", ""),
                    item.cityName
                )
                resultIntent.putExtra(
                    StringUtils.process("", ""),
                    item.cityCode
                )
                activity.setResult(1001, resultIntent)
                activity.finish() // 结束当前 Activity
            }

        }
    }
}
