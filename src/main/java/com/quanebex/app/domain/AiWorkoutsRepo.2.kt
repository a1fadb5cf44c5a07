package com.quanebex.app.domain

import com.quanebex.afasdk.AFA
import com.quanebex.afasdk.AiContentHistoryResource
import com.quanebex.afasdk.AiContentResource
import com.quanebex.afasdk.AiContentTypeResource
import com.quanebex.afasdk.AiExerciseOptionsResource
import com.quanebex.afasdk.AiExerciseResource
import com.quanebex.afasdk.AiIterationResource
import com.quanebex.afasdk.AiMetricsResource
import com.quanebex.afasdk.AiScheduledContentItemResource
import com.quanebex.afasdk.AiSegmentResource
import com.quanebex.afasdk.AiSegmentTypeResource
import com.quanebex.afasdk.AiStopCompleteWorkoutRequestResource
import com.quanebex.afasdk.AiTagCategoryResource
import com.quanebex.afasdk.AiTagResource
import com.quanebex.afasdk.AiTrainingWorkoutCategoryResource
import com.quanebex.afasdk.AiTrainingWorkoutContentTypeResource
import com.quanebex.afasdk.AiTrainingWorkoutResource
import com.quanebex.afasdk.AiTranslationResource
import com.quanebex.afasdk.AiWorkoutSourceResource
import com.quanebex.afasdk.AiWorkoutStateResource
import com.quanebex.afasdk.WorkoutProgramResource

/**
 * The when has no else branch, so a new SDK program type breaks the build here and is never mapped
 * silently. The same applies to every enum mapper in this file.
 */
fun WorkoutProgramResource.toModel(): WorkoutProgram = when (programType) {
    WorkoutProgramResource.WorkoutProgramTypeResource.COACH_WORKOUT -> WorkoutProgram.COACH_WORKOUT
    WorkoutProgramResource.WorkoutProgramTypeResource.AI_WORKOUT -> WorkoutProgram.AI_WORKOUT
}

fun AiWorkoutStateResource.toModel(): AiWorkoutState = when (this) {
    AiWorkoutStateResource.COMPLETED -> AiWorkoutState.COMPLETED
    AiWorkoutStateResource.SKIPPED -> AiWorkoutState.SKIPPED
    AiWorkoutStateResource.IN_PROGRESS -> AiWorkoutState.IN_PROGRESS
}

fun AiWorkoutSourceResource.toModel(): AiWorkoutSource = when (this) {
    AiWorkoutSourceResource.QUEUE -> AiWorkoutSource.QUEUE
    AiWorkoutSourceResource.ADHOC -> AiWorkoutSource.ADHOC
    AiWorkoutSourceResource.SCHEDULE -> AiWorkoutSource.SCHEDULE
}

fun AiContentResource.ResistanceUnitsResource.toModel(): ResistanceUnits = when (this) {
    AiContentResource.ResistanceUnitsResource.WEIGHT -> ResistanceUnits.WEIGHT
    AiContentResource.ResistanceUnitsResource.BAND -> ResistanceUnits.BAND
}

fun ResistanceUnits.toResource(): AiContentResource.ResistanceUnitsResource = when (this) {
    ResistanceUnits.WEIGHT -> AiContentResource.ResistanceUnitsResource.WEIGHT
    ResistanceUnits.BAND -> AiContentResource.ResistanceUnitsResource.BAND
}

/**
 * UNKNOWN maps to UNKNOWN in both directions, so an unrecognised category keeps that value through
 * a round trip.
 */
