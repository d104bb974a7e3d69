package com.q.q.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Starts the licensing code's coroutines on the shared pool. */
object AsyncLauncher {

    private val scope = CoroutineScope(Dispatchers.Default)

    /** Runs [runnable] after [delayMs] milliseconds. */
    @JvmStatic
    fun schedule(delayMs: Long, key: Long, runnable: Runnable) {
        scope.launch {
            delay(delayMs)
            RunnableTask(runnable).invoke(this)
        }
    }
}
