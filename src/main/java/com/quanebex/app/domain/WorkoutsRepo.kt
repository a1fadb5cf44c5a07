/*
 * Fetches workout content, history, schedules, adherence stats and workouts from the AFA client,
 * caches each kind in its own store, and maps the client's resource types into app models. Most
 * reads pair a Maybe read from a store with a network Single that writes its result back on
 * success. A CachePolicy then picks cache only, network only, or cache with network fallback.
 * Writes such as postponing, updating or re-queuing content go to the network first and then
 * refresh or clear the stores. The top-level extensions convert resources to models, carrying
 * exercise indexes across segments and building image and video URLs.
 */
package com.quanebex.app.domain

import com.quanebex.afasdk.AFA
import com.quanebex.afasdk.AddContentRequestResource
import com.quanebex.afasdk.AdherenceResource
import com.quanebex.afasdk.AdherenceStatsResource
import com.quanebex.afasdk.AdherenceStatsTimeFrame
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
import com.quanebex.app.domain.store.DataStoreEvent
import com.quanebex.app.domain.store.optionalValue
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import org.joda.time.LocalDate

/**
 * Each store caches one kind of data. The AFA client is also passed down into the mappers so they
 * can build media URLs for content and exercises.
 */
class WorkoutsRepo(
    private val afa: AFA,
    private val contentItemsStore: ContentItemsStore,
    private val scheduledItemsStore: ScheduledItemsStore,
    private val historyItemsStore: HistoryItemsStore,
    private val workoutsStore: WorkoutsStore,
    private val statsStore: AdherenceStatsStore,
    private val workoutStateStore: QueuedWorkoutStateStore,
    private val workoutVideoExistenceStore: WorkoutVideoExistenceStore
) {

    companion object {
        /**
         * Sets how far back historyContent reaches by default: one year before today.
         */
        const val MAX_HISTORY_YEARS = 1
    }

    fun adherenceStats(
        userId: Int,
        timeFrame: AdherenceStatsTimeFrame,
        cachePolicy: CachePolicy = CachePolicy.CACHED_PREFERRED
    ): Single<List<AdherenceStats>> {
        // Cache and network results share the key (userId, timeFrame), so a network result is what
        // a later CACHED_ONLY or CACHED_PREFERRED call reads back.
        val fromCache = statsStore[Pair(userId, timeFrame)]
        val fromNetwork =
            afa.workouts.adherenceStats(userId.toString(), timeFrame)
                .map { it.toModel() }
                .doOnSuccess { statsStore[Pair(userId, timeFrame)] = it }
        return when (cachePolicy) {
            // Maybe.toSingle signals NoSuchElementException when the store has nothing for the
            // key, so CACHED_ONLY fails rather than going to the network.
            CachePolicy.CACHED_ONLY -> fromCache.toSingle()
            CachePolicy.CACHED_NEVER -> fromNetwork // Ignore existing cache state, CACHE RESULT
            else -> fromCache.switchIfEmpty(fromNetwork)
        }
    }

    fun checkVideoExistence(exerciseId: String): Single<Boolean> {
        // A cached true or false short-circuits the network check, so each exercise id is checked
        // at most once until the store is changed elsewhere.
        val fromCache = workoutVideoExistenceStore[exerciseId]
        // The check completes with no value. Completion is stored and emitted as true; any error
        // is stored and emitted as false, so the returned Single never fails because of the
        // network call.
        return fromCache.switchIfEmpty(
            afa.workouts.exerciseVideoCheck(exerciseId)
                .doOnError { workoutVideoExistenceStore[exerciseId] = false }
                .doOnComplete { workoutVideoExistenceStore[exerciseId] = true }
                .toSingleDefault(true)
                .onErrorReturnItem(false)
        )
    }

    fun clearWorkoutStores() {
        // Each clear blocks the calling thread until it finishes. The workouts, queued-state and
        // video-existence stores are left untouched.
        statsStore.clear().blockingAwait()
        contentItemsStore.clear().blockingAwait()
        historyItemsStore.clear().blockingAwait()
        scheduledItemsStore.clear().blockingAwait()
    }

    fun currentContentOfDay(
        userId: Int,
        date: LocalDate = LocalDate(),
        cachePolicy: CachePolicy = CachePolicy.CACHED_PREFERRED
    ): Single<List<ContentItem>> {
        // The cache is keyed by user and date together, so each day of content for a user is
        // cached separately.
        val fromCache = contentItemsStore.getMany(ContentItemsStore.Key(userId, date))
            .map<List<ContentItem>> { it }
        val fromNetwork =
            afa.workouts.currentContentOfDay(userId.toString(), date)
                .map { content ->
                    (content.queuedContent.filter { it.content != null })
                        .map { it.toModel(afa, canComplete = true) } +
                        content.contentHistory.map { it.toModel(afa, canComplete = true) }
                }
                .doOnSuccess { contentItemsStore.setMany(ContentItemsStore.Key(userId, date), it) }
        return when (cachePolicy) {
            CachePolicy.CACHED_ONLY -> fromCache.toSingle()
            CachePolicy.CACHED_NEVER -> fromNetwork // Ignore existing cache state, CACHE RESULT
            else -> fromCache.switchIfEmpty(fromNetwork)
        }
    }

    /**
     * Exposes the content store's event stream so callers can react to single-item changes without
     * polling.
     */
    val currentContentChangesTracker: Observable<DataStoreEvent<ContentItem?>>
        get() = contentItemsStore.groupPublisher

    /**
     * Returns the store's subject itself, so subscribers get the current optional value at once
     * and every later set.
     */
    fun getHistoryItems(userId: Int): BehaviorSubject<Optional<List<ContentItem>>> =
        historyItemsStore[userId]

    val scheduledChangesTracker: Observable<DataStoreEvent<ContentItem?>>
        get() = scheduledItemsStore.groupPublisher

    // New items replace cached items with the same id and are appended to the cached history.
    fun historyContent(
        userId: Int,
        backToDate: LocalDate = LocalDate().minusYears(MAX_HISTORY_YEARS),
        page: Int,
        pageSize: Int,
        cachePolicy: CachePolicy = CachePolicy.CACHED_PREFERRED
    ): Single<List<ContentItem>> {
        // Reads the subject's current value synchronously; an absent value becomes an empty Maybe,
        // so CACHED_PREFERRED falls through to the network.
        val fromCache = historyItemsStore[userId].optionalValue
            ?.let { Maybe.just(it) } ?: Maybe.empty()
        val fromNetwork =
            afa.workouts.historyContent(backToDate, page, pageSize)
                .map { it.contentHistory.map { c -> c.toModel(afa) } }
                .map { newItems ->
                    val pastItems = historyItemsStore[userId].optionalValue.orEmpty()
                        .toMutableList()
                    newItems.forEach { newItem ->
                        pastItems.removeAll { it.id == newItem.id }
                    }
                    pastItems.addAll(newItems)
                    pastItems.toList()
                }
                .doOnSuccess {
                    // The write is subscribed here because set returns a deferred stream that
                    // would otherwise not run.
                    historyItemsStore.set(userId, it).subscribe()
                }
        return when (cachePolicy) {
            CachePolicy.CACHED_ONLY -> fromCache.toSingle()
            // Unlike the other reads, the network result is merged with the cached history rather
            // than replacing it.
            CachePolicy.CACHED_NEVER -> fromNetwork
            else -> fromCache.switchIfEmpty(fromNetwork)
        }
    }

    /**
     * Only the queued part of the item is replaced with the server's answer. The id, name and
     * image of the passed item are kept before it is written to the content store.
     */
    fun postponeContent(contentItem: ContentItem, bump: Bump): Single<ContentItem> =
        afa.workouts.postponeContent(contentItem.id, bump.toResource())
            .map { contentItem.copy(queuedContent = it.toModel()) }
            .doOnSuccess { updateContentItemsStore(it) }

    /**
     * Asks the server to queue this content again with today as the current day. The response is
     * mapped as a completable queued item.
     */
    fun recreateWorkoutAndQueueTop(userId: Int, contentItem: ContentItem): Single<ContentItem> =
        afa.workouts.addContentToQueue(
            userId,
            AddContentRequestResource(
                contentId = contentItem.contentId,
                contentType = contentItem.contentType.toResource(),
                currentDay = LocalDate()
            )
        )
            .map { it.toModel(afa, canComplete = true) }
            .doOnSuccess {
                // Clearing runs before the new item is given to the content store, so the clear
                // does not wipe the item just added.
                clearWorkoutStores()
                updateContentItemsStore(it)
            }

    fun removeFromContentItemsStore(id: Int): Maybe<ContentItem> =
        contentItemsStore.remove(id)

    fun removeFromWorkoutsStore(id: Int): Maybe<Workout> = workoutsStore.remove(id.toString())

    fun saveWorkoutStateInDatabase(
        userId: Int,
        workout: Workout
    ): Maybe<List<QueuedWorkoutState>> {
        // The key is the user id and parent id joined as text, e.g. user 12 and parent 345 give
        // "12345". workout() builds the same key from content.id.
        val fromCache = workoutStateStore["${userId}${workout.parentId}"]
        // Only when a list is already cached are entries whose parentId matches the workout
        // swapped for its current state. Other entries are kept in order.
        return fromCache.doOnSuccess {
            workoutStateStore["${userId}${workout.parentId}"] =
                it.map { queued -> if (queued.parentId == workout.parentId) workout.state else queued }
        }.also {
            // updateWorkoutsStore is called when this method runs, not when the returned Maybe is
            // subscribed.
            updateWorkoutsStore(workout)
        }
    }

    fun scheduledContent(
        userId: Int,
        numberOfItems: Int,
        cachePolicy: CachePolicy = CachePolicy.CACHED_PREFERRED
    ): Single<List<ContentItem>> {
        // Keyed by user only, so a cached schedule is returned whatever numberOfItems the caller
        // passes.
        val fromCache = scheduledItemsStore.getMany(userId)
            .map<List<ContentItem>> { it }
        val fromNetwork =
            afa.workouts.scheduledContent(userId)
                .map { content ->
                    content.schedule
                        .filter { it.content != null }
                        .sortedBy { it.position }
                        .take(numberOfItems)
                        .map { it.toModel(afa, canComplete = true) }
                }
                .doOnSuccess { scheduledItemsStore.setMany(userId, it) }
        return when (cachePolicy) {
            CachePolicy.CACHED_ONLY -> fromCache.toSingle()
            CachePolicy.CACHED_NEVER -> fromNetwork
            else -> fromCache.switchIfEmpty(fromNetwork)
        }
    }

    fun updateContent(
        userId: Int,
        contentItem: ContentItem,
        historyContent: HistoryContent
    ): Single<ContentItem> =
        afa.workouts.updateScheduledContent(
            contentItem.id,
            contentItem.toAdherenceResource(historyContent)
        )
            .doOnSuccess { clearWorkoutStores() }
            .map {
                removeFromContentItemsStore(contentItem.id)
                removeFromWorkoutsStore(contentItem.id)
                // blockingGet waits on the store write and returns the stored item, mapped from
                // the server's response as a history-style, non-completable item.
                updateContentItemsStore(it.toModel(afa)).blockingGet()
            }

    fun updateContentItemsStore(item: ContentItem): Maybe<ContentItem> =
        contentItemsStore.set(item.id, item)

    fun updateWorkoutsStore(updatedWorkout: Workout): Maybe<Workout> =
        workoutsStore.set(updatedWorkout.parentId.toString(), updatedWorkout)

    fun workout(
        userId: Int,
        content: ContentItem,
        cachePolicy: CachePolicy = CachePolicy.CACHED_PREFERRED
    ): Single<Workout> {
        val queuedWorkoutState =
            workoutStateStore["${userId}${content.id}"].blockingGet()?.firstOrNull {
                it.parentId == content.id
            }
        val fromCache = workoutsStore[content.id.toString()]
            .map { it.copy(state = queuedWorkoutState ?: it.state) }
        val fromNetwork = afa.workouts.workout(content.contentId)
            .map { it.workout.toModel(afa, content.id).let { workout ->  workout.copy(state = queuedWorkoutState ?: workout.state) } }
            .doOnSuccess {
                workoutsStore[it.parentId.toString()] = it
                // Stores a one-element state list, which saveWorkoutStateInDatabase later updates
                // in place by parentId.
                workoutStateStore["${userId}${it.parentId}"] = listOf(it.state)
            }
        return when (cachePolicy) {
            CachePolicy.CACHED_ONLY -> fromCache.toSingle()
            CachePolicy.CACHED_NEVER -> fromNetwork
            else -> fromCache.switchIfEmpty(fromNetwork)
        }
    }
}