fun AiTagCategoryResource.toModel(): AiTagCategory = when (this) {
    AiTagCategoryResource.UNKNOWN -> AiTagCategory.UNKNOWN
    AiTagCategoryResource.MOVEMENT -> AiTagCategory.MOVEMENT
    AiTagCategoryResource.EQUIPMENT -> AiTagCategory.EQUIPMENT
    AiTagCategoryResource.BODY_PART -> AiTagCategory.BODY_PART
    AiTagCategoryResource.PRODUCT -> AiTagCategory.PRODUCT
    AiTagCategoryResource.PROGRAM -> AiTagCategory.PROGRAM
    AiTagCategoryResource.CATEGORY -> AiTagCategory.CATEGORY
    AiTagCategoryResource.SUBCATEGORY -> AiTagCategory.SUBCATEGORY
    AiTagCategoryResource.TYPE -> AiTagCategory.TYPE
}

fun AiTagCategory.toResource(): AiTagCategoryResource = when (this) {
    AiTagCategory.UNKNOWN -> AiTagCategoryResource.UNKNOWN
    AiTagCategory.MOVEMENT -> AiTagCategoryResource.MOVEMENT
    AiTagCategory.EQUIPMENT -> AiTagCategoryResource.EQUIPMENT
    AiTagCategory.BODY_PART -> AiTagCategoryResource.BODY_PART
    AiTagCategory.PRODUCT -> AiTagCategoryResource.PRODUCT
    AiTagCategory.PROGRAM -> AiTagCategoryResource.PROGRAM
    AiTagCategory.CATEGORY -> AiTagCategoryResource.CATEGORY
    AiTagCategory.SUBCATEGORY -> AiTagCategoryResource.SUBCATEGORY
    AiTagCategory.TYPE -> AiTagCategoryResource.TYPE
}

fun AiTrainingWorkoutCategoryResource.toModel(): AiTrainingWorkoutCategory = when (this) {
    AiTrainingWorkoutCategoryResource.BASE -> AiTrainingWorkoutCategory.BASE
    AiTrainingWorkoutCategoryResource.BURN -> AiTrainingWorkoutCategory.BURN
    AiTrainingWorkoutCategoryResource.BUILD -> AiTrainingWorkoutCategory.BUILD
    AiTrainingWorkoutCategoryResource.SMALL_GROUP_TRAINING -> AiTrainingWorkoutCategory.SMALL_GROUP_TRAINING
    AiTrainingWorkoutCategoryResource.PERSONAL_TRAINING -> AiTrainingWorkoutCategory.PERSONAL_TRAINING
    AiTrainingWorkoutCategoryResource.GROUP_WARMUP -> AiTrainingWorkoutCategory.GROUP_WARMUP
    AiTrainingWorkoutCategoryResource.INDIVIDUAL -> AiTrainingWorkoutCategory.INDIVIDUAL
    AiTrainingWorkoutCategoryResource.INDIVIDUAL_GENERATED -> AiTrainingWorkoutCategory.INDIVIDUAL_GENERATED
}

fun AiSegmentTypeResource.toModel(): AiSegmentType = when (this) {
    AiSegmentTypeResource.WARM_UP -> AiSegmentType.WARM_UP
    AiSegmentTypeResource.COOL_DOWN -> AiSegmentType.COOL_DOWN
    AiSegmentTypeResource.CIRCUIT -> AiSegmentType.CIRCUIT
    AiSegmentTypeResource.SUPERSET -> AiSegmentType.SUPERSET
    AiSegmentTypeResource.STRENGTH -> AiSegmentType.STRENGTH
    AiSegmentTypeResource.CARDIO -> AiSegmentType.CARDIO
    AiSegmentTypeResource.INTERVALS -> AiSegmentType.INTERVALS
    AiSegmentTypeResource.ICEBREAKER -> AiSegmentType.ICEBREAKER
    AiSegmentTypeResource.PARTING_THOUGHTS -> AiSegmentType.PARTING_THOUGHTS
    AiSegmentTypeResource.FINISHER -> AiSegmentType.FINISHER
    AiSegmentTypeResource.RECOVERY -> AiSegmentType.RECOVERY
    AiSegmentTypeResource.TEAM_BUILDING -> AiSegmentType.TEAM_BUILDING
    AiSegmentTypeResource.SET -> AiSegmentType.SET
}

