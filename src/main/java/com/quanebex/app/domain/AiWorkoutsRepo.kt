/*
 * Loads AI workout data for a user through the AFA client, caches it in per-kind stores, and
 * converts between SDK resource types and domain models. Each list or program method builds a
 * cached source from its store, then picks by CachePolicy: CACHED_ONLY emits the stored value or
 * fails when none exists, CACHED_NEVER always calls the network and writes the result back, and
 * any other policy uses the stored value, calling the network only when the store is empty. The
 * extension functions map enums constant by constant and workouts recursively; inbound workout
 * mappings need the AFA instance to build exercise media URLs.
 */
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
import com.quanebex.app.domain.store.optionalValue
import com.quanebex.app.ui.framework.findHttpException
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import org.joda.time.LocalDate

/**
 * Holds the AFA client and five stores, one per kind of cached data; the list stores are keyed by
 * user id, while the workout program store is read and written without a key.
 */
class AiWorkoutsRepo(
    val afa: AFA,
    private val aiScheduledItemsStore: AiScheduledItemsStore,
    private val workoutProgramStore: WorkoutProgramStore,
    private val aiInProgressItemsStore: AiInProgressItemsStore,
    private val contentHistoryStore: ContentHistoryItemsStore,
    private val queuedItemsStore: QueuedItemsStore,
) {

    /**
     * Sends the performed workout, converted to its resource form, with a null rating; the request
     * has the same shape as the one completeWorkout sends.
     */
    fun stopWorkout(
        userId: Int,
        id: Int,
        aiTrainingWorkout: AiTrainingWorkout?,
    ): Completable = afa.aiWorkouts.stopWorkout(
        userId,
        id,
        AiStopCompleteWorkoutRequest(aiTrainingWorkout, null).toResource(),
    )

    /**
     * Same request as stopWorkout, but it carries the rating.
     */
    fun completeWorkout(
        userId: Int,
        id: Int,
        aiTrainingWorkout: AiTrainingWorkout?,
        rating: Int,
    ): Completable = afa.aiWorkouts.completeWorkout(
        userId,
        id,
        AiStopCompleteWorkoutRequest(aiTrainingWorkout, rating).toResource(),
    )

    /**
     * Returns the user's content history, merged with what is already cached. The cached value is
     * read once when this method is called, not when the Single is subscribed, so a store write
     * between the two is not seen by the cache branch. backToDate defaults to one year before
     * today; because page and pageSize follow it without defaults, callers that skip backToDate
     * must pass them by name.
     */
    fun contentHistory(
        userId: Int,
        backToDate: LocalDate = LocalDate().minusYears(1),
        page: Int,
        pageSize: Int,
        cachePolicy: CachePolicy = CachePolicy.CACHED_PREFERRED,
    ): Single<List<AiContentItem>> = (contentHistoryStore[userId].optionalValue?.let { Maybe.just(it) } ?: Maybe.empty())
        .run {
            when (cachePolicy) {
                // Maybe.toSingle fails with NoSuchElementException when nothing is cached for this
                // user.
                CachePolicy.CACHED_ONLY -> toSingle()
                // Always hits the network, ignoring the cached snapshot except in the merge below,
                // which rereads the store at emission time. The merged list is written to the
                // store fire-and-forget, so the Single emits without waiting for the write.
                CachePolicy.CACHED_NEVER ->
                    afa.aiWorkouts.contentHistory(backToDate, page, pageSize)
                        .map {
                            // Fresh items are sorted by scheduledAt and marked as coach items; the
                            // sort applies only to this page, not to the merged list.
                            it.contentHistory
                                .sortedBy { content -> content.scheduledAt }
                                .map { content ->
                                    content.toModel(afa, true)
                                }
                        }
                        .map { newItems ->
                            // Replace cached items by id with the freshly loaded ones
                            contentHistoryStore[userId]
                                .optionalValue
                                .orEmpty()
                                .toMutableList().apply {
                                    // Merge by id: every cached entry sharing an id with a fresh
                                    // item is dropped, then the fresh items are appended. Example:
                                    // cached [1, 2] and fresh [2', 3] give [1, 2', 3], so
                                    // surviving older entries stay at the front and fresh ones end
                                    // up last.
                                    newItems.forEach { item ->
                                        removeAll { it.id == item.id }
                                    }
                                    addAll(newItems)
                                }
                                .toList()
                        }
                        .doOnSuccess { contentHistoryStore.set(userId, it).subscribe() }
                        .onErrorResumeNext { error: Throwable ->
                            when (error.findHttpException()?.code()) {
                                // An HTTP 400 becomes ContentHistoryException; other errors,
                                // including ones with no HTTP cause and failures thrown while
                                // mapping or merging, pass through unchanged.
                                400 -> Single.error(WorkoutExceptions.ContentHistoryException())
                                else -> Single.error(error)
                            }
                        }

                else ->
                    switchIfEmpty(
                        afa.aiWorkouts.contentHistory(backToDate, page, pageSize)
                            .map {
                                // Fallback used only when the cached snapshot was empty; it
                                // repeats the fetch, merge, store write and error mapping of the
                                // CACHED_NEVER branch, so the two copies must change together.
                                it.contentHistory
                                    .sortedBy { content -> content.scheduledAt }
                                    .map { content -> content.toModel(afa, true) }
                            }
                            .map { newItems ->
                                // Replace cached items by id with the freshly loaded ones
                                contentHistoryStore[userId]
                                    .optionalValue
                                    .orEmpty()
                                    .toMutableList().apply {
                                        // Duplicate ids within the fresh page itself are all kept,
                                        // because every removal runs before any fresh item is
                                        // added.
                                        newItems.forEach { item ->
                                            removeAll { it.id == item.id }
                                        }
                                        addAll(newItems)
                                    }
                                    .toList()
                            }
                            .doOnSuccess { contentHistoryStore.set(userId, it).subscribe() }
                            .onErrorResumeNext { error: Throwable ->
                                when (error.findHttpException()?.code()) {
                                    400 -> Single.error(WorkoutExceptions.ContentHistoryException())
                                    else -> Single.error(error)
                                }
                            },
                    )
            }
        }

    /**
     * Returns whether the user follows a coach or AI workout program. The store holds one program
     * with no user key, so with any policy but CACHED_NEVER a program stored for one user is
     * returned for any userId.
     */
    fun getProgram(
        userId: Int,
        cachePolicy: CachePolicy = CachePolicy.CACHED_PREFERRED,
    ): Single<WorkoutProgram> = workoutProgramStore.get().map { it }
        .run {
            when (cachePolicy) {
                // The fetched program is handed to the store before it is emitted downstream.
                CachePolicy.CACHED_NEVER -> afa.aiWorkouts
                    .getWorkoutProgram(userId)
                    .map { it.toModel() }
                    .doOnSuccess { workoutProgramStore.set(it) }

                // Fails with NoSuchElementException when no program is stored.
                CachePolicy.CACHED_ONLY -> toSingle()
                else -> switchIfEmpty(
                    afa.aiWorkouts
                        .getWorkoutProgram(userId)
                        .map { it.toModel() }
                        .doOnSuccess { workoutProgramStore.set(it) },
                )
            }
        }

    /**
     * Returns the user's started workouts, earliest scheduledAt first. The network call takes no
     * user id, yet its result is stored under userId. A cached list is returned as stored, so
     * numberOfItems only limits network results; take throws IllegalArgumentException when
     * numberOfItems is negative.
     */
    fun inProgress(
        userId: Int,
        numberOfItems: Int,
        cachePolicy: CachePolicy = CachePolicy.CACHED_PREFERRED,
    ): Single<List<AiContentItem>> = aiInProgressItemsStore.getMany(userId)
        .map<List<AiContentItem>> { it }
        .run {
            when (cachePolicy) {
                CachePolicy.CACHED_NEVER -> afa.aiWorkouts.inProgress()
                    .map {
                        // Sorting before take keeps the earliest items: with scheduled times 9:00,
                        // 7:00, 8:00 and numberOfItems 2, the 7:00 and 8:00 items remain. These
                        // items keep isCoachItem false.
                        it.contentHistory
                            .sortedBy { content -> content.scheduledAt }
                            .take(numberOfItems)
                            .map { content -> content.toModel(afa) }
                    }
                    .doOnSuccess { aiInProgressItemsStore.setMany(userId, it) }
                    .onErrorResumeNext { error: Throwable ->
                        when (error.findHttpException()?.code()) {
                            // An HTTP 400 becomes AiInProgressException; any other error is passed
                            // on unchanged.
                            400 -> Single.error(AiWorkoutExceptions.AiInProgressException())
                            else -> Single.error(error)
                        }
                    }

                // Fails when nothing is cached for this user.
                CachePolicy.CACHED_ONLY -> toSingle()
                else -> switchIfEmpty(
                    afa.aiWorkouts.inProgress()
                        .map {
                            // Network fallback when the store is empty for this user; it mirrors
                            // the CACHED_NEVER branch.
                            it.contentHistory
                                .sortedBy { content -> content.scheduledAt }
                                .take(numberOfItems)
                                .map { content -> content.toModel(afa) }
                        }
                        .doOnSuccess { aiInProgressItemsStore.setMany(userId, it) }
                        .onErrorResumeNext { error: Throwable ->
                            when (error.findHttpException()?.code()) {
                                400 -> Single.error(AiWorkoutExceptions.AiInProgressException())
                                else -> Single.error(error)
                            }
                        },
                )
            }
        }

    /**
     * Returns the user's queued workouts in server order, unsorted and marked as coach items. With
     * a non-empty store the stored list is returned as is and numberOfItems is ignored.
     */
    fun queuedContent(
        userId: Int,
        numberOfItems: Int,
        cachePolicy: CachePolicy = CachePolicy.CACHED_PREFERRED,
    ): Single<List<AiContentItem>> = queuedItemsStore.getMany(userId)
        .map<List<AiContentItem>> { it }
        .run {
            when (cachePolicy) {
                CachePolicy.CACHED_NEVER -> afa.aiWorkouts.queueContent(userId)
                    .map {
                        // Filtering comes before take: for a schedule [entry without workout, W1,
                        // W2, W3] and numberOfItems 2, the result is W1 and W2 rather than a
                        // single workout.
                        it.schedule
                            .filter { content -> content.trainingWorkout != null }
                            .take(numberOfItems)
                            .map { content -> content.toModel(afa, true) }
                    }
                    .doOnSuccess { queuedItemsStore.setMany(userId, it) }
                    .onErrorResumeNext { error: Throwable ->
                        when (error.findHttpException()?.code()) {
                            // The handler after this one replaces every error, including this one
                            // and non-HTTP failures, with a new AiQueuedException, so callers only
                            // ever see that type from this branch.
                            400 -> Single.error(AiWorkoutExceptions.AiQueuedException())
                            else -> Single.error(error)
                        }
                    }
                    .onErrorResumeNext { _: Throwable -> Single.error(AiWorkoutExceptions.AiQueuedException()) }

                // Fails when nothing is cached for this user.
                CachePolicy.CACHED_ONLY -> toSingle()
                else -> switchIfEmpty(
                    afa.aiWorkouts.queueContent(userId)
                        .map {
                            it.schedule
                                .filter { content -> content.trainingWorkout != null }
                                .take(numberOfItems)
                                .map { content -> content.toModel(afa, true) }
                        }
                        .doOnSuccess { queuedItemsStore.setMany(userId, it) }
                        .onErrorResumeNext { error: Throwable ->
                            when (error.findHttpException()?.code()) {
                                // As in the CACHED_NEVER branch, every network failure ends as
                                // AiQueuedException.
                                400 -> Single.error(AiWorkoutExceptions.AiQueuedException())
                                else -> Single.error(error)
                            }
                        }
                        .onErrorResumeNext { _: Throwable -> Single.error(AiWorkoutExceptions.AiQueuedException()) },
                )
            }
        }

    /**
     * Returns scheduled workouts, keeping only entries with a training workout, sorted by
     * scheduledAt and cut to numberOfItems. Only the network calls use startDate and endDate: a
     * non-empty store returns whatever was last stored for the user, whatever range it came from.
     */
    fun scheduledContent(
        startDate: LocalDate,
        endDate: LocalDate,
        userId: Int,
        numberOfItems: Int,
        cachePolicy: CachePolicy = CachePolicy.CACHED_PREFERRED,
    ): Single<List<AiContentItem>> = aiScheduledItemsStore.getMany(userId)
        .map<List<AiContentItem>> { it }
        .run {
            when (cachePolicy) {
                CachePolicy.CACHED_NEVER -> afa.aiWorkouts.scheduledContent(userId, startDate, endDate)
                    .map {
                        it.scheduledContent
                            .filter { content -> content.trainingWorkout != null }
                            .sortedBy { content -> content.scheduledAt }
                            .take(numberOfItems)
                            .map { content -> content.toModel(afa) }
                    }
                    .doOnSuccess { aiScheduledItemsStore.setMany(userId, it) }
                    .onErrorResumeNext { error: Throwable ->
                        when (error.findHttpException()?.code()) {
                            // A 400 becomes AiWorkoutNotGenerated; the next handler keeps that
                            // type and turns every other error into AiWorkoutNotAvailable, so the
                            // network path fails with exactly one of these two.
                            400 -> Single.error(AiWorkoutExceptions.AiWorkoutNotGenerated())
                            else -> Single.error(error)
                        }
                    }
                    .onErrorResumeNext { error: Throwable -> Single.error(error as? AiWorkoutExceptions.AiWorkoutNotGenerated ?: AiWorkoutExceptions.AiWorkoutNotAvailable()) }

                // Fails when nothing is cached for this user.
                CachePolicy.CACHED_ONLY -> toSingle()
                else -> switchIfEmpty(
                    afa.aiWorkouts.scheduledContent(userId, startDate, endDate)
                        .map {
                            it.scheduledContent
                                .filter { content -> content.trainingWorkout != null }
                                .sortedBy { content -> content.scheduledAt }
                                .take(numberOfItems)
                                .map { content -> content.toModel(afa) }
                        }
                        .doOnSuccess { aiScheduledItemsStore.setMany(userId, it) }
                        .onErrorResumeNext { error: Throwable ->
                            when (error.findHttpException()?.code()) {
                                // Same two-step error mapping as the CACHED_NEVER branch.
                                400 -> Single.error(AiWorkoutExceptions.AiWorkoutNotGenerated())
                                else -> Single.error(error)
                            }
                        }
                        .onErrorResumeNext { error: Throwable -> Single.error(error as? AiWorkoutExceptions.AiWorkoutNotGenerated ?: AiWorkoutExceptions.AiWorkoutNotAvailable()) },
                )
            }
        }

    /**
     * Empties all five stores. Each clear is subscribed and left running, so the method can return
     * before the stores are empty, and a failing clear is not reported to the caller.
     */
    fun clearWorkoutStores() {
        aiScheduledItemsStore.clear().subscribe()
        aiInProgressItemsStore.clear().subscribe()
        contentHistoryStore.clear().subscribe()
        queuedItemsStore.clear().subscribe()
        workoutProgramStore.clear().subscribe()
    }

    /**
     * Sends the ContentDomain constant's name with the request; the response's contentHistory
     * entry is mapped with isCoachItem false. Nothing is written to any store here.
     */
    fun startWorkout(userId: Int, id: Int, contentDomain: ContentDomain): Single<AiContentItem> = afa.aiWorkouts.startWorkout(
        userId,
        id,
        contentDomain.name,
    )
        .map { content -> content.contentHistory.toModel(afa) }
}