/**
 * Applies updateAction to every exercise of every segment, keeping segment and exercise order.
 * Segment fields other than the exercises are unchanged.
 */
fun Workout.copyWithUpdatedExercises(updateAction: (ExerciseContent) -> ExerciseContent) =
    copy(
        segments = segments.map { us -> us.copy(exerciseContents = us.exerciseContents.map(updateAction))}
    )

// The segment's exercises repeated once per set, each copy tagged with its round number.
val WorkoutSegment.workflowExercisesList: List<ExerciseContent>
    get() {
        // A null set count means one round. Zero gives the empty range 1..0 and thus an empty
        // list.
        val rounds = sets ?: 1
        // Example: exercises [A, B] with 3 sets give A1, B1, A2, B2, A3, B3, in round order.
        return (1..rounds)
            .map { r -> exerciseContents.map { it.copy(setNumber = r) } }
            .flatten()
    }

/**
 * The image URL is read from the prepared request of the image call, so building the model does
 * not fetch the image.
 */
internal fun QueuedContentResource.toModel(afa: AFA, canComplete: Boolean) = ContentItem(
    id = id,
    contentId = content.id,
    contentName = content.name,
    contentType = contentType.toModel(),
    queuedContent = toModel(),
    canComplete = canComplete,
    imageUrl = afa.workouts.workoutImage(content.id.toString()).request().url().toString()
)
/**
 * History items default to not completable. currentContentOfDay passes true to override this.
 */
