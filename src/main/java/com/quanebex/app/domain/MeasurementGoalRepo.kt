/*
 * Maps measurement goal resources to app models and back, and saves, deletes and reads measurement
 * goals for a user. Each write calls the AF user endpoints and converts the returned Goal. It then
 * replaces all of the user's rows in the local measurement goals table with the returned list and
 * logs a goal analytics event; a failure logs the same event with the error. History reads come
 * from the in-memory history store unless the policy is CACHED_NEVER, and successful API reads
 * refill it.
 */
package com.quanebex.app.domain

import android.content.ContentProviderOperation
import android.content.ContentResolver
import com.quanebex.afsdk.AF
import com.quanebex.afsdk.GoalResource
import com.quanebex.afsdk.MeasurementGoalHistoryRecordResource
import com.quanebex.afsdk.MeasurementGoalResource
import com.quanebex.afsdk.MeasurementGoalValueResource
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

/**
 * Missing ids become 0 and missing numeric values 0.0; systemType is preferred over type, and a
 * goal with neither is treated as WEIGHT.
 */
internal fun MeasurementGoalResource.toModel(): MeasurementGoal =
    MeasurementGoal.Builder()
        .setId(id ?: 0)
        .setUserId(userId ?: 0)
        .setGoalName(name)
        .setGoalDate(goalDate)
        .setGoalSetDate(dateSet)
        .setUpdateDate(updateDate)
        .setGoalValue(goalValue)
        .setStartingValue(startingValue ?: 0.0)
        .setCurrentValue(currentValue ?: 0.0)
        .setCurrentPercentValue(currentPercentValue ?: 0.0)
        .setGoalType((systemType ?: type)?.toModel() ?: MeasurementGoal.GoalType.WEIGHT)
        .build()

internal fun MeasurementGoalResource.Type.toModel(): MeasurementGoal.GoalType = when (this) {
    MeasurementGoalResource.Type.BODY_WEIGHT -> MeasurementGoal.GoalType.BODY_WEIGHT
    MeasurementGoalResource.Type.DISTANCE -> MeasurementGoal.GoalType.DISTANCE
    MeasurementGoalResource.Type.DURATION -> MeasurementGoal.GoalType.DURATION
    MeasurementGoalResource.Type.MEASUREMENT -> MeasurementGoal.GoalType.MEASUREMENT
    MeasurementGoalResource.Type.REPS -> MeasurementGoal.GoalType.REPS
    MeasurementGoalResource.Type.WEIGHT -> MeasurementGoal.GoalType.WEIGHT
}

/**
 * A system goal requires a goalType, which the !! enforces; ids of 0 or less and negative starting
 * or current values are sent as null.
 */
internal fun MeasurementGoal.toResource(): MeasurementGoalResource {
    // System goals use their type's system name as the goal name
    val goalName = if (isSystemGoal) goalType!!.systemName else this.goalName ?: ""

    // Resource type, if the goal has one
    val type = goalType?.toResource()

    return MeasurementGoalResource(
        id = id.takeIf { it > 0 },
        name = goalName,
        goalDate = goalDate,
        goalValue = goalValue,
        startingValue = startingValue.takeIf { it >= 0 },
        currentValue = currentValue.takeIf { it >= 0 },
        typeContainer = type?.let { MeasurementGoalResource.TypeContainer(it) }
    )
}

/**
 * Not the inverse of the mapping above: BODY_WEIGHT is sent as WEIGHT, so a body weight goal reads
 * back as BODY_WEIGHT only through the resource's systemType.
 */
internal fun MeasurementGoal.GoalType.toResource(): MeasurementGoalResource.Type = when (this) {
    MeasurementGoal.GoalType.BODY_WEIGHT -> MeasurementGoalResource.Type.WEIGHT
    MeasurementGoal.GoalType.DISTANCE -> MeasurementGoalResource.Type.DISTANCE
    MeasurementGoal.GoalType.DURATION -> MeasurementGoalResource.Type.DURATION
    MeasurementGoal.GoalType.MEASUREMENT -> MeasurementGoalResource.Type.MEASUREMENT
    MeasurementGoal.GoalType.REPS -> MeasurementGoalResource.Type.REPS
    MeasurementGoal.GoalType.WEIGHT -> MeasurementGoalResource.Type.WEIGHT
}

