/*
 * Plays one audio track on a screen that shows its title and rounded cover, with one button that
 * toggles playback. setupViews fills the views, wires the button and starts asynchronous
 * preparation of the lazily built MediaPlayer. onPrepared then sets isPrepared, sizes the progress
 * control to the track duration and creates a countdown timer that ticks every 200 ms. The button
 * and onPause pause the player and the timer together, the button starts both together, and
 * onDestroy releases both.
 */
package com.app.mob.ui.musictimer

import android.graphics.Color
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaPlayer.OnBufferingUpdateListener
import android.media.MediaPlayer.OnCompletionListener
import android.media.MediaPlayer.OnErrorListener
import android.media.MediaPlayer.OnInfoListener
import android.media.MediaPlayer.OnPreparedListener
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.timer.CountDownTimerImpl
import androidx.core.timer.OnTimerListener
import app.base.BaseActivity
import com.b.w.mobile.ui.core.R as CoreR
import databinding.MusicTimerBinding
import coil.Coil as ImageLoaders
import coil.request.ImageRequest
import logging.Logger
import strings.Strings
import toast.ToastHelper
import coil.transform.RoundedCornersTransformation as CornerTransformation
import util.WindowUtils
import viewmodel.MusicViewModel
import viewmodel.RewardDialogFactory

class MusicTimerActivity : BaseActivity(), OnPreparedListener,
    OnErrorListener, OnCompletionListener, OnInfoListener, OnBufferingUpdateListener, OnTimerListener {

    override val screenName = Strings.process("", "")

    /**
     * Built lazily from a string extra of the launching intent, so it is first read in setupViews;
     * every use is a safe call, so a null track falls back to the default title text.
     */
    private val track by lazy { RewardDialogFactory.create(intent.getStringExtra(Strings.process("", ""))) }

    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MusicTimerBinding.inflate(layoutInflater) }
    override val viewModel by viewModels<MusicViewModel>()
    /**
     * First accessed by player.reset in setupViews; the activity itself receives the prepared,
     * error, completion and info callbacks.
     */
    private val player by lazy { MediaPlayer().apply {
        setOnPreparedListener(this@MusicTimerActivity)
        setOnErrorListener(this@MusicTimerActivity)
        setOnCompletionListener(this@MusicTimerActivity)
        setOnInfoListener(this@MusicTimerActivity)
        setAudioStreamType(AudioManager.STREAM_MUSIC)
   } }
    /**
     * Set only in onPrepared; before that, a click on the stopped player shows a toast and logs
     * instead of starting.
     */
    private var isPrepared = false
    /**
     * Null until onPrepared, so its safe calls do nothing before preparation.
     */
    private var timer: CountDownTimerImpl? = null

    override fun setupViews() {
        WindowUtils.setStatusBarColor(this, Color.WHITE, true)

        val params = binding.playerView.layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(0, WindowUtils.getStatusBarHeight(this), 0, 0)
        binding.playerView.run {
            setupLayout()
            setTitle(track?.title ?: Strings.process("", ""))
        }

        val cover = binding.cover
        val coverUrl = track?.cover
        val imageLoader = ImageLoaders.imageLoader(cover.context)
        val builder = ImageRequest.Builder(cover.context)
        builder.data(coverUrl)
        val request = builder.target(cover)
        val radius = resources.getDimension(CoreR.dimen.corner_radius)
        request.transformations(CornerTransformation(radius, radius, radius, radius))
        imageLoader.enqueue(request.build())

        binding.titleView.text = track?.title ?: Strings.process("", "")
        binding.playButton.setOnClickListener {
            if (player.isPlaying) {
                player.pause()
                timer?.pause()
                binding.playButton.setImageResource(R.drawable.ic_play)
            } else if (isPrepared) {
                player.start()
                timer?.start()
                binding.playButton.setImageResource(R.drawable.ic_pause)
            } else {
                ToastHelper.show(Strings.process("", ""))
                Logger.log(Strings.process("", ""))
            }
        }
        // reset puts the player in the idle state that setDataSource needs; prepareAsync returns
        // at once and completion arrives in onPrepared.
        player.reset()
        player.setDataSource(track?.url)
        player.prepareAsync()

        Logger.log(Strings.process("", "") + track?.url)
    }

    override fun onPause() {
        super.onPause()
        // Pausing the timer with the player stops the countdown while the audio is stopped.
        player.pause()
        timer?.pause()
        binding.playButton.setImageResource(R.drawable.ic_play)
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
        timer?.release()
    }

    override fun onPrepared(mp: MediaPlayer) {
        Logger.log(Strings.process("", "") + mp.duration)
        isPrepared = true
        binding.timerControl.setMax(mp.duration)
        // Created here because the duration is only known once the player is prepared; it counts
        // down that many milliseconds.
        timer = CountDownTimerImpl(mp.duration.toLong(), 200L).apply {
            setOnTimerListener(this@MusicTimerActivity)
        }
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        Logger.log(Strings.process("", "") + what + "," + extra)
        // Returning false leaves the error unhandled, so MediaPlayer goes on to call onCompletion,
        // which resets the button icon.
        return false
    }

    override fun onCompletion(mp: MediaPlayer?) {
        binding.playButton.setImageResource(R.drawable.ic_play)
    }

    override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        Logger.log(Strings.process("", "") + what + "," + extra)
        return false
    }

    override fun onBufferingUpdate(mp: MediaPlayer?, percent: Int) {
    }

    override fun onTick(millisUntilFinished: Long) {
        // Elapsed time is the duration minus the time remaining: for a 180000 ms track with 30000
        // ms left, progress becomes 150000 of the maximum set in onPrepared.
        binding.timerControl.setProgress((player.duration - millisUntilFinished).toInt())
    }

    override fun onFinish() {

    }

    override fun onCancel() {

    }
}
