package app.viewmodel

import com.google.gson.Gson

/** Reads the music timer's JSON: the track list (the asset) and one track (handed to the player screen). */
object RewardDialogFactory {
    private val gson = Gson()

    fun parse(json: String): ItemsState? = gson.fromJson(json, ItemsState::class.java)

    fun create(json: String?): TimerItem? = json?.let { gson.fromJson(it, TimerItem::class.java) }

    fun toJson(item: TimerItem): String = gson.toJson(item)
}
