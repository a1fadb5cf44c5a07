/*
 * Keeps one random installation identifier in private shared preferences, creating and saving it
 * on the first request so that later calls return the same value.
 */
package com.vi.datasdk.storage

import android.content.Context
import android.content.SharedPreferences
import java.util.UUID

internal class StateManager(private val context: Context) {

    /**
     * Both this and editor are getters, so every access fetches the preferences again and editor
     * returns a fresh Editor.
     */
    private val pref: SharedPreferences
        get() = context.getSharedPreferences("VI_DATA_SDK", Context.MODE_PRIVATE)

    private val editor: SharedPreferences.Editor
        get() = pref.edit()

    fun getInstallationId(): String {
        val key = Keys.InstallationId

        pref.getString(key.name, null)?.let { item ->
            return item
        }

        // We don't have an id yet so need to create one and save it
        val newId = UUID.randomUUID().toString()

        // apply writes asynchronously, so the new id is returned before it is persisted.
        editor.putString(key.name, newId).apply()
        return newId
    }

    private enum class Keys {
        InstallationId
    }
}
