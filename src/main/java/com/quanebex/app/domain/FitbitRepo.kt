package com.quanebex.app.domain

/**
 * False for null, for empty, or when every device is dummy.
 */
fun List<FitbitData.Device>?.hasRealDevices(): Boolean {
    if (this == null) {
        return false
    }
    return this.filter { !it.isDummy }.isNotEmpty()
}
