/*
 * Keeps the week plans as one JSON array string in preferences under storageKey, and calls a
 * single registered callback after each write. Reads go through loadEntriesJson, which passes a
 * one-item seed list as the default, so the first addEntry appends after that seed entry.
 */
package app.pages

import android.app.Application
import app.base.BaseViewModel
import app.base.DataCallback
import app.prefs.PrefsManager
import app.text.Strings
import org.json.JSONArray

class EntryViewModel(application: Application) : BaseViewModel(application) {

    private val storageKey = Strings.getString("", "")
    private var listener: DataCallback<Unit>? = null

    // Seed list returned when nothing has been stored yet
    private fun defaultJson(): JSONArray {
        return JSONArray().apply {
            put(
                WeekPlan(
                    Strings.getString("", ""),
                    Strings.getString("", ""),
                    Strings.getString("", ""),
                    Strings.getString("", "")
                ).toJson()
            )
        }
    }

    /**
     * pot indexes the stored JSON array. Parsing happens before the try, so an unparseable stored
     * string is not caught here, while a failure inside the try skips both the save and the
     * callback.
     */
    fun removeEntry(pot: Int) {
        val oldList = JSONArray(loadEntriesJson())
        try {
            oldList.remove(pot)
            PrefsManager.getInstance().putString(storageKey, oldList.toString())
            listener?.onSuccess()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadEntriesJson(): String {
        return PrefsManager.getInstance().getString(
            storageKey,
            defaultJson().toString()
        )
    }

    /**
     * An empty stored string gives null; otherwise storage is read again and parsed by
     * listFromJson.
     */
    fun loadEntries(): List<WeekPlan>? {
        if (loadEntriesJson().isEmpty()) return null
        return listFromJson(loadEntriesJson())
            ?.pages
    }

    fun addEntry(name: String, day1: String, day2: String, day3: String) {
        val list = when {
            loadEntriesJson().isEmpty() -> JSONArray()
            else -> JSONArray(loadEntriesJson())
        }
        list.put(
            WeekPlan(
                name,
                day1,
                day2,
                day3
            ).toJson()
        )
        PrefsManager.getInstance().putString(storageKey, list.toString())
        listener?.onSuccess()
    }

    fun setOnChangeListener(iHttpState: DataCallback<Unit>) {
        this.listener = iHttpState
    }
}