/**
 * Exhaustive when with no else: adding a constant to the resource enum stops this compiling until
 * a mapping is added, and the same holds for every enum mapping below.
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

/**
 * Inverse of the mapping above; both must list the same constants.
 */
fun ResistanceUnits.toResource(): AiContentResource.ResistanceUnitsResource = when (this) {
    ResistanceUnits.WEIGHT -> AiContentResource.ResistanceUnitsResource.WEIGHT
    ResistanceUnits.BAND -> AiContentResource.ResistanceUnitsResource.BAND
}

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

/**
 * Inverse of AiTagCategoryResource.toModel; keep the two in step.
 */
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

/**
 * Copies the four text fields unchanged; AiTranslation.toResource below does the reverse.
 */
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

/**
 * Copies metrics unchanged; AiMetrics.toResource further down is its inverse.
 */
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
 * Outbound exercises carry only id, description, name and tags; the media URLs and option type set
 * by the inbound mapping are not sent.
 */
fun AiExercise.toResource(): AiExerciseResource = AiExerciseResource(
    id = id, description = description, name = name,
    tags = tags.map(AiTag::toResource),
)

/**
 * The prescribed exercise is always sent; regression, progression and performed exercise stay null
 * when absent.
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
 * Unwraps the ExerciseInt wrappers to their raw values for rest and time, the reverse of
 * AiContentResource.toModel.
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
 * Null contents or iterations stay null rather than becoming empty lists.
 */
