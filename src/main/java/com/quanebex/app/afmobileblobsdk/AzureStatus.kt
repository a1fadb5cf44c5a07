/*
 * Reports down only while downUntil is set and later than now; a null or past time means not down.
 */
package com.quanebex.app.afmobileblobsdk

import org.joda.time.DateTime

class AzureStatus(val downUntil: DateTime?) {
    val isDown: Boolean
        get() {
            if (downUntil != null) {
                return downUntil.isAfterNow
            }
            return false
        }
}
