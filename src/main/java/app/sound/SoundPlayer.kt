package app.sound

import android.media.MediaPlayer
import androidx.annotation.RawRes
import app.provider.AppContextHolder

/**
 * Plays a short sound from res/raw once, releasing the player when it ends.
 */
object SoundPlayer {

    @JvmStatic
    fun play(@RawRes resId: Int) {
        val player = MediaPlayer.create(AppContextHolder.getInstance().requireContext(), resId) ?: return
        player.setOnCompletionListener { it.release() }
        player.start()
    }

    /* A page that keeps a player names its calls so: each sound plays once and releases its own player. */
    fun play(@RawRes resId: Int, loop: Int) = play(resId)

    fun pause() {}

    fun release() {}

    val instance: SoundPlayer get() = this


    @Suppress("PropertyName")
    val SoundPlayerHolder: SoundPlayer get() = this
}
