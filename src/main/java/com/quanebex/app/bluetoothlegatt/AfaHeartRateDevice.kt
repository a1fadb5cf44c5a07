/*
 * Identifies a scanned heart rate monitor by its Bluetooth address and carries its connection
 * state.
 */
package com.quanebex.app.bluetoothlegatt

data class AfaHeartRateDevice(
    val name: String?,
    val address: String,
    val connectionState: ConnectionState = ConnectionState.STATE_DISCONNECTED
) {
    /**
     * Only the address counts, so copies that differ in name or state are equal.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is AfaHeartRateDevice -> other.address == this.address
            else -> false
        }
    }

    override fun hashCode(): Int {
        return this.address.hashCode()
    }

    enum class ConnectionState {
        STATE_DISCONNECTED,
        STATE_CONNECTING,
        STATE_CONNECTED
    }
}
