/*
 * A name-keyed event bus built on kotlinx shared flows. post waits, then emits the value into both
 * a plain flow and a sticky flow for its key. observe collects one of those flows from a lifecycle
 * owner's scope. Flows are created lazily and shared through two concurrent maps, so posters and
 * observers of one key meet without registering first.
 */
package app.eventbus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The app's event bus. Events are keyed by name (callers use the event class's name); a sticky observer
 * also gets the last event posted before it started observing. Observers receive while their owner is at
 * least in the given state, on the given dispatcher.
 */
class EventBus {

    /**
     * SupervisorJob keeps one failed post from cancelling the scope and every later post. Posts
     * start on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val flows = ConcurrentHashMap<String, MutableSharedFlow<Any>>()
    private val stickyFlows = ConcurrentHashMap<String, MutableSharedFlow<Any>>()

    /**
     * Either side may create the key's flow first. Sticky flows replay the last value to new
     * collectors, plain ones replay nothing, and the unlimited extra buffer keeps emit from
     * suspending.
     */
    private fun flowOf(key: String, sticky: Boolean): MutableSharedFlow<Any> =
        (if (sticky) stickyFlows else flows).getOrPut(key) {
            MutableSharedFlow(replay = if (sticky) 1 else 0, extraBufferCapacity = Int.MAX_VALUE)
        }

    @Suppress("UNCHECKED_CAST")
    fun <T> observe(
        owner: LifecycleOwner,
        key: String,
        minState: Lifecycle.State,
        dispatcher: CoroutineDispatcher,
        sticky: Boolean,
        onReceived: (T) -> Unit
    ): Job = owner.lifecycleScope.launch {
        // Collects only while the owner is at least in minState. It stops with the owner's
        // lifecycle scope, or earlier if the returned Job is cancelled.
        owner.lifecycle.whenStateAtLeast(minState) {
            // Each value gets its own coroutine on dispatcher, so a slow onReceived does not stall
            // collection. The cast to T is unchecked.
            flowOf(key, sticky).collect { value -> launch(dispatcher) { onReceived(value as T) } }
        }
    }

    fun <T> observeEvent(owner: LifecycleOwner, key: String, minState: Lifecycle.State, dispatcher: CoroutineDispatcher, sticky: Boolean, onReceived: (T) -> Unit): Job =
        observe(owner, key, minState, dispatcher, sticky, onReceived)

    fun <T> subscribe(owner: LifecycleOwner, key: String, minState: Lifecycle.State, dispatcher: CoroutineDispatcher, sticky: Boolean, onReceived: (T) -> Unit): Job =
        observe(owner, key, minState, dispatcher, sticky, onReceived)

    fun <T> register(owner: LifecycleOwner, key: String, minState: Lifecycle.State, dispatcher: CoroutineDispatcher, sticky: Boolean, onReceived: (T) -> Unit): Job =
        observe(owner, key, minState, dispatcher, sticky, onReceived)

    fun <T> submit(owner: LifecycleOwner, key: String, minState: Lifecycle.State, dispatcher: CoroutineDispatcher, sticky: Boolean, onReceived: (T) -> Unit): Job =
        observe(owner, key, minState, dispatcher, sticky, onReceived)

    /** Sends [value] to the observers of [key] after [delayMillis]. */
    fun post(key: String, value: Any, delayMillis: Long) {
        scope.launch {
            // The delay runs in the bus's own scope, so the emit still happens if the caller goes
            // away meanwhile.
            delay(delayMillis)
            // Emitting into both flows lets plain and sticky observers of one key each see the
            // value, and the sticky flow keeps it for later sticky observers.
            flowOf(key, false).emit(value)
            flowOf(key, true).emit(value)
        }
    }

    fun postEvent(key: String, value: Any, delayMillis: Long) = post(key, value, delayMillis)

    fun <T : Any> postDelayed(key: String, value: T, delayMillis: Long) = post(key, value, delayMillis)

    fun postWithDelay(key: String, value: Any, delayMillis: Long) = post(key, value, delayMillis)

    fun send(key: String, value: Any, delayMillis: Long) = post(key, value, delayMillis)

    fun publish(key: String, value: Any, delayMillis: Long) = post(key, value, delayMillis)

    fun putRecord(key: String, value: Any, delayMillis: Long) = post(key, value, delayMillis)


    /**
     * Despite its name, this overload posts, like its neighbours. Observing is the subscribe that
     * takes an owner.
     */
    fun subscribe(key: String, value: Any, delayMillis: Long) = post(key, value, delayMillis)

    fun trackTask(key: String, value: Any, delayMillis: Long) = post(key, value, delayMillis)

    fun schedule(key: String, value: Any, delayMillis: Long) = post(key, value, delayMillis)

    fun trackNothing(key: String, value: Any, delayMillis: Long) = post(key, value, delayMillis)
}

typealias EventBusCore = EventBus
typealias GlobalEventBus = EventBus
