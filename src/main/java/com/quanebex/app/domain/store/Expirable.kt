/*
 * Contract for an age check against a minute limit, plus an age reset.
 */
package com.quanebex.app.domain.store

interface Expirable {
    fun isExpired(expiredInMinutes: Int): Boolean
    fun resetExpiration()
}
