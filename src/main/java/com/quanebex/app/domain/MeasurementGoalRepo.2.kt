package com.quanebex.app.domain

import android.content.ContentProviderOperation
import android.content.ContentResolver

import com.quanebex.afsdk.AF
import com.quanebex.afsdk.GoalResource
import com.quanebex.afsdk.MeasurementGoalHistoryRecordResource
import com.quanebex.afsdk.MeasurementGoalResource
import com.quanebex.app.analytics.Analytics
import com.quanebex.app.analytics.AnalyticsEvent
import com.quanebex.app.api.models.Goal
import com.quanebex.app.api.models.MeasurementGoal
import com.quanebex.app.api.models.MeasurementGoalHistoryRecord
import com.quanebex.app.api.models.MeasurementGoalValue
import com.quanebex.app.api.models.User
import com.quanebex.app.provider.AnytimeContract
import com.quanebex.app.provider.MeasurementGoals

import io.reactivex.Single

import org.joda.time.DateTime

class MeasurementGoalRepo(
    private val af: AF,
    private val historyStore: MeasurementGoalHistoryStore,
    private val measurementsRepo: MeasurementsRepo,
    private val analytics: Analytics,
    private val contentResolver: ContentResolver
) {
    /**
     * The authority string must match the provider that serves AnytimeContract URIs, or the batch
     * cannot be delivered.
     */
    private fun applyBatch(batch: java.util.ArrayList<android.content.ContentProviderOperation>) {
        contentResolver.applyBatch("com.quanebex.app.provider.AnytimeProvider", batch)
    }

    private fun buildUpdateMeasurementGoalsBatch(
        goal: Goal,
        user: User
    ): ArrayList<ContentProviderOperation> {
        val contentOperations = ArrayList<ContentProviderOperation>()
        // Clears every cached measurement goal for this user first, so the inserts below replace
        // the user's rows with the server's list rather than merging into them.
        contentOperations.add(
            ContentProviderOperation.newDelete(AnytimeContract.MEASUREMENT_GOALS.baseUri)
                .withSelection(
                    "${MeasurementGoals.Field.USER_ID.column()}=?",
                    arrayOf(user.id.toString())
                )
                .build()
        )
        // When measurementGoals is null, only the delete runs and the user ends up with no cached
        // measurement goals.
        goal.measurementGoals?.forEach { goal ->
            AnytimeContract.MEASUREMENT_GOALS.let { table ->
                val values = table.toContentValues(goal)
                contentOperations.add(
                    ContentProviderOperation.newInsert(table.baseUri)
                        .withValues(values)
                        .build()
                )
            }
        }
        return contentOperations
    }

    fun getMeasurementGoalHistory(
        user: User,
        goal: MeasurementGoal,
        cachePolicy: CachePolicy = CachePolicy.CACHED_PREFERRED
    ): Single<List<MeasurementGoalHistoryRecord>> {
        val cached = historyStore[goal.id]
        val fromApi = af
            .user
            .measurementGoalHistory(user.id, goal.id)
            .map { it.map(MeasurementGoalHistoryRecordResource::toModel) }
            .doOnSuccess { historyStore[goal.id] = it }
        // CACHED_NEVER always goes to the API; every other policy uses the stored history and
        // calls the API only when nothing is stored for goal.id.
        return when (cachePolicy) {
            CachePolicy.CACHED_NEVER -> fromApi
            else -> cached.switchIfEmpty(fromApi)
        }
    }

    private fun saveMeasurementGoal(measurementGoal: MeasurementGoal, user: User): Single<Goal> {
        // An id of 0 means the goal has not been created on the server yet, so it is created
        // rather than updated.
        val call: Single<GoalResource> = if (measurementGoal.id == 0) {
            af.user.createMeasurementGoal(user.id, measurementGoal.toResource())
        } else {
            af.user.updateMeasurementGoal(
                user.id, measurementGoal.id,
                measurementGoal.toResource()
            )
        }
        return call.map { it.toModel() }
    }

    fun deleteMeasurementGoal(measurementGoal: MeasurementGoal, user: User) =
        af.user.deleteMeasurementGoalForUser(user.id, measurementGoal.id)
            .map { it.toModel() }
            .doOnSuccess { goal ->
                applyBatch(buildUpdateMeasurementGoalsBatch(goal, user))
                analytics.logEvent(AnalyticsEvent.goal(Analytics.GoalStatus.DELETED))
            }
            .doOnError { analytics.logEvent(AnalyticsEvent.goal(Analytics.GoalStatus.DELETED, it)) }
            .ignoreElement()


    /**
     * A null measurementGoals list stays null here instead of becoming an empty list.
     */
    fun GoalResource.toModel(): Goal =
        Goal.Builder()
            .setMeasurementGoals(measurementGoals?.map(MeasurementGoalResource::toModel))
            .build()


    /**
     * The latest measurements are updated before the goal is saved; if that update fails, the goal
     * is not saved and the error event is logged.
     */
    fun saveMeasurementGoalAndMeasurements(
        measurementGoal: MeasurementGoal,
        user: User,
        goalStatus: Analytics.GoalStatus
    ) =
        measurementsRepo
            .getLatest(user, CachePolicy.CACHED_NEVER) // updates the user's latest measurements with the goal's current value, dated now
            .map { measurements ->
                Measurements(
                    height = measurements.height,
                    weight = measurementGoal.currentValue,
                    createdAt = DateTime.now()
                )
            }
            .toSingle(Measurements()) // if we don't have an existing measurement resource, create a new object
            .flatMap { measurements ->  measurementsRepo.update(user, measurements) }
            .flatMap { saveMeasurementGoal(measurementGoal, user) }
            .doOnSuccess { goal ->
                applyBatch(buildUpdateMeasurementGoalsBatch(goal, user))
                // The success event is logged only after applyBatch returns, so a failing batch
                // skips it.
                analytics.logEvent(AnalyticsEvent.goal(goalStatus))
            }
            .doOnError { analytics.logEvent(AnalyticsEvent.goal(goalStatus, it)) }
            .ignoreElement()


    /**
     * The response from the save is discarded; the cache is rebuilt from the Goal returned by the
     * value update.
     */
    fun saveMeasurementGoalWithValue(
        measurementGoal: MeasurementGoal,
        goalValue: MeasurementGoalValue,
        user: User,
        goalStatus: Analytics.GoalStatus
    ) =
        saveMeasurementGoal(measurementGoal, user)
            .flatMap { af.user.updateTodaysMeasurementGoalValue(user.id, goalValue.goalId, goalValue.toResource()) }
            .map { it.toModel() }
            .doOnSuccess { goal ->
                applyBatch(buildUpdateMeasurementGoalsBatch(goal, user))
                analytics.logEvent(AnalyticsEvent.goal(goalStatus))
            }
            .doOnError { analytics.logEvent(AnalyticsEvent.goal(goalStatus, it)) }
            .ignoreElement()


    /**
     * Two-argument calls resolve to the private overload, not to this one.
     */
    fun saveMeasurementGoal(
        measurementGoal: MeasurementGoal,
        user: User,
        goalStatus: Analytics.GoalStatus
    ) =
        saveMeasurementGoal(measurementGoal, user)
            .doOnSuccess { goal ->
                applyBatch(buildUpdateMeasurementGoalsBatch(goal, user))
                analytics.logEvent(AnalyticsEvent.goal(goalStatus))
            }
            .doOnError { analytics.logEvent(AnalyticsEvent.goal(goalStatus, it)) }
            .ignoreElement()
}
