/*
 * Presence payload whose timestamp defaults to object construction time, not send time.
 */
package com.quanebex.afsdk

import org.joda.time.DateTime

data class UserPresenceResource(
    var userId: Int = 0,
    var timestamp: DateTime = DateTime.now())
