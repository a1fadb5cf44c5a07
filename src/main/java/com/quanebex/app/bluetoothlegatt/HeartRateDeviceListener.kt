/*
 * Receives heart rate readings and disconnect notices from the connection manager.
 */
package com.quanebex.app.bluetoothlegatt

interface HeartRateDeviceListener {
    fun onHeartRateChanged(heartRateValue: Int?)
    fun onDisconnected()
}
