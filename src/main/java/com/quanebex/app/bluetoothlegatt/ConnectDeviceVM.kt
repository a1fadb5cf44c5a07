/*
 * Holds the connect screen's state: found devices, permission and Bluetooth flags, scanning status
 * and error.
 */
package com.quanebex.app.bluetoothlegatt

import com.quanebex.app.utils.kotlin.isTrue

data class ConnectDeviceVM(
    val scannedDevices: MutableList<AfaHeartRateDevice> = mutableListOf(),
    val isBodySensorsPermissionGranted: Boolean? = null,
    val isLocationPermissionGranted: Boolean? = null,
    val isBluetoothPermissionGranted: Boolean? = null,
    val isBluetoothEnabled: Boolean? = null,
    val isScanningDevices: Boolean = false,
    val error: Throwable? = null
) {

    /**
     * Needs the body sensors permission, either the location or the Bluetooth permission, and
     * Bluetooth switched on.
     */
    fun isReady(): Boolean {
        return isBodySensorsPermissionGranted.isTrue() && (isLocationPermissionGranted.isTrue() or isBluetoothPermissionGranted.isTrue()) && isBluetoothEnabled.isTrue()
    }
}
