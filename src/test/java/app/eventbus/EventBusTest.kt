/*
 * Checks that events posted through one accessor of the event bus reach observers registered
 * through the others, and that delivery follows each owner's lifecycle. Owners are bare
 * LifecycleRegistry holders whose state the test sets directly, and every post is flushed by
 * idling the main looper.
 */
package app.eventbus

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EventBusTest {

    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override fun getLifecycle(): Lifecycle = registry
    }

    private data class Amount(val value: Int)

    /**
     * Returns an owner already at STARTED, the minimum state that the first test's observers ask
     * for.
     */
    private fun started() = Owner().apply { registry.currentState = Lifecycle.State.STARTED }

    @Test
    fun anObserverGetsWhatAnotherSpellingPosts() {
        val got = mutableListOf<Int>()
        val sticky = mutableListOf<Int>()
        // The class name of Amount serves as the event key for every accessor.
        val key = Amount::class.java.name
        eventbus.EventBusProvider.getViewModel(eventbus.EventBus::class.java)
            .observe(started(), key, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { a: Amount -> got += a.value }

        app.reward.ServiceLocator.get(app.service.EventBus::class.java).post(key, Amount(5), 0L)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(5), got)

        // an observer that comes later gets the last event only if it asks for sticky ones
        val bus = ServiceLocator2.instance.get(EventBus::class.java)
        bus.subscribe(started(), key, Lifecycle.State.STARTED, Dispatchers.Main.immediate, true) { a: Amount -> sticky += a.value }
        // This observer does not ask for sticky events, so it gets nothing from the earlier post
        // and got keeps one entry; only the sticky subscriber above gets the 5 again.
        bus.register(started(), key, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { a: Amount -> got += a.value }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(5), sticky)
        assertEquals(listOf(5), got)
    }

    @Test
    fun aPausedObserverGetsADelayedPostWhenItsOwnerComesBack() {
        val got = mutableListOf<Int>()
        val key = "waits"
        val owner = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        val bus = ServiceLocator.get<EventBus>()
        val looper = shadowOf(Looper.getMainLooper())
        bus.observeEvent(owner, key, Lifecycle.State.RESUMED, Dispatchers.Main.immediate, false) { a: Amount -> got += a.value }
        looper.idle()
        owner.registry.currentState = Lifecycle.State.STARTED
        bus.postDelayed(key, Amount(1), 1000L)
        // 500 ms plus 1000 ms passes the 1000 ms delay while the owner sits at STARTED, below the
        // RESUMED its observer asks for. Nothing may arrive yet; the event must arrive once the
        // owner is resumed.
        looper.idleFor(java.time.Duration.ofMillis(500))
        looper.idleFor(java.time.Duration.ofMillis(1000))
        assertEquals(emptyList<Int>(), got)

        owner.registry.currentState = Lifecycle.State.RESUMED
        looper.idle()
        assertEquals(listOf(1), got)
    }
}
