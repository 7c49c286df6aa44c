/*
 * withSaveStateTimeout returns this exception inside a failed Result when its time limit passes.
 */
package com.pelreno.lemuroid.lib.saves

class SaveStateTimeoutException(message: String, cause: Throwable? = null) : Exception(message, cause)
