package com.quanebex.app.domain

import com.quanebex.afasdk.AFA
import com.quanebex.afasdk.AdherenceResource
import com.quanebex.afasdk.AdherenceStatsResource
import com.quanebex.afasdk.BumpResource
import com.quanebex.afasdk.ContentTypeResource
import com.quanebex.afasdk.ExerciseContentResource
import com.quanebex.afasdk.ExerciseOptionsResource
import com.quanebex.afasdk.ExerciseResource
import com.quanebex.afasdk.ExerciseTagResource
import com.quanebex.afasdk.HistoryContentResource
import com.quanebex.afasdk.QueuedContentResource
import com.quanebex.afasdk.StatsResource
import com.quanebex.afasdk.TargetConfigResource
import com.quanebex.afasdk.TargetConfigValueAndEachResource
import com.quanebex.afasdk.TargetConfigValueAndUnitsResource
import com.quanebex.afasdk.TargetConfigValueResource
import com.quanebex.afasdk.TargetConfigWorkToRestResource
import com.quanebex.afasdk.UnitsResource
import com.quanebex.afasdk.ValueAndEachDataResource
import com.quanebex.afasdk.ValueAndUnitsDataResource
import com.quanebex.afasdk.ValueDataResource
import com.quanebex.afasdk.WorkToRestDataResource
import com.quanebex.afasdk.WorkoutResource
import com.quanebex.afasdk.WorkoutSegmentResource

/**
 * Applies updateAction to every exercise in every segment and returns a new Workout. Segment order
 * and exercise order stay the same.
 */
fun Workout.copyWithUpdatedExercises(updateAction: (ExerciseContent) -> ExerciseContent) =
    copy(
        segments = segments.map { us -> us.copy(exerciseContents = us.exerciseContents.map(updateAction))}
    )

// The segment's exercises repeated once per set, each copy tagged with its round number.
val WorkoutSegment.workflowExercisesList: List<ExerciseContent>
    get() {
        // A null sets count means one round. A sets count of zero or less gives an empty range, so
        // the list is empty.
        val rounds = sets ?: 1
        // Output is grouped by round: for exercises A and B with 2 sets it is A1, B1, A2, B2.
        return (1..rounds)
            .map { r -> exerciseContents.map { it.copy(round = r) } }
            .flatten()
    }

internal fun QueuedContentResource.toModel(afa: AFA, canComplete: Boolean) = ContentItem(
    id = id,
    contentId = content.id,
    contentName = content.name,
    contentType = contentType.toModel(),
    queuedContent = toModel(),
    canComplete = canComplete,
    contentUrl = afa.workouts.workoutImage(content.id.toString()).request().url().toString()
)
/**
 * History items cannot be completed unless the caller passes canComplete.
 */
internal fun HistoryContentResource.toModel(afa: AFA, canComplete: Boolean = false) = ContentItem(
    id = id,
    contentId = content.id,
    contentName = content.name,
    contentType = contentType.toModel(),
    historyContent = toModel(),
    canComplete = canComplete,
    contentUrl = afa.workouts.workoutImage(content.id.toString()).request().url().toString()
)
/**
 * Only bumpDate is carried into the resource.
 */
internal fun Bump.toResource() = BumpResource(bumpDate)
internal fun QueuedContentResource.toModel() = QueuedContent(
    position = position,
    positionSetAt = positionSetAt,
    assignedNote = assignedNote,
    assignedAt = assignedAt,
    bumpCount = bumpCount,
    lastBumpAt = lastBumpAt
)
/**
 * Any response other than COMPLETE or INCOMPLETE becomes UNKNOWN.
 */
internal fun HistoryContentResource.toModel() = HistoryContent(
    completedAt = completedAt,
    state = when (response ) {
        AdherenceResource.Response.COMPLETE -> HistoryContent.State.COMPLETE
        AdherenceResource.Response.INCOMPLETE -> HistoryContent.State.INCOMPLETE
        else -> HistoryContent.State.UNKNOWN
    }
)
/**
 * No else branch, so a value added to ContentTypeResource must be mapped here. toResource below is
 * the reverse and should be kept in step.
 */
internal fun ContentTypeResource.toModel() = when (this) {
    ContentTypeResource.WORKOUT -> ContentType.WORKOUT
    ContentTypeResource.RESTDAY -> ContentType.RESTDAY
    ContentTypeResource.DELETED_WORKOUT -> ContentType.DELETED_WORKOUT
    ContentTypeResource.TASK -> ContentType.TASK
    ContentTypeResource.UNKNOWN -> ContentType.UNKNOWN
}

internal fun ContentType.toResource() = when (this) {
    ContentType.WORKOUT -> ContentTypeResource.WORKOUT
    ContentType.RESTDAY -> ContentTypeResource.RESTDAY
    ContentType.DELETED_WORKOUT -> ContentTypeResource.DELETED_WORKOUT
    ContentType.TASK -> ContentTypeResource.TASK
    ContentType.UNKNOWN -> ContentTypeResource.UNKNOWN
}

/**
 * parentId is stored as the workout's folderId.
 */
