/*
 * One schedule row: a session, or a week header with its start date when session is null.
 */
package com.quanebex.app.ui.clubschedule.view

import com.quanebex.app.domain.ClubSession
import org.joda.time.DateTime

class ClubSessionChunkItem(val session: ClubSession?, val headerDate: DateTime?) {
    val isHeader: Boolean
        get() = session == null
}
