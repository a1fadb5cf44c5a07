/*
 * Holds a count of funded units and an optional expiration timestamp.
 */
package com.quanebex.afasdk

import org.joda.time.DateTime

data class FundedUnitsResource(
        val count: Int,
        val expirationDate: DateTime?
)
