package com.quanebex.app.domain

import com.quanebex.afasdk.AFA
import com.quanebex.afasdk.AddContentRequestResource
import com.quanebex.afasdk.AdherenceStatsTimeFrame
import com.quanebex.app.domain.store.DataStoreEvent
import com.quanebex.app.domain.store.getOptionalValue

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

import org.joda.time.LocalDate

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
         * The default history range reaches back this many years from today.
         */
        const val MAX_HISTORY_YEARS = 1
    }

    fun adherenceStats(
        userId: Int,
        timeFrame: AdherenceStatsTimeFrame,
        cachePolicy: CachePolicy = CachePolicy.CACHED_PREFERRED
    ): Single<List<AdherenceStats>> {
        val fromCache = statsStore[Pair(userId, timeFrame)]
        val fromNetwork =
            afa.workouts.adherenceStats(userId.toString(), timeFrame)
                .map { it.toModel() }
                .doOnSuccess { statsStore[Pair(userId, timeFrame)] = it }
        // CACHED_ONLY fails with NoSuchElementException on a cache miss. CACHED_NEVER skips the
        // cache read but still writes the result back.
        return when (cachePolicy) {
            CachePolicy.CACHED_ONLY -> fromCache.toSingle()
            CachePolicy.CACHED_NEVER -> fromNetwork // Ignore existing cache state, CACHE RESULT
            else -> fromCache.switchIfEmpty(fromNetwork)
        }
    }

    fun checkVideoExistence(exerciseId: String): Single<Boolean> {
        val fromCache = workoutVideoExistenceStore[exerciseId]
        // On a cache miss the check hits the network once and caches the answer: completion means
        // the video exists, and any error is treated and cached as absent. Errors never reach the
        // caller.
        return fromCache.switchIfEmpty(
            afa.workouts.exerciseVideoCheck(exerciseId)
                .doOnError { workoutVideoExistenceStore[exerciseId] = false }
                .doOnComplete { workoutVideoExistenceStore[exerciseId] = true }
                .toSingleDefault(true)
                .onErrorReturnItem(false)
        )
    }

    fun clearWorkoutStores() {
        // Blocks until each store is cleared. Workouts, queued workout state and video existence
        // are left as they are.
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
        val fromCache = contentItemsStore.getMany(ContentItemsStore.Key(userId, date))
            .map { it }
        val fromNetwork =
            afa.workouts.currentContentOfDay(userId.toString(), date)
                .map { content ->
                    (content.queuedContent.filter { it.content != null })
                        .map { it.toModel(afa, hasCachedVideo = true) } +
                        content.contentHistory.map { it.toModel(afa, hasCachedVideo = true) }
                }
                .doOnSuccess { contentItemsStore.setMany(ContentItemsStore.Key(userId, date), it) }
        return when (cachePolicy) {
            CachePolicy.CACHED_ONLY -> fromCache.toSingle()
            CachePolicy.CACHED_NEVER -> fromNetwork // Ignore existing cache state, CACHE RESULT
            else -> fromCache.switchIfEmpty(fromNetwork)
        }
    }

    val currentContentChangesTracker: Observable<DataStoreEvent<ContentItem>>
        get() = contentItemsStore.groupPublisher

    fun getHistoryItems(userId: Int): BehaviorSubject<Optional<List<ContentItem>>> =
        historyItemsStore[userId]

    val scheduledChangesTracker: Observable<DataStoreEvent<ContentItem>>
        get() = scheduledItemsStore.groupPublisher

    // New items replace cached items with the same id and are appended to the cached history.
    fun historyContent(
        userId: Int,
        backToDate: LocalDate = LocalDate().minusYears(MAX_HISTORY_YEARS),
        page: Int,
        pageSize: Int,
        cachePolicy: CachePolicy = CachePolicy.CACHED_PREFERRED
    ): Single<List<ContentItem>> {
        // Empty when the subject holds no value yet, so the default policy falls through to the
        // network.
        val fromCache = getOptionalValue(historyItemsStore[userId])
            ?.let { Maybe.just(it) } ?: Maybe.empty()
        val fromNetwork =
            afa.workouts.historyContent(backToDate, page, pageSize)
                .map { it.contentHistory.map { c -> c.toModel(afa) } }
                .map { newItems ->
                    val pastItems = getOptionalValue(historyItemsStore[userId]).orEmpty()
                        .toMutableList()
                    // Each fetched item first removes any cached item with the same id and is then
                    // appended. For example, cached [1, 2, 3] plus fetched [2, 4] gives [1, 3, 2,
                    // 4].
                    newItems.forEach { newItem ->
                        pastItems.removeAll { it.id == newItem.id }
                    }
                    pastItems.addAll(newItems)
                    pastItems.toList()
                }
                .doOnSuccess {
                    // Fire-and-forget write: the result is emitted without waiting for the store
                    // to finish.
                    historyItemsStore.set(userId, it).subscribe()
                }
        return when (cachePolicy) {
            CachePolicy.CACHED_ONLY -> fromCache.toSingle()
            CachePolicy.CACHED_NEVER -> fromNetwork
            else -> fromCache.switchIfEmpty(fromNetwork)
        }
    }

    fun postponeContent(contentItem: ContentItem, bump: Bump): Single<ContentItem> =
        afa.workouts.postponeContent(contentItem.id, bump.toResource())
            .map { contentItem.copy(queuedContent = it.toModel()) }
            .doOnSuccess { updateContentItemsStore(it) }

    fun recreateWorkoutAndQueueTop(userId: Int, contentItem: ContentItem): Single<ContentItem> =
        afa.workouts.addContentToQueue(
            userId,
            AddContentRequestResource(
                workoutId = contentItem.contentId,
                contentType = contentItem.contentType.toResource(),
                scheduledDate = LocalDate()
            )
        )
            .map { it.toModel(afa, hasCachedVideo = true) }
            .doOnSuccess {
                // Clearing must come first, since it also empties the content items store and
                // would otherwise wipe the item just added.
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
        val fromCache = workoutStateStore["${userId}${workout.parentId}"]
        // The stored state list is rewritten only when an entry already exists for this key.
        return fromCache.doOnSuccess {
            workoutStateStore["${userId}${workout.parentId}"] =
                it.map { queued -> if (queued.parentId == workout.parentId) workout.state else queued }
        }.also {
            // Runs immediately when this method is called, not on subscription, and whether or not
            // a cached state exists.
            updateWorkoutsStore(workout)
        }
    }

    fun scheduledContent(
        userId: Int,
        numberOfItems: Int,
        cachePolicy: CachePolicy = CachePolicy.CACHED_PREFERRED
    ): Single<List<ContentItem>> {
        val fromCache = scheduledItemsStore.getMany(userId)
            .map { it }
        val fromNetwork =
            afa.workouts.scheduledContent(userId)
                .map { content ->
                    content.schedule
                        .filter { it.content != null }
                        .sortedBy { it.position }
                        .take(numberOfItems)
                        .map { it.toModel(afa, hasCachedVideo = true) }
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
                // Blocks until the store write finishes and returns the stored item.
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
        // Blocks the calling thread. A saved state, when present, overrides the state from both
        // cache and network.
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
                // Replaces any saved state list with just the freshly fetched state.
                workoutStateStore["${userId}${it.parentId}"] = listOf(it.state)
            }
        return when (cachePolicy) {
            CachePolicy.CACHED_ONLY -> fromCache.toSingle()
            CachePolicy.CACHED_NEVER -> fromNetwork
            else -> fromCache.switchIfEmpty(fromNetwork)
        }
    }
}
