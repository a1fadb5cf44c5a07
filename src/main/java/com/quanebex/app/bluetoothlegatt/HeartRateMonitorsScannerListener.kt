/*
 * Callbacks a heart rate monitor scanner uses to report when scanning starts and stops, and when
 * devices are found or updated.
 */
package com.quanebex.app.bluetoothlegatt

interface HeartRateMonitorsScannerListener {
    fun onScanStarted()
    fun onScanStopped()
    fun onDeviceFound(heartRateDevice: AfaHeartRateDevice)
    fun onDeviceUpdated(heartRateDevice: AfaHeartRateDevice)
}
