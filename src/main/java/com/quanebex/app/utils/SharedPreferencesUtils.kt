package com.quanebex.app.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

import com.github.gfx.util.encrypt.EncryptedSharedPreferences
import com.github.gfx.util.encrypt.Encryption

import javax.crypto.Cipher

import timber.log.Timber

object SharedPreferencesUtils {
    private fun migrateEncryptedPrefs(encryptedPreferences: EncryptedSharedPreferences,
                                      preferences: SharedPreferences) {
        try {
            // represents keys from migrated prefs
            val migratedPrefsStrings = mapOf(
                    Pair("show_connect_devices_prompt_for_user_", Boolean::class.java),
                    Pair("show_connect_devices_prompt_on_health_feed_for_user_", Boolean::class.java),
                    Pair("show_reconnect_under_armour_prompt_for_user_", Boolean::class.java),
                    Pair("show_reconnect_fitbit_prompt_for_user_", Boolean::class.java),
                    Pair("show_coaching_help_popup_for_user_", Boolean::class.java),
                    Pair("coaching_help_update_date_for_user_", Long::class.java),
                    Pair("azure_down_until", Long::class.java),
                    Pair("PREF_ENVIRONMENT_KEY", Int::class.java),
                    Pair("GcmProvider.REGISTRATION_ID_KEY", String::class.java)
            )

            // go through all keys in encryptedPreferences
            for ((key) in encryptedPreferences.all) {

                // check if the key starts with one of the predefined key values
                // if so then copy the value for that key since we will need to store that in cleartext prefs
                // else remove the entry
                val valueType = migratedPrefsStrings.entries.firstOrNull { key.startsWith(it.key, true) }?.value

                // if no predefined key matches then remove the entry
                if (valueType == null) {
                    // The type is chosen by a case-insensitive prefix match, so per-user keys
                    // ending in an id still match. Keys matching no prefix are deleted.
                    preferences.edit().remove(key).apply()
                    continue
                }

                when (valueType) {
                    Boolean::class.java -> {
                        // encryptedPreferences wraps the same preferences, so writing the
                        // decrypted value under the same key replaces the stored encrypted value
                        // with cleartext.
                        val value = encryptedPreferences.getBoolean(key, false)
                        preferences.edit().putBoolean(key, value).apply()
                    }
                    Long::class.java -> {
                        val value = encryptedPreferences.getLong(key, 0L)
                        preferences.edit().putLong(key, value).apply()
                    }
                    Int::class.java -> {
                        val value = encryptedPreferences.getInt(key, 0)
                        preferences.edit().putInt(key, value).apply()
                    }
                    String::class.java -> {
                        // Putting a null String removes the key instead of storing an empty value.
                        val value = encryptedPreferences.getString(key, null)
                        preferences.edit().putString(key, value).apply()
                    }
                    else -> {
                        preferences.edit().remove(key).apply()
                    }
                }
            }
        } catch (e : Encryption.UnexpectedDecryptionStateException) {
            // clear the preferences when the stored values can not be decrypted
            Timber.d(e, "Encrypted Shared Preferences error during decryption")
            // A decryption failure wipes the whole file, including keys already migrated in this
            // loop.
            preferences.edit().clear().apply()
        }
    }

    @SuppressLint("GetInstance")
    fun getPreferences(context: Context): SharedPreferences {
        // The migration flag lives in the same file as the data, so clearing the file runs the
        // migration again.
        val preferences = context.getSharedPreferences("quanebex", Context.MODE_PRIVATE)

        // if we have disabled the key encrypted then just return back the preferences
        if (preferences.getBoolean("key_encrypted_disabled", false)) {
            // After a migration, calls return at this point and the cipher is never set up again.
            return preferences
        }

        // attempt to transfer any existing encrypted prefs to cleartext
        try {
            val chify = Cipher.getInstance("AES/CBC/PKCS5Padding")
            val encryption = SynchronizedEncryption(chify, context)
            val encryptedPreferences = EncryptedSharedPreferences(preferences, encryption)
            migrateEncryptedPrefs(encryptedPreferences, preferences)
        } catch (e: Exception) {
            // If we run into an exception then just clear the prefs
            preferences.edit().clear().apply()
            // Any other failure, such as cipher setup, also wipes every stored value.
            Timber.w("Unable to transfer encrypted prefs to normal")
        }

        // Set even after a failed migration, so a wiped store is not migrated again. It is written
        // after any clear, so the clear cannot erase it.
        preferences.edit().putBoolean("key_encrypted_disabled", true).apply()

        return preferences
    }
}