internal fun HistoryContentResource.toModel(afa: AFA, canComplete: Boolean = false) = ContentItem(
    id = id,
    contentId = content.id,
    contentName = content.name,
    contentType = contentType.toModel(),
    historyContent = toModel(),
    canComplete = canComplete,
    imageUrl = afa.workouts.workoutImage(content.id.toString()).request().url().toString()
)
internal fun Bump.toResource() = BumpResource(bumpDate)
/**
 * This no-argument overload is what the mapper above calls for queuedContent on the same receiver.
 */
internal fun QueuedContentResource.toModel() = QueuedContent(
    position = position,
    positionSetAt = positionSetAt,
    assignedNote = assignedNote,
    assignedAt = assignedAt,
    bumpCount = bumpCount,
    lastBumpAt = lastBumpAt
)
internal fun HistoryContentResource.toModel() = HistoryContent(
    completedAt = completedAt,
    state = when (response ) {
        AdherenceResource.Response.COMPLETE -> HistoryContent.State.COMPLETE
        AdherenceResource.Response.INCOMPLETE -> HistoryContent.State.INCOMPLETE
        else -> HistoryContent.State.UNKNOWN
    }
)
/**
 * Both enums have the same five cases, so mapping a value with this function and then
 * ContentType.toResource returns the original value.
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
 * parentId is stored as the workout's parentId.
 */
