package androidx.core.timer

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Runs [block] once, [seconds] seconds from now, unless the owner is destroyed first. */
fun LifecycleOwner.setTimeOut(seconds: Long, block: () -> Unit): Job = lifecycleScope.launch {
    delay(seconds * 1000)
    block()
}
