/*
 * Converts a scanned Bluetooth device into an AfaHeartRateDevice with a given connection state.
 */
@file:JvmName("HeartRateConnectionManagerKt")

package com.quanebex.app.bluetoothlegatt

import android.bluetooth.BluetoothDevice

fun BluetoothDevice.toAfaHeartRateDevice(connectionState: AfaHeartRateDevice.ConnectionState) =
    AfaHeartRateDevice(name, address, connectionState)