fun AiSegmentType.toResource(): AiSegmentTypeResource = when (this) {
    AiSegmentType.WARM_UP -> AiSegmentTypeResource.WARM_UP
    AiSegmentType.COOL_DOWN -> AiSegmentTypeResource.COOL_DOWN
    AiSegmentType.CIRCUIT -> AiSegmentTypeResource.CIRCUIT
    AiSegmentType.SUPERSET -> AiSegmentTypeResource.SUPERSET
    AiSegmentType.STRENGTH -> AiSegmentTypeResource.STRENGTH
    AiSegmentType.CARDIO -> AiSegmentTypeResource.CARDIO
    AiSegmentType.INTERVALS -> AiSegmentTypeResource.INTERVALS
    AiSegmentType.ICEBREAKER -> AiSegmentTypeResource.ICEBREAKER
    AiSegmentType.PARTING_THOUGHTS -> AiSegmentTypeResource.PARTING_THOUGHTS
    AiSegmentType.FINISHER -> AiSegmentTypeResource.FINISHER
    AiSegmentType.RECOVERY -> AiSegmentTypeResource.RECOVERY
    AiSegmentType.TEAM_BUILDING -> AiSegmentTypeResource.TEAM_BUILDING
    AiSegmentType.SET -> AiSegmentTypeResource.SET
}

fun AiContentTypeResource.toModel(): AiContentType = when (this) {
    AiContentTypeResource.UNKNOWN -> AiContentType.UNKNOWN
    AiContentTypeResource.WORKOUTS -> AiContentType.WORKOUTS
    AiContentTypeResource.REST_DAY -> AiContentType.REST_DAY
    AiContentTypeResource.DELETED_WORKOUT -> AiContentType.DELETED_WORKOUT
    AiContentTypeResource.TASK -> AiContentType.TASK
    AiContentTypeResource.TRAINING_WORKOUT -> AiContentType.TRAINING_WORKOUT
}

fun AiTrainingWorkoutContentTypeResource.toModel(): AiTrainingWorkoutContentType = when (this) {
    AiTrainingWorkoutContentTypeResource.EXERCISE -> AiTrainingWorkoutContentType.EXERCISE
    AiTrainingWorkoutContentTypeResource.TASK -> AiTrainingWorkoutContentType.TASK
}

fun AiTrainingWorkoutContentType.toResource(): AiTrainingWorkoutContentTypeResource = when (this) {
    AiTrainingWorkoutContentType.EXERCISE -> AiTrainingWorkoutContentTypeResource.EXERCISE
    AiTrainingWorkoutContentType.TASK -> AiTrainingWorkoutContentTypeResource.TASK
}

fun AiTranslationResource.toModel(): AiTranslation = AiTranslation(
    description = description,
    language = language,
    name = name,
    subtitle = subtitle,
)

fun AiTranslation.toResource(): AiTranslationResource = AiTranslationResource(
    description = description,
    language = language,
    name = name,
    subtitle = subtitle,
)

fun AiMetricsResource.toModel(): AiMetrics = AiMetrics(
    completionPercentageCore = completionPercentageCore,
    completionPercentageTotal = completionPercentageTotal,
    skippedExercisesIds = skippedExercisesIds,
    skippedSetsCount = skippedSetsCount,
)

fun AiTagResource.toModel(): AiTag = AiTag(
    category = category.toModel(), id = id, name = name,
)

fun AiTag.toResource(): AiTagResource = AiTagResource(
    id = id, name = name, category = category.toResource(),
)

/**
 * imageUrl, videoUrl and optionType are not sent. The resource-to-model mappers below rebuild them
 * from the id and from which option slot the exercise sits in, so a round trip restores them.
 */
fun AiExercise.toResource(): AiExerciseResource = AiExerciseResource(
    id = id, description = description, name = name,
    tags = tags.map(AiTag::toResource),
)