/**
 * A value id of 0 or less is sent as null.
 */
internal fun MeasurementGoalValue.toResource(): MeasurementGoalValueResource =
    MeasurementGoalValueResource(
        userId = userId,
        goalId = goalId,
        valueId = valueId.takeIf { it > 0 },
        value = value
    )

internal fun MeasurementGoalHistoryRecordResource.toModel(): MeasurementGoalHistoryRecord =
    MeasurementGoalHistoryRecord.Builder()
        .setGoalId(goalId)
        .setValue(value)
        .setStartingValue(startingValue)
        .setGoal(goal)
        .setRecordDate(recordDate)
        .build()

class MeasurementGoalRepo(
    private val af: AF,
    private val historyStore: MeasurementGoalHistoryStore,
    private val measurementsRepo: MeasurementsRepo,
    private val analytics: Analytics,
    private val contentResolver: ContentResolver
) {
    private fun applyBatch(batch: java.util.ArrayList<android.content.ContentProviderOperation>) {
        contentResolver.applyBatch("com.quanebex.app.provider.AnytimeProvider", batch)
    }

    // The delete of every row for the user comes first in the same batch, so the table ends up
    // holding exactly the returned goals; a null goal list leaves the user with no rows.
    private fun buildUpdateMeasurementGoalsBatch(
        goal: Goal,
        user: User
    ): ArrayList<ContentProviderOperation> {
        val contentOperations = ArrayList<ContentProviderOperation>()
        contentOperations.add(
            ContentProviderOperation.newDelete(AnytimeContract.MEASUREMENT_GOALS.baseUri)
                .withSelection(
                    "${MeasurementGoals.Field.USER_ID.column()}=?",
                    arrayOf(user.id.toString())
                )
                .build()
        )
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

    // Cached history is keyed by goal id alone; any policy other than CACHED_NEVER uses the cached
    // list when present and falls back to the API when the store is empty, storing each API
    // result.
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
        return when (cachePolicy) {
            CachePolicy.CACHED_NEVER -> fromApi
            else -> cached.switchIfEmpty(fromApi)
        }
    }

    // Only id 0 creates a new goal; any other id, including a negative one, is sent as an update.
    private fun saveMeasurementGoal(measurementGoal: MeasurementGoal, user: User): Single<Goal> {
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

    // The server's remaining goals replace the user's local rows before the DELETED event is
    // logged.
    fun deleteMeasurementGoal(measurementGoal: MeasurementGoal, user: User) =
        af.user.deleteMeasurementGoalForUser(user.id, measurementGoal.id)
            .map { it.toModel() }
            .doOnSuccess { goal ->
                applyBatch(buildUpdateMeasurementGoalsBatch(goal, user))
                analytics.logEvent(AnalyticsEvent.goal(Analytics.GoalStatus.DELETED))
            }
            .doOnError { analytics.logEvent(AnalyticsEvent.goal(Analytics.GoalStatus.DELETED, it)) }
            .ignoreElement()


    // Only the measurement goals are copied from the resource into the model.
    fun GoalResource.toModel(): Goal =
        Goal.Builder()
            .setMeasurementGoals(measurementGoals?.map(MeasurementGoalResource::toModel))
            .build()


    // Weight is set to the goal's current value, height is kept, and the date is now; with no
    // latest record only weight and date are set. The measurement update must succeed before the
    // goal is saved.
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
                    recordDate = DateTime.now()
                )
            }
            .toSingle(Measurements(weight = measurementGoal.currentValue, recordDate = DateTime.now())) // if we don't have an existing measurement resource, create a new object
            .flatMap { measurements ->  measurementsRepo.update(user, measurements) }
            .flatMap { saveMeasurementGoal(measurementGoal, user) }
            .doOnSuccess { goal ->
                applyBatch(buildUpdateMeasurementGoalsBatch(goal, user))
                analytics.logEvent(AnalyticsEvent.goal(goalStatus))
            }
            .doOnError { analytics.logEvent(AnalyticsEvent.goal(goalStatus, it)) }
            .ignoreElement()


    // The goal returned by the save is discarded; the local table is rebuilt from the response of
    // the value update, which uses goalValue.goalId as given by the caller.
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


    // Public overload told apart from the private save by goalStatus; it adds the local table
    // update and analytics to that save.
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
