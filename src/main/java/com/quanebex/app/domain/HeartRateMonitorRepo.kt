/*
 * Stores the preferred heart-rate monitor in SharedPreferences as an address and name, and
 * rebuilds it on read.
 */
package com.quanebex.app.domain

import android.content.SharedPreferences
import com.quanebex.app.bluetoothlegatt.AfaHeartRateDevice

class HeartRateMonitorRepo(private val sharedPreferences: SharedPreferences) {
    companion object {
        const val KEY_ADDRESS = "heart_rate_address"
        const val KEY_NAME = "heart_rate_name"
    }

    fun getPreferredHeartRateDevice(): AfaHeartRateDevice? {
        val name = sharedPreferences.getString(KEY_NAME, null)
        val address = sharedPreferences.getString(KEY_ADDRESS, null)

        // Only the address decides whether a device is returned; a missing name still yields a
        // device with a null name.
        return address?.let { AfaHeartRateDevice(name, address) }
    }

    fun savePreferredHeartRateDevice(heartRateDevice: AfaHeartRateDevice) {
        sharedPreferences.edit()
                .putString(KEY_ADDRESS, heartRateDevice.address)
                .putString(KEY_NAME, heartRateDevice.name)
                .apply()
    }
}
