/*
 * Sends a user's updated automated goal to the API, replaces that user's stored goals with the
 * returned list through the content provider, and logs the result to analytics.
 */
package com.quanebex.app.domain

import android.content.ContentProviderOperation
import android.content.ContentResolver
import com.quanebex.afsdk.AF
import com.quanebex.app.analytics.Analytics
import com.quanebex.app.analytics.AnalyticsEvent
import com.quanebex.app.api.models.AutomatedGoal
import com.quanebex.app.api.models.User
import com.quanebex.app.provider.AnytimeContract
import io.reactivex.Completable

class AutomatedGoalRepo(
    private val af: AF,
    private val analytics: Analytics,
    private val contentResolver: ContentResolver
) {

    /**
     * If applyBatch throws inside doOnSuccess, the exception becomes the Completable's error, and
     * doOnError then logs it.
     */
    private fun applyBatch(batch: ArrayList<ContentProviderOperation>) {
        contentResolver.applyBatch("com.quanebex.app.provider.AnytimeProvider", batch)
    }

    /**
     * Nothing happens until the result is subscribed to. The local write and the success event
     * follow the mapped API response, and ignoreElement discards the goal list.
     */
    fun saveAutomatedGoal(user: User, goal: AutomatedGoal): Completable =
        af.user.updateAutomatedGoal(user.id, goal.toResource())
            .map { it.toModel() }
            .doOnSuccess { goals ->
                applyBatch(AnytimeContract.AUTOMATED_GOALS.buildReplaceOperations(user, goals))
                // The success event is logged only after the batch is applied, so a failed write
                // logs the error event instead.
                analytics.logEvent(AnalyticsEvent.goal(Analytics.GoalStatus.UPDATED))
            }
            .doOnError { error -> analytics.logEvent(AnalyticsEvent.goal(Analytics.GoalStatus.UPDATED, error)) }
            .ignoreElement()
}
