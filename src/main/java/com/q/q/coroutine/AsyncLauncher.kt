package com.q.q.coroutine

import java.util.function.Function
import java.util.function.Supplier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Starts the licensing code's coroutines on the shared pool. */
object AsyncLauncher {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /** Runs [runnable] after [delayMs] milliseconds. */
    @JvmStatic
    fun schedule(delayMs: Long, key: Long, runnable: Runnable) {
        scope.launch {
            delay(delayMs)
            RunnableTask(runnable).invoke(this)
        }
    }

    /** Computes the supplier's value on the pool. */
    @JvmStatic
    fun supply(supplier: Supplier<*>): Deferred<Any?> = scope.async(block = ReflectiveSupplierTask(supplier))

    /** Maps the value of [source], once it is there, with [function]. */
    @JvmStatic
    fun thenApply(scope: CoroutineScope, source: Deferred<*>, function: Function<Any?, Any?>, key: Long): Deferred<Any?> =
        scope.async {
            val value = source.await()
            ReflectiveSupplierTask(Supplier { function.apply(value) }).invoke(this)
        }
}