fun AiSegment.toResource(): AiSegmentResource = AiSegmentResource(
    contents = contents?.map(AiContent::toResource),
    id = id,
    iterations = iterations?.map(AiIteration::toResource),
    segmentType = segmentType.toResource(),
    sets = sets,
)

/**
 * Converts the whole workout tree, segments down to each content's exercise options, so a stopped
 * or completed workout is sent with every performed value it holds.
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
 * Image and video URLs are read as strings from the requests the AFA client builds for this
 * exercise's id; optionType records which slot, prescribed, regression or progression, the
 * exercise fills.
 */
fun AiExerciseResource.toModel(afa: AFA, optionType: AiExerciseOptionType): AiExercise = AiExercise(
    id = id, description = description,
    name = name, tags = tags.map { it.toModel() },
    imageUrl = afa.aiWorkouts.exerciseImage(id.toString()).request().url().toString(),
    videoUrl = afa.aiWorkouts.exerciseVideo(id.toString()).request().url().toString(),
    optionType = optionType,
)

/**
 * Maps all three exercise options; a missing regression or progression stays null.
 */
fun AiExerciseOptionsResource.toModel(afa: AFA): AiExerciseOptions {
    val prescribed = exercise.toModel(afa, AiExerciseOptionType.PRESCRIBED)
    val regression = this.regression?.toModel(afa, AiExerciseOptionType.REGRESSION)
    val progression = this.progression?.toModel(afa, AiExerciseOptionType.PROGRESSION)
    // The performed exercise takes the option type of whichever option it matches by id
    val performedExercise = this.performedExercise?.let { performedExercise ->
        val optionType = when {
            // Checks run in this order, so when ids coincide the earlier slot wins: a performed id
            // equal to both the prescribed and regression ids is typed PRESCRIBED. An id matching
            // none of the three gives a null type, and the performed exercise is then dropped as
            // null instead of mapped.
            performedExercise.id == exercise.id -> AiExerciseOptionType.PRESCRIBED
            performedExercise.id == this.regression?.id -> AiExerciseOptionType.REGRESSION
            performedExercise.id == this.progression?.id -> AiExerciseOptionType.PROGRESSION
            else -> null
        }
        optionType?.let { type -> performedExercise.toModel(afa, type) }
    }
    return AiExerciseOptions(
        prescribed = prescribed, regression = regression,
        progression = progression, performedExercise = performedExercise,
    )
}