internal fun WorkoutResource.toModel(afa: AFA, parentId: Int): Workout {
    // Exercise indexes continue across segments.
    var startingIndex = 0
    // Example: a first segment with 3 exercises gets indexes 0 to 2 and sets startingIndex to 3,
    // so the next segment starts at 3.
    val result = segments.map {
        val workoutSegment = it.toModel(afa, isWorkoutCompleted = false, startIndex = startingIndex)
        // An empty segment has no last exercise, so startingIndex carries over unchanged to the
        // following segment.
        workoutSegment.exerciseContents.lastOrNull()?.apply {
            startingIndex = this.index + 1
        }
        workoutSegment
    }

    return Workout(
        parentId = parentId,
        id = id,
        name = name,
        description = description,
        subtitle = subtitle,
        segments =  result
    )
}

/**
 * Each exercise's index is its position in the segment plus startIndex.
 */
internal fun WorkoutSegmentResource.toModel(afa: AFA, isWorkoutCompleted: Boolean = false, startIndex: Int = 0) = WorkoutSegment(
    id = id,
    sets = sets,
    segmentType = segmentType.toModel(),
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
 * A missing target config stays null, and missing exercise options become an empty list.
 */
internal fun ExerciseContentResource.toModel(afa: AFA, startIndex: Int = 0) = ExerciseContent(
    id = id,
    index = startIndex,
    contentType = contentType,
    sets = sets,
    targetConfig = targetConfig?.let { tc -> tc.toModel() },
    exerciseOptions = exerciseOptions?.let { eo -> eo.toModel(afa) } ?: listOf()
)

/**
 * The when expression must be exhaustive without an else, so these four subtypes are all there
 * are. Each branch smart-casts and calls the subtype's own toModel, not this function.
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

internal fun TargetConfigResource.DataType.toModel() = when (this) {
    TargetConfigResource.DataType.WORK_TO_REST -> TargetConfig.DataType.WORK_TO_REST
    // The INTEGER_ prefix is dropped. Value kinds map one to one.
    TargetConfigResource.DataType.INTEGER_VALUE_AND_UNITS -> TargetConfig.DataType.VALUE_AND_UNITS
    TargetConfigResource.DataType.INTEGER_VALUE_AND_EACH -> TargetConfig.DataType.VALUE_AND_EACH
    TargetConfigResource.DataType.INTEGER_VALUE -> TargetConfig.DataType.VALUE
}

internal fun WorkToRestDataResource.toModel() = WorkToRestData(
    workValue = workValue,
    restValue = restValue,
    units = units?.toModel() ?: Units.UNKNOWN,
    note = note
)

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
 * Always holds the prescribed option first, then the regression and the progression when present,
 * so the list has one to three entries.
 */
internal fun ExerciseOptionsResource.toModel(afa: AFA) = listOfNotNull(
    ExerciseOption(
        exercise = exercise.toModel(afa),
        optionType = ExerciseOption.Type.PRESCRIBED
    ),
    regression.let { e ->
        if (e != null) {
            ExerciseOption(
                exercise = e.toModel(afa),
                optionType = ExerciseOption.Type.REGRESSION
            )
        } else {
            null
        }
    },
    progression.let { e ->
        if (e != null) {
            ExerciseOption(
                exercise = e.toModel(afa),
                optionType = ExerciseOption.Type.PROGRESSION
            )
        } else {
            null
        }
    },
)

/**
 * Image and video URLs come from prepared requests keyed by the exercise id, so nothing is
 * downloaded here.
 */
internal fun ExerciseResource.toModel(afa: AFA) = Exercise(
    imageUrl = afa.workouts.exerciseImage(id).request().url().toString(),
    videoUrl = afa.workouts.exerciseVideo(id).request().url().toString(),
    id = id,
    name = name,
    description = description,
    tags = tags.map { t ->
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
 * Each stat maps to one AdherenceStats. Types other than NUTRITION and WORKOUTS become UNKNOWN.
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
        total = it.expected
    )
}
