/*
 * Holds one device entry; every field is nullable.
 */
package com.quanebex.app.fitbitsdk

import org.joda.time.DateTime

class UserDeviceResource(
        val id: String?,
        val deviceVersion: String?,
        val type: String?,
        val lastSyncTime: DateTime?
)
