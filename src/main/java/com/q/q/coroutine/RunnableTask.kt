package com.q.q.coroutine

import kotlinx.coroutines.CoroutineScope

internal class RunnableTask(
    private val runnable: Runnable,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The guard lookup does not change the outcome; the runnable runs either way
        Guard.tokens()
        runnable.run()
    }
}
