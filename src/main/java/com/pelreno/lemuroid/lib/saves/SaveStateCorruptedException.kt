/*
 * An Exception subclass that passes its message and optional cause straight to its parent.
 */
package com.pelreno.lemuroid.lib.saves

class SaveStateCorruptedException(message: String, cause: Throwable? = null) : Exception(message, cause)