/**
 * The model's `prescribed` goes into the resource's `exercise` field. Regression, progression and
 * performed exercise stay null when absent.
 */
fun AiExerciseOptions.toResource(): AiExerciseOptionsResource = AiExerciseOptionsResource(
    exercise = prescribed.toResource(),
    regression = regression?.toResource(),
    progression = progression?.toResource(),
    performedExercise = performedExercise?.toResource(),
)

fun AiTrainingWorkoutCategory.toResource(): AiTrainingWorkoutCategoryResource = when (this) {
    AiTrainingWorkoutCategory.BASE -> AiTrainingWorkoutCategoryResource.BASE
    AiTrainingWorkoutCategory.BURN -> AiTrainingWorkoutCategoryResource.BURN
    AiTrainingWorkoutCategory.BUILD -> AiTrainingWorkoutCategoryResource.BUILD
    AiTrainingWorkoutCategory.SMALL_GROUP_TRAINING -> AiTrainingWorkoutCategoryResource.SMALL_GROUP_TRAINING
    AiTrainingWorkoutCategory.PERSONAL_TRAINING -> AiTrainingWorkoutCategoryResource.PERSONAL_TRAINING
    AiTrainingWorkoutCategory.GROUP_WARMUP -> AiTrainingWorkoutCategoryResource.GROUP_WARMUP
    AiTrainingWorkoutCategory.INDIVIDUAL -> AiTrainingWorkoutCategoryResource.INDIVIDUAL
    AiTrainingWorkoutCategory.INDIVIDUAL_GENERATED -> AiTrainingWorkoutCategoryResource.INDIVIDUAL_GENERATED
}

/**
 * `.value` unwraps the ExerciseInt wrappers created when the resource was mapped to the model.
 */
fun AiContent.toResource(): AiContentResource = AiContentResource(
    contentType = contentType?.toResource(),
    exerciseOptions = exerciseOptions.toResource(),
    id = id, difficultyTarget = difficultyTarget,
    difficultyPerformed = difficultyPerformed,
    distanceTarget = distanceTarget,
    distancePerformed = distancePerformed,
    notes = notes, repsTarget = repsTarget,
    repsPerformed = repsPerformed,
    resistanceTarget = resistanceTarget,
    resistancePerformed = resistancePerformed,
    resistanceUnits = resistanceUnits.toResource(),
    restTarget = restTarget.value,
    restPerformed = restPerformed.value,
    timeTarget = timeTarget.value,
    timePerformed = timePerformed.value,
    completed = completed,
    side = side,
)

fun AiIteration.toResource(): AiIterationResource = AiIterationResource(
    content = content.map(AiContent::toResource),
    id = id, position = position,
)

/**
 * A null contents or iterations list stays null and is not turned into an empty list. The same
 * rule applies to segments and tags in the workout mappers.
 */
fun AiSegment.toResource(): AiSegmentResource = AiSegmentResource(
    contents = contents?.map(AiContent::toResource),
    id = id,
    iterations = iterations?.map(AiIteration::toResource),
    segmentType = segmentType.toResource(),
    sets = sets,
)

/**
 * Every field is passed through. Only segments, tags, translation and the category enum are
 * converted, and each of those keeps null as null.
 */
fun AiTrainingWorkout.toResource(): AiTrainingWorkoutResource = AiTrainingWorkoutResource(
    categoryId = categoryId, clientUserId = clientUserId,
    description = description, difficultyEstimated = difficultyEstimated,
    difficultyPerformed = difficultyPerformed, difficultyTarget = difficultyTarget,
    goal = goal, id = id, name = name, ownerUserId = ownerUserId,
    segments = segments?.map(AiSegment::toResource), tagIds = tagIds,
    tags = tags?.map(AiTag::toResource), translation = translation?.toResource(),
    trainingWorkoutCategory = trainingWorkoutCategory?.toResource(),
    version = version, workoutLengthEstimated = workoutLengthEstimated,
    workoutLengthPerformed = workoutLengthPerformed, workoutLengthTarget = workoutLengthTarget,
)

