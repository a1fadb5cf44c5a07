/*
 * Holds one set of an exercise in the player: its position indexes, content, skip flag, player
 * state, measured time and coach display data. It implements Serializable as a whole.
 */
package com.quanebex.app.ui.aiworkouts.player

import com.quanebex.app.domain.AiContent
import com.quanebex.app.domain.ExerciseInt
import java.io.Serializable

data class ExerciseSet(
    val absoluteIndex: Int,
    val segmentIndex: Int,
    val setPosition: Int,
    val columnPosition: Int,
    val iterationId: Int,
    val content: AiContent,
    val isSkipped: Boolean,
    val state: State = State.COMMON,

    val timeMeasured: ExerciseInt = ExerciseInt(null),
    val showExpandedCoachNote: Boolean,

    val coachPhotoUrl: String? = null,
    ) : Serializable {
    enum class State {
        COMMON,
        REST,
        ACTIVE,
        WORK,
        PAUSE_WORK
    }

    /**
     * Returns content.completed as is, which may be null; RepetitionsVM treats a null flag as not
     * completed.
     */
    fun isContentCompleted(): Boolean? = content.completed
}
