// Stand-in for Play Integrity (com.google.android.play.core.integrity), a Google host service that
// cannot work here: only the members CryptoService calls. The "token" is the URL-safe Base64 (no
// padding) of {"nonce":"<the request's nonce>","appRecognitionVerdict":"<verdict>"}; the verdict is
// UNRECOGNIZED_VERSION unless a test sets another with IntegrityManagerFactory.setVerdictForTest.
// Requests complete asynchronously on the main looper through a play-services-tasks Task.
package com.google.android.play.core.integrity

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class IntegrityTokenRequest private constructor(private val nonce: String) {
    fun nonce(): String = nonce

    class Builder internal constructor() {
        private var nonce: String? = null

        fun setNonce(nonce: String) = apply { this.nonce = nonce }

        fun build(): IntegrityTokenRequest =
            IntegrityTokenRequest(requireNotNull(nonce) { "IntegrityTokenRequest: nonce is not set" })
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

class IntegrityTokenResponse internal constructor(private val token: String) {
    fun token(): String = token
}

class IntegrityManager internal constructor(private val verdict: () -> String) {
    fun requestIntegrityToken(request: IntegrityTokenRequest): Task<IntegrityTokenResponse> {
        val source = TaskCompletionSource<IntegrityTokenResponse>()
        val json = "{\"nonce\":\"${jsonEscape(request.nonce())}\",\"appRecognitionVerdict\":\"${jsonEscape(verdict())}\"}"
        val token = Base64.encodeToString(
            json.toByteArray(Charsets.UTF_8),
            Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP,
        )
        Handler(Looper.getMainLooper()).post { source.setResult(IntegrityTokenResponse(token)) }
        return source.task
    }

    private fun jsonEscape(s: String): String = buildString {
        for (c in s) {
            when {
                c == '"' -> append("\\\"")
                c == '\\' -> append("\\\\")
                c < ' ' -> append(String.format("\\u%04x", c.code))
                else -> append(c)
            }
        }
    }
}

object IntegrityManagerFactory {
    private const val DEFAULT_VERDICT = "UNRECOGNIZED_VERSION"

    @Volatile private var verdict = DEFAULT_VERDICT

    @JvmStatic
    fun create(context: Context): IntegrityManager = IntegrityManager { verdict }

    /** For tests only: the verdict later tokens carry (null restores UNRECOGNIZED_VERSION). */
    @JvmStatic
    fun setVerdictForTest(verdict: String?) {
        this.verdict = verdict ?: DEFAULT_VERDICT
    }
}