internal fun WorkoutResource.toModel(afa: AFA, parentId: Int): Workout {
    // Exercise indexes continue across segments.
    var startingIndex = 0
    // Each segment's numbering starts one past the last exercise of the previous segment. For
    // segments of 3 and 2 exercises this gives indexes 0, 1, 2 and then 3, 4.
    val result = segments.map {
        val workoutSegment = it.toModel(afa, isWorkoutCompleted = false, startIndex = startingIndex)
        // An empty segment has no last exercise, so startingIndex is left as it was and the next
        // segment continues from the same number.
        workoutSegment.exerciseContents.lastOrNull()?.apply {
            startingIndex = this.index + 1
        }
        workoutSegment
    }

    return Workout(
        folderId = parentId,
        id = id,
        name = name,
        description = description,
        subtitle = subtitle,
        segments =  result
    )
}

/**
 * startIndex defaults to 0, so calling this without it numbers the segment's exercises from 0, not
 * from their place in the workout.
 */
internal fun WorkoutSegmentResource.toModel(afa: AFA, isWorkoutCompleted: Boolean = false, startIndex: Int = 0) = WorkoutSegment(
    id = id,
    sets = sets,
    type = segmentType.toModel(),
    exerciseContents = contents.mapIndexed{ i, ex -> ex.toModel(afa, i + startIndex) }
)

internal fun WorkoutSegmentResource.Type.toModel() = when (this) {
    WorkoutSegmentResource.Type.WARM_UP -> WorkoutSegment.Type.WARM_UP
    WorkoutSegmentResource.Type.COOL_DOWN -> WorkoutSegment.Type.COOL_DOWN
    WorkoutSegmentResource.Type.CIRCUIT -> WorkoutSegment.Type.CIRCUIT
    WorkoutSegmentResource.Type.SUPER_SET -> WorkoutSegment.Type.SUPER_SET
    WorkoutSegmentResource.Type.STRENGTH -> WorkoutSegment.Type.STRENGTH
    WorkoutSegmentResource.Type.CARDIO -> WorkoutSegment.Type.CARDIO
    WorkoutSegmentResource.Type.INTERVALS -> WorkoutSegment.Type.INTERVALS
    WorkoutSegmentResource.Type.ICE_BREAKER -> WorkoutSegment.Type.ICE_BREAKER
    WorkoutSegmentResource.Type.PARTING_THOUGHTS -> WorkoutSegment.Type.PARTING_THOUGHTS
    WorkoutSegmentResource.Type.FINISHER -> WorkoutSegment.Type.FINISHER
    WorkoutSegmentResource.Type.RECOVERY -> WorkoutSegment.Type.RECOVERY
    WorkoutSegmentResource.Type.TEAM_BUILDING -> WorkoutSegment.Type.TEAM_BUILDING
    WorkoutSegmentResource.Type.SET -> WorkoutSegment.Type.SET
}

/**
 * index takes the absolute position passed in by the caller, not the position within the segment.
 */
internal fun ExerciseContentResource.toModel(afa: AFA, startIndex: Int = 0) = ExerciseContent(
    id = id,
    index = startIndex,
    contentType = contentType,
    contentSets = sets,
    targetConfig = targetConfig?.let { tc -> tc.toModel() },
    exerciseOptions = exerciseOptions?.let { eo -> eo.toModel(afa) } ?: listOf()
)

/**
 * The when has no else, so a new TargetConfigResource subtype needs its own branch here before
 * this compiles.
 */
internal fun TargetConfigResource.toModel(): TargetConfig = when (this) {
    is TargetConfigWorkToRestResource -> toModel()
    is TargetConfigValueAndUnitsResource -> toModel()
    is TargetConfigValueAndEachResource -> toModel()
    is TargetConfigValueResource -> toModel()
}

internal fun TargetConfigWorkToRestResource.toModel() = TargetConfigWorkToRest(
    targetType = targetType.toModel(),
    version = version,
    dataType = dataType.toModel(),
    data = data.toModel()
)

internal fun TargetConfigValueAndUnitsResource.toModel() = TargetConfigValueAndUnits(
    targetType = targetType.toModel(),
    version = version,
    dataType = dataType.toModel(),
    data = data.toModel()
)

internal fun TargetConfigValueAndEachResource.toModel() = TargetConfigValueAndEach(
    targetType = targetType.toModel(),
    version = version,
    dataType = dataType.toModel(),
    data = data.toModel()
)

internal fun TargetConfigValueResource.toModel() = TargetConfigValue(
    targetType = targetType.toModel(),
    version = version,
    dataType = dataType.toModel(),
    data = data.toModel()
)

internal fun TargetConfigResource.Type.toModel() = when (this) {
    TargetConfigResource.Type.AMRAP -> TargetConfig.Type.AMRAP
    TargetConfigResource.Type.DISTANCE -> TargetConfig.Type.DISTANCE
    TargetConfigResource.Type.LAPS -> TargetConfig.Type.LAPS
    TargetConfigResource.Type.REPS -> TargetConfig.Type.REPS
    TargetConfigResource.Type.TIME -> TargetConfig.Type.TIME
    TargetConfigResource.Type.WORK_TO_REST -> TargetConfig.Type.WORK_TO_REST
}

