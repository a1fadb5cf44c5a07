/*
 * Sends feedback for a club through the af client's club API. It first converts the feedback to
 * the client's resource form with toResource, then returns the client's Completable unchanged.
 */
package com.quanebex.app.domain

import com.quanebex.afsdk.AF
import com.quanebex.app.api.models.Feedback
import io.reactivex.Completable

class FeedbackRepo(
    private val af: AF
) {

    fun sendFeedback(clubId: String, feedback: Feedback): Completable {
        return af.club.sendFeedback(
            clubId = clubId,
            feedback = feedback.toResource()
        )
    }
}
