/*
 * Holds the AES key used to decrypt Base64 payloads and fetches it once from the server. To get
 * the key, the code asks for a Play Integrity token and sends it through
 * ApiInterface.getCryptoKey. The reply's token is stored in EncryptedSharedPreferences under
 * "crypto_key", and decrypt and getCryptoKey read it from there. init must run first, because
 * appContext is lateinit and both the integrity request and the prefs need it.
 */
package app.norvinia.lib

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import android.util.Log

import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import app.norvinia.models.CryptoResponse
import app.norvinia.network.ApiInterface

import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenRequest

import java.util.UUID

import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object CryptoService {
    /**
     * Application context set by init; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var appContext: Context

    // Inicializa com contexto
    fun init(context: Context) {
        appContext = context.applicationContext
        checkIntegrityToken()
    }

    /**
     * Returns "" when no key is stored yet (that call also starts a fetch) or when the input is
     * empty; the key is checked first, so even an empty input can start a fetch.
     */
    fun decrypt(base64Data: String): String {
        val key = getCryptoKey() ?: return ""

        if (base64Data.isEmpty()) return ""

        val combined = Base64.decode(base64Data, Base64.NO_WRAP)
        // Expected layout is nonce (12 bytes), tag (16), ciphertext. For a 40-byte input: nonce
        // 0..11, tag 12..27, ciphertext 28..39. An input shorter than 28 bytes makes copyOfRange
        // throw.
        val nonce = combined.copyOfRange(0, 12)
        val tag = combined.copyOfRange(12, 28)
        val ciphertext = combined.copyOfRange(28, combined.size)

        // The key is stored as hex, so 64 hex characters become 32 bytes and select AES-256.
        val keyBytes = key.hexToBytes()
        val secretKey = SecretKeySpec(keyBytes, "AES")
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        val tagLengthInBits = 128
        val spec = GCMParameterSpec(tagLengthInBits, nonce)
        cipher.init(Cipher.DECRYPT_MODE, secretKey, spec)

        // The JCE GCM cipher expects the tag after the ciphertext, so the two parts are joined in
        // that order before doFinal.
        val ciphertextAndTag = ciphertext + tag
        val decrypted = cipher.doFinal(ciphertextAndTag)
        return String(decrypted, Charsets.UTF_8)
    }

    fun getIntegrityToken(onToken: (String) -> Unit) {
        val integrityManager = IntegrityManagerFactory.create(appContext)
        // A random UUID plus the current millis gives each request its own nonce. Only a success
        // listener is attached, so onToken runs only when a token arrives.
        val nonceRaw = "${UUID.randomUUID()}-${System.currentTimeMillis()}"
        val nonce = Base64.encodeToString(nonceRaw.toByteArray(), Base64.NO_WRAP)
        val request = IntegrityTokenRequest.builder()
            .setNonce(nonce)
            .build()

        integrityManager.requestIntegrityToken(request)
            .addOnSuccessListener { response ->
                onToken(response.token())
            }
    }

    /**
     * Set before the token request and cleared in both Retrofit callbacks, so a repeated
     * checkIntegrityToken does not start a second fetch while the first is in flight.
     */
    @Volatile
    private var isFetchingKey = false // Evita buscar a chave mais de uma vez ao mesmo tempo

    fun checkIntegrityToken() {
        // SÓ pega da api se não tiver na encryptedshared
        if (getStoredCryptoKey() != null) {
            Log.d("INTEGRATY_OPP", "Chave já existe localmente")
            return
        }

        if (isFetchingKey) return // Já está buscando, não faz de novo
        isFetchingKey = true

        getIntegrityToken { token ->
            ApiInterface.create().getCryptoKey(token).enqueue(object : Callback<CryptoResponse> {
                override fun onResponse(call: Call<CryptoResponse>, response: Response<CryptoResponse>) {
                    isFetchingKey = false
                    // Only a 200 with a body stores the key; any other code just clears the flag,
                    // and a later call may try again.
                    if (response.code() == 200 && response.body() != null) {
                        saveCryptoKey(response.body()!!.token)
                        Log.d("INTEGRATY_OPP", "Chave salva com sucesso")
                    }
                }

                override fun onFailure(call: Call<CryptoResponse>, t: Throwable) {
                    isFetchingKey = false
                }
            })
        }
    }

    /**
     * Reads two hex digits per byte, e.g. "0aff" becomes [0x0a, 0xff]. With an odd length, the
     * last character is dropped by the integer division.
     */
    private fun String.hexToBytes(): ByteArray {
        val result = ByteArray(this.length / 2)
        for (i in result.indices) {
            val index = i * 2
            val byte = this.substring(index, index + 2).toInt(16).toByte()
            result[i] = byte
        }
        return result
    }

    /**
     * Returns only what is stored now. When nothing is stored, the fetch it starts is asynchronous
     * and this call still returns null.
     */
    fun getCryptoKey(): String? {

        val storedKey = getStoredCryptoKey()

        if (storedKey == null) {
            checkIntegrityToken()
        }

        return storedKey;
    }


    @Volatile
    private var encryptedPrefs: SharedPreferences? = null

    fun saveCryptoKey(key: String) {
        val prefs = getEncryptedPrefs()
        // The same "crypto_key" entry is read by getStoredCryptoKey and removed by
        // deleteStoredCryptoKey.
        prefs.edit { putString("crypto_key", key) }
    }

    fun getStoredCryptoKey(): String? {
        val prefs = getEncryptedPrefs()
        return prefs.getString("crypto_key", null)
    }

    fun deleteStoredCryptoKey() {
        val prefs = getEncryptedPrefs()
        prefs.edit {
            remove("crypto_key")
        }
    }

    fun getEncryptedPrefs(): SharedPreferences {
        // Double-checked locking creates the prefs once. @Volatile on the field makes the instance
        // set inside the lock visible to other threads.
        return encryptedPrefs ?: synchronized(this) {
            encryptedPrefs ?: run {
                val masterKey = MasterKey.Builder(appContext)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build()

                EncryptedSharedPreferences.create(
                    appContext,
                    "secure_prefs",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                ).also {
                    encryptedPrefs = it
                }
            }
        }
    }
}
