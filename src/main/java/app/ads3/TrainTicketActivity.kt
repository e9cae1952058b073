/*
 * Shows the trains for one route and date, lets the user change the date or sort the results, and
 * opens a detail screen for a tapped train. initViews reads the route from the launching intent
 * and starts a search through the view model. It also collects two flows: the station list, kept
 * on the view model for code-to-name lookups, and raw timetable lines, which are parsed into
 * TrainTimetable rows, optionally filtered and handed to the ticket adapter. Every date change
 * goes through travelDate and queryTickets, so the results flow refreshes the list. After startup
 * and after each date change, an interstitial ad may be requested two seconds later.
 */
package app.ads3

import SolviVia.BooleanFlagProxy
import adbase.AdAdapter
import adbase.AdEventListener
import ad.core.AdReportChecker
import app.ads.AdLoader
import ad.loader.AdRequestListener
import premium.PremiumState
import util.KeyBuilder
import ui.window.WindowUtils
import ui.ext.setInvisible
import ui.ext.setVisible
import train.databinding.ActivityTrainTicketBinding
import app.coinreward.AdAvailabilityChecker
import app.list.DateAdapter
import app.list.TrainScheduleAdapter
import api.response.City
import api.response.SeatInfo
import api.response.TrainTimetable
import api.response.WeekDate
import app.search.TicketViewModel
import ZenmeTix.StringUtils
import ad.error.AdError
import ad.analytics.Analytics
import app.base.BaseActivity
import app.base.ItemClickListener
import com.b.w.mobile.ui.ui_train.R

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.CompoundButton
import android.widget.DatePicker

