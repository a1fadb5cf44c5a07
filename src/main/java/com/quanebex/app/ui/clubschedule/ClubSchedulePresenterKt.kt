package com.quanebex.app.ui.clubschedule

import com.quanebex.app.domain.ClubSession
import com.quanebex.app.domain.SessionType
import com.quanebex.app.ui.clubschedule.view.ClubSessionChunkItem
import com.quanebex.app.utils.kotlin.weekStart

val sessionComparator: Comparator<ClubSession> =
    compareBy { it.startDateWithTimeZone }

/**
 * Builds chunk items for the club sessions: a header item for each start of week,
 * followed by the sessions starting in it.
 */
fun List<ClubSession>.buildChunkItemsByWeek(): List<ClubSessionChunkItem> {
    // No sessions give no header items at all.
    if (isEmpty()) return emptyList()

    val list = mutableListOf<ClubSessionChunkItem>()
    // groupBy keeps first-appearance order, so weeks and the sessions in each come out in time
    // order only if the input is sorted first.
    groupBy { it.startDateWithTimeZone.weekStart() }
        .forEach { (date, sessions) ->
            list.add(ClubSessionChunkItem(null, date))
            sessions.forEach { session ->
                list.add(ClubSessionChunkItem(session, null))
            }
        }
    return list
}

fun ClubScheduleModel.Type.toSessionType(): SessionType {
    // when is an expression here, so a new Type will not compile until it gets a mapping.
    return when (this) {
        ClubScheduleModel.Type.TEAM_WORKOUTS -> SessionType.GROUP_TRAINING
        ClubScheduleModel.Type.SMALL_GROUP -> SessionType.SMALL_GROUP_TRAINING
    }

}
