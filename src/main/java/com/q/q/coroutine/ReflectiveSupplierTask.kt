/*
 * Wraps a Supplier as a suspend function over a CoroutineScope; unless Guard reports tokens, it
 * calls a reflectively resolved method on the supplier with no arguments and returns that result.
 */
package com.q.q.coroutine

import com.example.asset.store.MemberResolver
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.function.Supplier
import kotlinx.coroutines.CoroutineScope

internal class ReflectiveSupplierTask(
    private val supplier: Supplier<*>,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val key = 133468155601149L
        val tokens: Array<GuardToken>? = Guard.tokens()
        // When guard tokens are present the task itself is returned instead of the supplied value
        if (tokens != null) {
            return this
        }
        val arguments: Array<Any?> = MemberResolver.noArgs()
        val method: Method = MemberResolver.resolveMethod(-2251329041433733831L, key)
        try {
            return method.invoke(supplier, *arguments)
        } catch (e: InvocationTargetException) {
            // Unwraps the reflection wrapper so callers see the exception the invoked method
            // itself threw.
            throw e.targetException
        }
    }
}
