/*
 * Runs suspend save state operations on the IO dispatcher under a time limit and reports the
 * outcome as a Result instead of throwing. A timeout becomes a failure holding a
 * SaveStateTimeoutException, and any other Exception is logged and returned as a failure
 * unchanged. withQuickTimeout takes the same path with a shorter limit.
 */
package com.pelreno.lemuroid.lib.saves

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import timber.log.Timber

/** Wrapper for save state operations with timeout support */
class SaveStateWrapper {
    companion object {
        private const val DEFAULT_TIMEOUT_MS = 5000L
        private const val QUICK_TIMEOUT_MS = 3000L

        /** Execute a save state operation on the IO dispatcher with timeout */
        suspend fun <T> withSaveStateTimeout(
            timeoutMs: Long = DEFAULT_TIMEOUT_MS,
            operation: suspend () -> T,
        ): Result<T> {
            return withContext(Dispatchers.IO) {
                try {
                    val result =
                        withTimeout(timeoutMs) {
                            operation()
                        }
                    Result.success(result)
                } catch (e: TimeoutCancellationException) {
                    Timber.e(e, "Save state operation timed out after ${timeoutMs}ms")
                    Result.failure(SaveStateTimeoutException("Operation timed out after ${timeoutMs}ms", e))
                } catch (e: Exception) {
                    Timber.e(e, "Save state operation failed")
                    Result.failure(e)
                }
            }
        }

        /** Execute a save state operation with the quick timeout */
        suspend fun <T> withQuickTimeout(operation: suspend () -> T): Result<T> {
            // Same path as the default call, but the limit is 3000 ms instead of 5000 ms.
            return withSaveStateTimeout(QUICK_TIMEOUT_MS, operation)
        }
    }
}