/**
 * A null performed workout is sent as null, and the rating is passed on unchanged.
 */
fun AiStopCompleteWorkoutRequest.toResource(): AiStopCompleteWorkoutRequestResource = AiStopCompleteWorkoutRequestResource(
    performedTrainingWorkout = performedTrainingWorkout?.toResource(), rating = rating,
)

fun AiMetrics.toResource(): AiMetricsResource = AiMetricsResource(
    completionPercentageCore = completionPercentageCore,
    completionPercentageTotal = completionPercentageTotal,
    skippedExercisesIds = skippedExercisesIds,
    skippedSetsCount = skippedSetsCount,
)

/**
 * Image and video URLs are derived from the exercise id as a string through the SDK's exercise
 * endpoints. Only the URL of the built request is kept here.
 */
fun AiExerciseResource.toModel(afa: AFA, optionType: AiExerciseOptionType): AiExercise = AiExercise(
    id = id, description = description,
    name = name, tags = tags.map { it.toModel() },
    imageUrl = afa.aiWorkouts.exerciseImage(id.toString()).request().url().toString(),
    videoUrl = afa.aiWorkouts.exerciseVideo(id.toString()).request().url().toString(),
    optionType = optionType,
)

/**
 * Each option's optionType comes from the slot it was read from, not from the resource.
 */
fun AiExerciseOptionsResource.toModel(afa: AFA): AiExerciseOptions {
    val prescribed = exercise.toModel(afa, AiExerciseOptionType.PRESCRIBED)
    val regression = this.regression?.toModel(afa, AiExerciseOptionType.REGRESSION)
    val progression = this.progression?.toModel(afa, AiExerciseOptionType.PROGRESSION)
    // The performed exercise takes the option type of whichever option it matches by id
    val performedExercise = this.performedExercise?.let { performedExercise ->
        val optionType = when {
            // Checks run in order, so if the prescribed exercise shares an id with the regression
            // or progression, the performed exercise is tagged PRESCRIBED.
            performedExercise.id == exercise.id -> AiExerciseOptionType.PRESCRIBED
            // `this.regression` is the raw resource, because the local `regression` above shadows
            // it and is already the mapped model. The same holds for `this.progression` below.
            performedExercise.id == this.regression?.id -> AiExerciseOptionType.REGRESSION
            performedExercise.id == this.progression?.id -> AiExerciseOptionType.PROGRESSION
            else -> null
        }
        // A performed exercise whose id matches none of the three options becomes null, so it is
        // dropped from the model. It is not kept with a guessed type.
        optionType?.let { type -> performedExercise.toModel(afa, type) }
    }
    return AiExerciseOptions(
        prescribed = prescribed, regression = regression,
        progression = progression, performedExercise = performedExercise,
    )
}

/**
 * Rest and time values are wrapped in ExerciseInt here and unwrapped with `.value` in
 * AiContent.toResource. The two must stay symmetric for a round trip to keep these four fields.
 */
fun AiContentResource.toModel(afa: AFA): AiContent = AiContent(
    contentType = contentType?.toModel(),
    exerciseOptions = exerciseOptions.toModel(afa),
    id = id, difficultyTarget = difficultyTarget,
    difficultyPerformed = difficultyPerformed,
    distanceTarget = distanceTarget,
    distancePerformed = distancePerformed,
    notes = notes, repsTarget = repsTarget,
    repsPerformed = repsPerformed,
    resistanceTarget = resistanceTarget,
    resistancePerformed = resistancePerformed,
    restTarget = ExerciseInt(restTarget),
    restPerformed = ExerciseInt(restPerformed),
    timeTarget = ExerciseInt(timeTarget),
    timePerformed = ExerciseInt(timePerformed),
    completed = completed,
    resistanceUnits = resistanceUnits.toModel(),
    side = side,
)

