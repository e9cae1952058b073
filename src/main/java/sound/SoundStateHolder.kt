package sound

import android.media.MediaPlayer
import androidx.annotation.RawRes
import app.provider.AppContextHolder

/**
 * Holds the one sound a screen plays at a time (a spin, a finished level): a new sound takes the place of the
 * last, pause() holds it while the screen is paused and release() frees it with the screen.
 * [loop] is -1 to repeat the sound until it is released, else 0; resume() goes on with a sound that pause() held.
 */
class SoundStateHolder {

    private var player: MediaPlayer? = null

    private var paused = false

    fun playSound(@RawRes resId: Int, loop: Int) {
        release()
        player = MediaPlayer.create(AppContextHolder.getInstance().requireContext(), resId)?.apply {
            isLooping = loop == -1
            start()
        }
    }

    fun play(@RawRes resId: Int, loop: Int) = playSound(resId, loop)

    fun pause() {
        player?.takeIf { it.isPlaying }?.let {
            it.pause()
            paused = true
        }
    }

    fun resume() {
        if (paused) player?.start()
        paused = false
    }

    fun release() {
        player?.release()
        player = null
        paused = false
    }
}

typealias TimerController = SoundStateHolder