import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TrainTicketActivity : BaseActivity() {
    private val viewBinding by lazy { ActivityTrainTicketBinding.inflate(layoutInflater) }
    private val ticketViewModel: TicketViewModel by viewModels()

    fun getAdPrefix(): String = StringUtils.process("", "")
    override val binding: ActivityTrainTicketBinding get() = viewBinding
    override val viewModel: TicketViewModel get() = ticketViewModel

    /**
     * Holds the horizontal date strip adapter; its selectedDate string marks the highlighted day
     * and is kept equal to travelDate.
     */
    private val seatViewModel: DateAdapter by lazy {
        DateAdapter(this)
    }
    private val ticketAdapter : TrainScheduleAdapter by lazy { TrainScheduleAdapter(this) }
    /**
     * When true, the parsed results are narrowed to trains whose number starts with one of two
     * prefixes.
     */
    private var isDirect = false

    private var departureStation = ""
    private var arrivalStation = ""
    private var departureCode = ""
    private var seatClass = ""
    private var travelDate = ""
    /**
     * selectedDate seeds the picker and keeps the last picked day; minDate and maxDate bound the
     * picker from the moment of creation to 14 days later, once initViews moves maxDate.
     */
    private var selectedDate: Calendar = Calendar.getInstance()
    private var minDate: Calendar = Calendar.getInstance()
    private var maxDate: Calendar = Calendar.getInstance()

    /**
     * The route fields must be filled before queryTickets runs, since the search reads travelDate,
     * departureCode and seatClass.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun initViews() {
        // ✅ Intent 데이터 한 줄 요약
        departureStation = "${intent.getStringExtra(StringUtils.process("", ""))}"
        // Each extra is wrapped in a string template, so a missing one becomes the text "null"
        // rather than an empty string.
        arrivalStation   = "${intent.getStringExtra(StringUtils.process("", ""))}"
        departureCode    = "${intent.getStringExtra(StringUtils.process("", ""))}"
        seatClass        = "${intent.getStringExtra(StringUtils.process("", ""))}"
        travelDate       = "${intent.getStringExtra(StringUtils.process("", ""))}"
        isDirect         = intent.getBooleanExtra(StringUtils.process("", ""),false)

        // ✅ 초기 UI
        binding.tvDeparture.text = departureStation
        binding.tvArrival.text = arrivalStation

        // ✅ 역 정보 로드
        viewModel.loadTrains()
        queryTickets()

        // ✅ 윈도우 설정
        WindowUtils.setWindowFlag(this,true)

        binding.btnBack.setOnClickListener {
            onBackClicked(it)
        }

        // ✅ 열차 시간표 결과 처리
        lifecycleScope.launch {
            // Each emission replaces the whole list. Lines are read by fixed field positions, so a
            // line with too few fields throws on index access.
            ticketViewModel.resultsFlow.collect { raw ->
                // raw: 열차 시간표(String) 리스트
                val trainTimetables = mutableListOf<TrainTimetable>()

                for (line in raw.orEmpty()) {
                    val parts = line.split(*charArrayOf())
                    val trainNo = parts[3]
                    val depCode = parts[6]
                    val arrCode = parts[7]
                    val trainName = parts[8]
                    val trainType = parts[9]
                    val startTime = parts[10]

                    // Codes are resolved against the list stored from trainListFlow; if that list
                    // has not arrived yet or has no match, the searched station names are used
                    // instead.
                    val depCity = viewModel.trainList.find { it.cityCode == depCode }?.cityName
                    val arrCity = viewModel.trainList.find { it.cityCode == arrCode }?.cityName

                    // 좌석 정보: 10자 단위로 분할
                    val seatRaw = parts[39]
                    val seatData = ArrayList<String>()
                    // The seat field is cut into 10-character records, e.g. 30 characters give
                    // records starting at 0, 10 and 20. The length must be a multiple of 10, or
                    // the last substring runs past the end.
                    for (i in 0 until seatRaw.length step 10) {
                        seatData.add(seatRaw.substring(i, i + 10))
                    }
                    val parsedSeats = viewModel.parseSeats(seatData)
                    var possibleFirstDown = false

                    // 좌석 등급별 설정
                    val mappedSeats = parsedSeats.map {
                        // The flag alternates over runs of the matching seat type: for types [A,
                        // A, B, A] with A matching, the flags are true, false, false, true,
                        // because each flag becomes the carry for the next seat and any other type
                        // resets it.
                        val isPossibleFirstNeedFilter =
                            (it.seatType == StringUtils.process("", "") && !possibleFirstDown)
                        possibleFirstDown = isPossibleFirstNeedFilter

                        SeatInfo(
                            seatType = viewModel.seatTypeLabel(it.seatType,isPossibleFirstNeedFilter),
                            seatPrice = it.seatPrice,
                            seatCount = it.seatCount
                        )
                    }

                    // The lowest seat price becomes the row's price string, which price sorting
                    // later parses back into a number.
                    val totalPrice = viewModel.minSeatPrice(mappedSeats)

                    trainTimetables.add(
                        TrainTimetable(
                            startTime = trainName,
                            endTime = trainType,
                            number = trainNo,
                            startStation = depCity ?: departureStation,
                            endStation = arrCity ?: arrivalStation,
                            diachronic = startTime,
                            price = totalPrice.toString(),
                            tables = mappedSeats
                        )
                    )
                }

                // ✅ 직통 열차 필터링
                val filteredTrains = if (isDirect) {
                    // Direct mode keeps only numbers with either prefix; all other trains are
                    // dropped before the adapter sees them.
                    trainTimetables.filter {
                        it.number.startsWith(StringUtils.process("", "")) ||
                            it.number.startsWith(StringUtils.process("", ""))
                    }
                } else trainTimetables

                // An empty result shows the empty view and leaves the previous adapter contents in
                // place.
                if (filteredTrains.isNullOrEmpty()) {
                    binding.emptyView.setVisible()
                } else{
                    binding.emptyView.setInvisible()
                    ticketAdapter.setItems(filteredTrains,true)
                    binding.ticketList.scrollToPosition(0)
                }
            }
        }

        // ✅ 기차 리스트 Flow 구독
        lifecycleScope.launch {
            viewModel.trainListFlow.collect { trainList ->
                if (trainList != null) {
                    // Stored on the view model so the timetable parser can look up city names; the
                    // cast requires the emitted list to be mutable.
                    viewModel.trainList = trainList as MutableList<City>
                }
            }
        }

        // ✅ 날짜 Adapter 구성
        binding.dateList.adapter = seatViewModel
        // The strip starts with travelDate highlighted. Tapping a day updates both the adapter and
        // travelDate, reruns the search, redraws the strip and schedules an ad.
        seatViewModel.also { adapter ->
            adapter.selectedDate = travelDate
            adapter.submitList(ticketViewModel.buildDateItems())
            adapter.listener = object : ItemClickListener<WeekDate> {
                override fun onItemClick(model: WeekDate) {
                    seatViewModel.selectedDate = model.date
                    travelDate = model.date
                    queryTickets()
                    seatViewModel.notifyDataSetChanged()
                    showAdDelayed(StringUtils.process("", ""))
                }
            }
        }

        // Caps the picker at 14 days after now; minDate stays at creation time.
        maxDate.add(Calendar.DAY_OF_YEAR, 14)
        binding.btnDate.setOnClickListener{
            onDateClicked(it)
        }

        // ✅ 티켓 리스트 구성
        binding.ticketList.adapter = ticketAdapter
        ticketAdapter.listener = object : ItemClickListener<TrainTimetable> {
            override fun onItemClick(model: TrainTimetable) {
                // Opens the detail screen with the tapped row as an extra.
                this@TrainTicketActivity.startActivity(Intent(this@TrainTicketActivity,TrainDetailActivity::class.java).apply {
                    putExtra(StringUtils.process("", ""),model)
                })
            }
        }

        // ✅ 정렬 체크박스 처리
        binding.cbStartTime.setOnCheckedChangeListener { buttonView, isChecked ->
            onSortByStartTimeChecked(buttonView, isChecked)
        }

        binding.cbDiachronic.setOnCheckedChangeListener { buttonView, isChecked ->
            onSortByDiachronicChecked(buttonView, isChecked)
        }


        binding.cbPrice.setOnCheckedChangeListener { buttonView, isChecked ->
            onSortByPriceChecked(buttonView, isChecked)
        }

        showAdDelayed(StringUtils.process("", ""))
    }

    // ✅ 공통 UI 컨트롤

    fun onBackClicked(view: View) {
        finish()
    }

    fun onDateClicked(view: View) {
        showDatePicker()
    }

    /**
     * The three checkboxes act as one exclusive choice: checking one clears the other two, whose
     * listeners then get false and do nothing. Sorting is done in place on the adapter's list,
     * unchecking keeps the current order, and lists of 0 or 1 items are not sorted.
     */
    fun onSortByStartTimeChecked(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            binding.cbDiachronic.isChecked = false
            binding.cbPrice.isChecked = false
            val sortedList = ticketAdapter.items
            if (sortedList.size > 1) {
                sortedList.sortBy { it.startTime }
            }
            scrollTicketListToTop()
        }
    }

    /**
     * Sorts by the diachronic string, so the order is lexical, not numeric.
     */
    fun onSortByDiachronicChecked(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            binding.cbStartTime.isChecked = false
            binding.cbPrice.isChecked = false
            val sortedList = ticketAdapter.items
            if (sortedList.size > 1) {
                sortedList.sortBy { it.diachronic }
            }
            scrollTicketListToTop()
        }
    }

    fun onSortByPriceChecked(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            binding.cbStartTime.isChecked = false
            binding.cbDiachronic.isChecked = false
            val sortedList = ticketAdapter.items
            if (sortedList.size > 1) {
                // Unparsable prices become null, which sortBy places before every number.
                sortedList.sortBy { it.price.toDoubleOrNull() }
            }
            scrollTicketListToTop()
        }
    }

    /**
     * DatePicker months are zero-based like Calendar.MONTH, so they are set directly without
     * adjustment.
     */
    fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        selectedDate.set(Calendar.YEAR, year)
        selectedDate.set(Calendar.MONTH, month)
        selectedDate.set(Calendar.DAY_OF_MONTH, dayOfMonth)

        val selectedDateStr = SimpleDateFormat(StringUtils.process("", ""), Locale.getDefault())
            .format(selectedDate.time)

        seatViewModel.selectedDate = selectedDateStr
        travelDate = selectedDateStr
        queryTickets()
        showAdDelayed(StringUtils.process("", ""))
        seatViewModel.notifyDataSetChanged()

        // indexOfFirst yields -1 when the formatted date is not among the strip's items.
        val index = seatViewModel.items.indexOfFirst { it.date == selectedDateStr }
        binding.dateList.scrollToPosition(index)
    }

    /**
     * The whole adapter is notified because the sort reordered its list in place. The scroll waits
     * 300 ms and runs on lifecycleScope, so it is cancelled if the activity is destroyed first.
     */
    fun scrollTicketListToTop() {
        ticketAdapter.notifyDataSetChanged()
        lifecycleScope.launch {
            delay(300)
            binding.ticketList.scrollToPosition(0)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun queryTickets() {
        // Reads the current travelDate, so callers must set it before calling.
        viewModel.searchTrains(travelDate, departureCode, seatClass)
    }

    /**
     * Requests slot 1020. Once the ad loads, it calls setBEnd(1020) and shows the ad inside
     * rootLayout. Every callback reports under the same key, built from getAdPrefix(), an
     * underscore and alias. A load failure is also reported through trackLoad.
     */
    fun showInterstitialAd(alias: String = StringUtils.process("", "")) {
        AdLoader.adInstance.requestAd(
            1020,
            listener = object : AdRequestListener {
                override fun onAdLoaded(ad: AdAdapter) {
                    Analytics.trackLoad(
                        KeyBuilder.build(StringBuilder().append(getAdPrefix()).append('_'), alias, "", "")
                    )
                    AdLoader.adInstance.setBEnd(1020)
                    ad.show2(
                        this@TrainTicketActivity,
                        binding.rootLayout,
                        object : AdEventListener {
                            override fun onAdShowed() {
                                Analytics.trackShow(
                                    KeyBuilder.build(StringBuilder().append(getAdPrefix()).append('_'), alias, "", "")
                                )
                            }

                            override fun onAdClicked() {
                                Analytics.trackAdClick(
                                    KeyBuilder.build(StringBuilder().append(getAdPrefix()).append('_'), alias, "", "")
                                )
                            }

                            override fun onAdFailed(error: AdError) {
                                Analytics.trackFail(
                                    KeyBuilder.build(StringBuilder().append(getAdPrefix()).append('_'), alias, "", "")
                                )
                            }

                            override fun reportAdEvent(
                                uuid: String,
                                slotId: Int,
                                platformId: Int,
                                adId: String,
                                price: Long,
                                adActivityTime: Long,
                                requestId: String
                            ) {
                                // Only uuid, adId and requestId are forwarded; the other
                                // parameters are passed as blanks, and slotId, platformId, price
                                // and adActivityTime are not used.
                                AdReportChecker.checkReportParams(
                                    "",
                                    "",
                                    uuid,
                                    "",
                                    "",
                                    adId,
                                    "",
                                    "",
                                    requestId
                                )
                                Analytics.trackAdEvent(
                                    KeyBuilder.build(StringBuilder().append(getAdPrefix()).append('_'), alias, "", "")
                                )
                            }
                        })
                }

                override fun onAdFailed() {
                    Analytics.trackLoad(
                        KeyBuilder.build(StringBuilder().append(getAdPrefix()).append('_'), alias, "", "")
                    )
                }
            },
            scope = lifecycleScope
        )
    }

    /**
     * Nothing is scheduled unless the flag is ready, the user is not premium and isAvailable()
     * returns false.
     */
    fun showAdDelayed(alias:String) {
        if(!BooleanFlagProxy.isReady()) return
        if(PremiumState.isPremium()) return
        if(AdAvailabilityChecker.isAvailable()) return

        lifecycleScope.launch {
            // The two-second wait runs on lifecycleScope, so a pending ad is dropped if the
            // activity is destroyed first.
            delay(2000) // 2초 지연
            showInterstitialAd(alias)
        }
    }


    @RequiresApi(Build.VERSION_CODES.O)
    private fun showDatePicker() {
        // The dialog opens on the last picked day and forwards the choice to onDateSet.
        val dialog = DatePickerDialog(
            this,
            R.style.DatePickerTheme,
            { view, y, m, d -> onDateSet(view, y, m, d) },
            selectedDate.get(Calendar.YEAR),
            selectedDate.get(Calendar.MONTH),
            selectedDate.get(Calendar.DAY_OF_MONTH)
        )

        // Restricts selection to the window between minDate and maxDate.
        dialog.datePicker.minDate = minDate.timeInMillis
        dialog.datePicker.maxDate = maxDate.timeInMillis

        // Dialog buttons exist only after show(), so their colours are set afterwards; getButton
        // returns null before that.
        dialog.show()

        // 두 버튼의 색상을 지정
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            ?.setTextColor(Color.parseColor(StringUtils.process("", "")))
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            ?.setTextColor(Color.parseColor(StringUtils.process("", "")))
    }
}