/**
 * Rest and time values are wrapped in ExerciseInt; AiContent.toResource unwraps them with value,
 * so a round trip returns the same raw numbers.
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

fun AiIterationResource.toModel(afa: AFA): AiIteration = AiIteration(
    content = content.map { it.toModel(afa) },
    id = id, position = position,
)

fun AiSegmentResource.toModel(afa: AFA): AiSegment = AiSegment(
    contents = contents?.map { it.toModel(afa) },
    id = id,
    iterations = iterations?.map { it.toModel(afa) },
    segmentType = segmentType.toModel(),
    sets = sets,
)

/**
 * Nested segments and tags are mapped, null lists staying null; tagIds and the estimated, target
 * and performed values are copied as they are.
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
 * Builds a history item; isCoachItem defaults to false, and in this file only contentHistory
 * passes true.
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
 * A scheduled item has no progress yet, so completion and start times, metrics, performed workout,
 * response and source are all null; a null trainingWorkout stays null.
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

/**
 * Produces the same resource as AiStopCompleteWorkoutRequest.toResource, despite its name.
 */
fun AiStopCompleteWorkoutRequest.toModel(): AiStopCompleteWorkoutRequestResource = AiStopCompleteWorkoutRequestResource(
    performedTrainingWorkout = performedTrainingWorkout?.toResource(), rating = rating,
)

/**
 * Converts the request back; the performed workout is mapped with afa to rebuild exercise media
 * URLs, and the rating is copied.
 */
fun AiStopCompleteWorkoutRequestResource.toModel(afa: AFA): AiStopCompleteWorkoutRequest = AiStopCompleteWorkoutRequest(
    performedTrainingWorkout = performedTrainingWorkout?.toModel(afa),
    rating = rating,
)
