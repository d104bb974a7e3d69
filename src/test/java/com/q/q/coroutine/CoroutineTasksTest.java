/*
 * Runs the Java task wrappers inside Kotlin coroutines. RunnableTask and ReflectiveSupplierTask
 * are passed directly to runBlocking as its block, and results from AsyncLauncher.supply are
 * turned into CompletableFutures. The checks are that a runnable runs exactly once, that a
 * supplier's value or exception comes back through runBlocking, and that one failed launch leaves
 * later launches working.
 */
package com.q.q.coroutine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.future.FutureKt;

import org.junit.jupiter.api.Test;

class CoroutineTasksTest {

    @Test
    void runnableTaskRunsTheRunnable() throws InterruptedException {
        AtomicInteger runs = new AtomicInteger();
        // The runnable increments a counter, so a count of 1 shows the task ran its body exactly
        // once.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new RunnableTask(runs::incrementAndGet));
        assertEquals(1, runs.get());
    }

    @Test
    void supplierTaskReturnsTheSuppliedValueAndItsOwnError() throws InterruptedException {
        assertEquals("value", BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new ReflectiveSupplierTask(() -> "value")));
        // The supplier's IllegalStateException must come out of runBlocking with its own type, not
        // wrapped in another exception.
        assertThrows(IllegalStateException.class, () -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                new ReflectiveSupplierTask(() -> { throw new IllegalStateException(); })));
    }

    @Test
    void aTaskThatFailsDoesNotCancelTheTasksThatFollow() throws Exception {
        CompletableFuture<Object> failed = FutureKt.asCompletableFuture(AsyncLauncher.supply(() -> { throw new IllegalStateException(); }));
        // get wraps the supplier's failure in an ExecutionException. A later supply on the same
        // launcher must still complete with its value.
        assertThrows(ExecutionException.class, failed::get);
        assertEquals("next", FutureKt.asCompletableFuture(AsyncLauncher.supply(() -> "next")).get());
    }
}