/**
 * The map keeps the order of content, and position is copied as it is. Any ordering by position is
 * left to the caller.
 */
fun AiIterationResource.toModel(afa: AFA): AiIteration = AiIteration(
    content = content.map { it.toModel(afa) },
    id = id, position = position,
)

/**
 * Contents and iterations are mapped independently, and either may be null.
 */
fun AiSegmentResource.toModel(afa: AFA): AiSegment = AiSegment(
    contents = contents?.map { it.toModel(afa) },
    id = id,
    iterations = iterations?.map { it.toModel(afa) },
    segmentType = segmentType.toModel(),
    sets = sets,
)

/**
 * This mirrors AiTrainingWorkout.toResource field for field. A field added to one mapper needs
 * adding to the other to survive a round trip.
 */
fun AiTrainingWorkoutResource.toModel(afa: AFA): AiTrainingWorkout = AiTrainingWorkout(
    categoryId = categoryId,
    clientUserId = clientUserId,
    description = description,
    id = id, name = name,
    segments = segments?.map { it.toModel(afa) },
    tags = tags?.map { it.toModel() },
    trainingWorkoutCategory = trainingWorkoutCategory?.toModel(),
    difficultyEstimated = difficultyEstimated,
    difficultyTarget = difficultyTarget,
    workoutLengthEstimated = workoutLengthEstimated,
    workoutLengthTarget = workoutLengthTarget,
    difficultyPerformed = difficultyPerformed,
    goal = goal,
    ownerUserId = ownerUserId,
    tagIds = tagIds,
    translation = translation?.toModel(),
    version = version,
    workoutLengthPerformed = workoutLengthPerformed,
)

/**
 * isCoachItem is not part of the resource; callers must pass true for coach items, otherwise it
 * defaults to false. Every nested field is mapped without `?.`, so this resource must carry
 * metrics, response, source and both workouts.
 */
fun AiContentHistoryResource.toModel(afa: AFA, isCoachItem: Boolean = false): AiContentItem = AiContentItem(
    completedAt = completedAt, contentId = contentId,
    contentType = contentType.toModel(), id = id,
    metrics = metrics.toModel(), performedTrainingWorkout = performedTrainingWorkout.toModel(afa),
    performedTrainingWorkoutVersion = performedTrainingWorkoutVersion,
    response = response.toModel(), scheduledAt = scheduledAt, source = source.toModel(),
    startedAt = startedAt, trainingWorkout = trainingWorkout.toModel(afa),
    userId = userId, isCoachItem = isCoachItem, rating = rating,
)

/**
 * A scheduled item has not been started. All performance fields (completion, metrics, performed
 * workout and version, response, source, start) are therefore set to null, and trainingWorkout may
 * be null.
 */
fun AiScheduledContentItemResource.toModel(afa: AFA, isCoachItem: Boolean = false): AiContentItem = AiContentItem(
    contentId = contentId, contentType = contentType.toModel(),
    id = id, scheduledAt = scheduledAt,
    trainingWorkout = trainingWorkout?.toModel(afa),
    userId = userId,
    completedAt = null, metrics = null, performedTrainingWorkout = null,
    performedTrainingWorkoutVersion = null, response = null, source = null, startedAt = null,
    isCoachItem = isCoachItem, rating = rating,
)

fun AiStopCompleteWorkoutRequest.toModel(): AiStopCompleteWorkoutRequestResource = AiStopCompleteWorkoutRequestResource(
    performedTrainingWorkout = performedTrainingWorkout?.toResource(), rating = rating,
)

/**
 * The performed workout is mapped with `afa` because its exercises need the derived media URLs.
 */
fun AiStopCompleteWorkoutRequestResource.toModel(afa: AFA): AiStopCompleteWorkoutRequest = AiStopCompleteWorkoutRequest(
    performedTrainingWorkout = performedTrainingWorkout?.toModel(afa),
    rating = rating,
)
