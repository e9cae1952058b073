/*
 * Plays a track through MusicTimerActivity under ShadowMediaPlayer and checks the play button, its
 * icon and the progress bar. setUp registers track.mp3 as a 60-second media source and a create
 * listener that captures the MediaPlayer the activity makes. Both must be in place before the
 * activity starts. startWithTrack launches the activity with the serialized TimerItem and idles
 * the looper so preparation completes. Time moves only through idleFor, so progress is measured in
 * looper seconds.
 */
package com.app.mob.ui.musictimer

import android.content.Intent
import android.media.MediaPlayer
import android.os.Looper
import android.widget.ImageView
import android.widget.ProgressBar
import app.provider.AppContextHolder
import app.viewmodel.RewardDialogFactory
import app.viewmodel.TimerItem
import neo.android.ctscroge.tjb.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/**
 * The music timer's player: the track handed in the intent (as TimerAdapter hands it: the item's JSON under the
 * hidden extra key "") is prepared; the button plays it, running the progress timer, and pauses both.
 */
@RunWith(RobolectricTestRunner::class)
class MusicTimerActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private var player: MediaPlayer? = null

    @Before
    fun setUp() {
        AppContextHolder.init(app)
        // MediaInfo takes a duration and a preparation delay: 60,000 ms long, prepared with no
        // delay. The progress bar's max of 60_000 below matches that duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("track.mp3"), ShadowMediaPlayer.MediaInfo(60_000, 0))
        // The listener keeps the player the activity creates, so the tests can ask it whether it
        // is playing.
        ShadowMediaPlayer.setCreateListener { created, _ -> player = created }
    }

    private fun startWithTrack() = Robolectric.buildActivity(
        MusicTimerActivity::class.java,
        Intent(app, MusicTimerActivity::class.java)
            .putExtra("", RewardDialogFactory.toJson(TimerItem("Rain", null, "track.mp3"))),
    ).setup().also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun playButtonPlaysAndPausesTheTrack() {
        val activity = startWithTrack().get()
        val button = activity.findViewById<ImageView>(R.id.play_button)
        val progress = activity.findViewById<ProgressBar>(R.id.timer_control)
        // Fails with a message if the activity never created a MediaPlayer.
        val player = player ?: error("no player")
        assertEquals(60_000, progress.max)

        button.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(player.isPlaying)
        assertEquals(R.drawable.ic_pause, shadowOf(button.drawable).createdFromResId)
        val playedTo = progress.progress
        // Two looper seconds should put progress near 2000 ms. The range from 1500 to 2100 allows
        // for the timer's tick granularity.
        assertTrue("progress $playedTo", playedTo in 1_500..2_100)

        button.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(false, player.isPlaying)
        assertEquals(R.drawable.ic_play, shadowOf(button.drawable).createdFromResId)
        // Progress unchanged after two more looper seconds shows that the timer stopped together
        // with the player.
        assertEquals(playedTo, progress.progress)
    }

    @Test
    fun leavingTheScreenPausesTheTimerWithTheTrack() {
        val controller = startWithTrack()
        val button = controller.get().findViewById<ImageView>(R.id.play_button)
        val progress = controller.get().findViewById<ProgressBar>(R.id.timer_control)
        button.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // controller.pause() drives the activity's onPause, the way leaving the screen does.
        controller.pause()
        val playedTo = progress.progress
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // player is read through the field, which is nullable, hence the safe call.
        assertEquals(false, player?.isPlaying)
        assertEquals(playedTo, progress.progress)
        assertEquals(R.drawable.ic_play, shadowOf(button.drawable).createdFromResId)
    }
}
