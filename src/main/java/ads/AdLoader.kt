/*
 * Loads an ad request once per instance on a background IO coroutine and hands it to listeners.
 * The coroutine stores the result, sets state to loaded or failed and drains queued callbacks;
 * addCallback queues while loading or answers at once, all under one lock.
 */
package ads

import strings.Strings
import ads.sdk.StrategyManager
import android.os.SystemClock
import app.ads.config.AdRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.AdLogger

class AdLoader {
  var state: Int = STATE_LOADING
  var ad: AdRequest? = null
  private val lock = Any()
  private val callbacks = mutableListOf<SlotStrategyCallback>()
  val createdAt = SystemClock.elapsedRealtime()

  init {
    GlobalScope.launch(Dispatchers.IO) {
      val log = AdLogger
      log.tag(Strings.decrypt("", "")).write(Strings.decrypt("", ""))

      val startLoadingAdTime = SystemClock.elapsedRealtime()
      val adRequest = StrategyManager.getLazyInstance().loadConfig()

      // Setting the result and the state and draining the queue under one lock means addCallback
      // either queues before the drain or sees the final state, so no listener is missed.
      synchronized(lock) {
        ad = adRequest
        if (adRequest != null) {
          log.tag(Strings.decrypt("", "")).write(
            Strings.decrypt("", "") +
              (SystemClock.elapsedRealtime() - startLoadingAdTime) +
              Strings.decrypt("", "") + ad,
          )
          state = STATE_LOADED
        } else {
          log.tag(Strings.decrypt("", "")).write(
            Strings.decrypt("", "") +
              (SystemClock.elapsedRealtime() - startLoadingAdTime) +
              Strings.decrypt("", ""),
          )
          state = STATE_FAILED
        }

        // Deliver the result to everyone who registered while loading.
        for (callback in callbacks) {
          callback.onResult(ad)
        }

        // Later listeners never reach this list, since state is no longer loading.
        callbacks.clear()
      }
    }
  }

  fun addCallback(slotStrategyCallback: SlotStrategyCallback) {
    synchronized(lock) {
      if (state == STATE_LOADING) {
        callbacks.add(slotStrategyCallback)
      } else {
        // Callbacks run while the lock is held, on the IO thread or the caller's.
        slotStrategyCallback.onResult(ad)
      }
    }
  }

  companion object {
    const val STATE_NONE = 9999
    const val STATE_LOADING = 0
    const val STATE_LOADED = 1
    const val STATE_FAILED = 2

    // The screens that import this name ask it for the slot request facade.
    @get:JvmName("facade")
    val instance: app.ads.AdLoader get() = app.ads.AdLoader.instance

    fun getInstance(): app.ads.AdLoader = app.ads.AdLoader.instance
  }
}
