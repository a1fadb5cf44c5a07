package com.quanebex.app.domain

import com.quanebex.afsdk.MeasurementGoalHistoryRecordResource
import com.quanebex.afsdk.MeasurementGoalResource
import com.quanebex.afsdk.MeasurementGoalValueResource
import com.quanebex.app.api.models.MeasurementGoal
import com.quanebex.app.api.models.MeasurementGoalHistoryRecord
import com.quanebex.app.api.models.MeasurementGoalValue

/**
 * Missing ids become 0 and missing numbers become 0.0. systemType wins over type, and WEIGHT is
 * used when both are null.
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
 * isSystemGoal requires a non-null goalType, otherwise the !! below throws.
 */
internal fun MeasurementGoal.toResource(): MeasurementGoalResource {
    // System goals use their type's system name as the goal name
    val goalName = if (isSystemGoal) goalType!!.systemName else this.goalName ?: ""

    // Resource type, if the goal has one
    val type = goalType?.toResource()

    // An id of 0 or less is sent as null, so the 0 defaults from toModel go out as null. Negative
    // values are dropped, so -1.0 is sent as null while 0.0 is kept.
    return MeasurementGoalResource(
        goalId = id.takeIf { it > 0 },
        name = goalName,
        goalDate = goalDate,
        goalValue = goalValue,
        startingValue = startingValue.takeIf { it >= 0 },
        currentValue = currentValue.takeIf { it >= 0 },
        type = type?.let { MeasurementGoalResource.TypeContainer(it) }
    )
}

internal fun MeasurementGoal.GoalType.toResource(): MeasurementGoalResource.Type = when (this) {
    // BODY_WEIGHT has no separate outgoing type and is sent as WEIGHT.
    MeasurementGoal.GoalType.BODY_WEIGHT -> MeasurementGoalResource.Type.WEIGHT
    MeasurementGoal.GoalType.DISTANCE -> MeasurementGoalResource.Type.DISTANCE
    MeasurementGoal.GoalType.DURATION -> MeasurementGoalResource.Type.DURATION
    MeasurementGoal.GoalType.MEASUREMENT -> MeasurementGoalResource.Type.MEASUREMENT
    MeasurementGoal.GoalType.REPS -> MeasurementGoalResource.Type.REPS
    MeasurementGoal.GoalType.WEIGHT -> MeasurementGoalResource.Type.WEIGHT
}

/**
 * A valueId of 0 or less is sent as null. userId, goalId and value pass through unchanged.
 */
internal fun MeasurementGoalValue.toResource(): MeasurementGoalValueResource =
    MeasurementGoalValueResource(
        userId = userId,
        goalId = goalId,
        valueId = valueId.takeIf { it > 0 },
        value = value
    )

/**
 * Copies every field as given, with none of the null defaults used for MeasurementGoalResource.
 */
internal fun MeasurementGoalHistoryRecordResource.toModel(): MeasurementGoalHistoryRecord =
    MeasurementGoalHistoryRecord.Builder()
        .setGoalId(goalId)
        .setValue(value)
        .setStartingValue(startingValue)
        .setGoal(goal)
        .setRecordDate(recordDate)
        .build()
