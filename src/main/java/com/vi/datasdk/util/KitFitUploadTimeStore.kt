/*
 * Stores the time of the last upload attempt in private shared preferences and reports how many
 * whole seconds have passed since that time.
 */
package com.vi.datasdk.util

import android.content.Context

internal class KitFitUploadTimeStore(val context: Context) {
    companion object {
        private const val PREFERENCES_FILE      = "vidatasdk"
        private const val KEY_PREVIOUS_UPLOAD_TIMESTAMP = "KEY_PREVIOUS_UPLOAD_TIMESTAMP"
    }
    fun secondsPassedSinceLastAttempt(): Int? {
        val timestamp = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE).getLong(
            KEY_PREVIOUS_UPLOAD_TIMESTAMP, -1L)

        // -1 is the default for a missing key, so null means no attempt has been stored yet.
        if(timestamp == -1L) return null


        val currentTime = System.currentTimeMillis()
        // Milliseconds are divided by 1000 and truncated, so 2,999 ms gives 2.
        return ((currentTime - timestamp) / 1000).toInt()
    }

    fun updateLastUpdateAttemptTimestamp() {
        context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE).edit()
            .putLong(KEY_PREVIOUS_UPLOAD_TIMESTAMP, System.currentTimeMillis()).apply()
    }
}
