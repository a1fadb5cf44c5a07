/*
 * Encrypts and decrypts strings with a Tink AES256-GCM AEAD keyset, which is kept in a private
 * shared-preferences file and wrapped by an Android Keystore master key. The keyset manager is
 * built at construction. If building fails, the stored keyset is wiped and building is tried once
 * more. encrypt and decrypt exchange Base64 text and report any failure as null rather than
 * throwing.
 */
package com.quanebex.app.security

import android.content.Context
import com.google.crypto.tink.Aead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import com.google.crypto.tink.subtle.Base64
import javax.inject.Singleton

@Singleton
class CryptoManager(private val context: Context) {

    private var keysetManger: AndroidKeysetManager = initManager()

    /**
     * commit writes synchronously, so the prefs are empty before the file is deleted and before
     * any rebuild that follows.
     */
    private fun clearKeysetPrefs() {
        context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE).edit().clear().commit()
        context.deleteSharedPreferences(PREF_FILE_NAME)
    }

    /**
     * The primitive is fetched from the current keyset handle on each access, so calls after
     * resetKeyset use the new key.
     */
    private val aead: Aead
        get() {
            val keysetHandle = keysetManger.keysetHandle
            return keysetHandle.getPrimitive(Aead::class.java)
        }

    /**
     * A keyset that cannot be read is discarded and a fresh one is generated. If the second
     * attempt also throws, the exception propagates to the caller.
     */
    fun initManager(): AndroidKeysetManager {
        return try {
            createKeysetManager()
        } catch (e: Exception) {
            clearKeysetPrefs()
            createKeysetManager()
        }
    }

    private fun createKeysetManager(): AndroidKeysetManager {
        return AndroidKeysetManager.Builder()
                .withKeyTemplate(KeyTemplates.get("AES256_GCM"))
                .withMasterKeyUri("android-keystore://master_key_id")
                .withSharedPref(context, "access_token_keyset_name", PREF_FILE_NAME)
                .build()
    }

    /**
     * After this, text encrypted under the old keyset no longer decrypts, and decrypt returns null
     * for it.
     */
    fun resetKeyset() {
        clearKeysetPrefs()
        keysetManger = initManager()
    }

    fun decrypt(stringToDecrypt: String): String? {
        return try {
            val data = Base64.decode(stringToDecrypt, 0)
            // No associated data
            val aad = null
            val out = aead.decrypt(data, aad)
            // Uses the platform default charset, which matches the toByteArray call in encrypt.
            String(out)
        } catch (ex: Exception) {
            null
        }
    }

    fun encrypt(stringToEncrypt: String): String? {
        return try {
            val message = stringToEncrypt.toByteArray() // Message to be encrypted
            // GCM uses a fresh random nonce each time, so encrypting the same string twice gives
            // different output, and both outputs decrypt.
            val data = aead.encrypt(message, null)
            Base64.encodeToString(data, 0)
        } catch (ex: Exception) {
            null
        }
    }

    private companion object {
        private const val PREF_FILE_NAME = "examplegymkeys"
    }
}
