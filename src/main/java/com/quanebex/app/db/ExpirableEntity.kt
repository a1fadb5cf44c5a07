/*
 * Lets stored entities reset their expiration by stamping syncTime with the current time.
 */
package com.quanebex.app.db

import com.quanebex.app.domain.store.Expirable

interface ExpirableEntity : Expirable {
    var syncTime: Long

    override fun resetExpiration() {
        syncTime = System.currentTimeMillis()
    }
}