/**
 * The INTEGER_ prefix of the resource data types is dropped in the model names.
 */
internal fun TargetConfigResource.DataType.toModel() = when (this) {
    TargetConfigResource.DataType.WORK_TO_REST -> TargetConfig.DataType.WORK_TO_REST
    TargetConfigResource.DataType.INTEGER_VALUE_AND_UNITS -> TargetConfig.DataType.VALUE_AND_UNITS
    TargetConfigResource.DataType.INTEGER_VALUE_AND_EACH -> TargetConfig.DataType.VALUE_AND_EACH
    TargetConfigResource.DataType.INTEGER_VALUE -> TargetConfig.DataType.VALUE
}

/**
 * Missing units become Units.UNKNOWN instead of null.
 */
internal fun WorkToRestDataResource.toModel() = WorkToRestData(
    workValue = workValue,
    restValue = restValue,
    units = units?.toModel() ?: Units.UNKNOWN,
    note = note
)

/**
 * Missing units become Units.UNKNOWN instead of null.
 */
internal fun ValueAndUnitsDataResource.toModel() = ValueAndUnitsData(
    value = value,
    units = units?.toModel() ?: Units.UNKNOWN,
    note = note
)

internal fun ValueAndEachDataResource.toModel() = ValueAndEachData(
    value = value,
    each = each,
    note = note
)

internal fun ValueDataResource.toModel() = ValueData(
    value = value,
    note = note
)

/**
 * Units not listed here, for example new ones from the server, become UNKNOWN.
 */
internal fun UnitsResource.toModel() = when (this) {
    UnitsResource.SECONDS -> Units.SECONDS
    UnitsResource.MINUTES -> Units.MINUTES
    UnitsResource.HOURS -> Units.HOURS
    UnitsResource.FEET -> Units.FEET
    UnitsResource.MILES -> Units.MILES
    UnitsResource.METERS -> Units.METERS
    UnitsResource.KILOMETERS -> Units.KILOMETERS
    else -> Units.UNKNOWN
}

/**
 * Options come in a fixed order: the prescribed exercise first, then the regression, then the
 * progression. A missing regression or progression is dropped, so the list has one to three
 * entries.
 */
internal fun ExerciseOptionsResource.toModel(afa: AFA) = listOfNotNull(
    ExerciseOption(
        exercise = exercise.toModel(afa),
        type = ExerciseOption.Type.PRESCRIBED
    ),
    regression.let { e ->
        if (e != null) {
            ExerciseOption(
                exercise = e.toModel(afa),
                type = ExerciseOption.Type.REGRESSION
            )
        } else {
            null
        }
    },
    progression.let { e ->
        if (e != null) {
            ExerciseOption(
                exercise = e.toModel(afa),
                type = ExerciseOption.Type.PROGRESSION
            )
        } else {
            null
        }
    },
)

/**
 * Image and video URLs are both built from the exercise id. Only the request URL is kept.
 */
internal fun ExerciseResource.toModel(afa: AFA) = Exercise(
    imageUrl = afa.workouts.exerciseImage(id).request().url().toString(),
    videoUrl = afa.workouts.exerciseVideo(id).request().url().toString(),
    id = id,
    name = name,
    description = description,
    exerciseTags = tags.map { t ->
        ExerciseTag(
            id = t.id,
            category = t.category.toModel(),
            name = t.name
        )
    }
)

internal fun ExerciseTagResource.toModel() = ExerciseTag(
    id = id,
    category = category.toModel(),
    name = name
)

internal fun ExerciseTagResource.Category.toModel() = when (this) {
    ExerciseTagResource.Category.UNKNOWN -> ExerciseTag.Category.UNKNOWN
    ExerciseTagResource.Category.MOVEMENT -> ExerciseTag.Category.MOVEMENT
    ExerciseTagResource.Category.EQUIPMENT -> ExerciseTag.Category.EQUIPMENT
    ExerciseTagResource.Category.BODYPART -> ExerciseTag.Category.BODYPART
    ExerciseTagResource.Category.PRODUCT -> ExerciseTag.Category.PRODUCT
    ExerciseTagResource.Category.PROGRAM -> ExerciseTag.Category.PROGRAM
    ExerciseTagResource.Category.CATEGORY -> ExerciseTag.Category.CATEGORY
    ExerciseTagResource.Category.SUBCATEGORY -> ExerciseTag.Category.SUBCATEGORY
    ExerciseTagResource.Category.TYPE -> ExerciseTag.Category.TYPE
}

/**
 * Produces one AdherenceStats per entry, keeping the order. Types other than NUTRITION and
 * WORKOUTS become UNKNOWN.
 */
internal fun StatsResource.toModel() = stats.map {
    AdherenceStats(
        it.type.run {
            when (this) {
                AdherenceStatsResource.Type.NUTRITION -> AdherenceStats.ProgressType.NUTRITION
                AdherenceStatsResource.Type.WORKOUTS -> AdherenceStats.ProgressType.WORKOUTS
                else ->  AdherenceStats.ProgressType.UNKNOWN
            }
        },
        completed = it.completed,
        expected = it.expected
    )
}
