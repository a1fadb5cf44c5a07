package com.quanebex.app.domain

import com.quanebex.afasdk.AFA
import com.quanebex.app.domain.store.getOptionalValue
import com.quanebex.app.ui.framework.findHttpException

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

import org.joda.time.LocalDate

/**
 * Each read takes a CachePolicy. CACHED_ONLY answers from the store alone. CACHED_NEVER always
 * calls the API and refreshes the store. Any other policy calls the API only when the store is
 * empty.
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
     * Stopping sends a null rating, while completeWorkout sends the given one.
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
     * The store snapshot that decides between cache and API is read when this method is called,
     * not on subscription. backToDate defaults to one year before the call date.
     */
    fun contentHistory(
        userId: Int,
        backToDate: LocalDate = LocalDate().minusYears(1),
        page: Int,
        pageSize: Int,
        cachePolicy: CachePolicy = CachePolicy.CACHED_PREFERRED,
    ): Single<List<AiContentItem>> = (contentHistoryStore[userId].getOptionalValue()?.let { Maybe.just(it) } ?: Maybe.empty())
        .run {
            when (cachePolicy) {
                // With nothing cached, this fails with NoSuchElementException instead of calling
                // the API. The same holds for the other CACHED_ONLY branches.
                CachePolicy.CACHED_ONLY -> toSingle()
                CachePolicy.CACHED_NEVER ->
                    afa.aiWorkouts.contentHistory(backToDate, page, pageSize)
                        .map {
                            it.contentHistory
                                .sortedBy { content -> content.scheduledAt }
                                .map { content ->
                                    content.toModel(afa, true)
                                }
                        }
                        .map { newItems ->
                            // Replace cached items by id with the freshly loaded ones
                            contentHistoryStore[userId]
                                .getOptionalValue()
                                .orEmpty()
                                .toMutableList().apply {
                                    // Cached items whose id appears in the new page are dropped,
                                    // and the new page is appended. Example: cached ids [1, 2, 3]
                                    // plus new [2, 4] gives [1, 3, 2, 4]. Duplicate ids within one
                                    // page are both kept.
                                    newItems.forEach { item ->
                                        removeAll { it.id == item.id }
                                    }
                                    // The whole merged list is written back, not just this page.
                                    // That write is subscribed on its own, so its failure never
                                    // fails this Single.
                                    addAll(newItems)
                                }
                                .toList()
                        }
                        .doOnSuccess { contentHistoryStore.set(userId, it).subscribe() }
                        .onErrorResumeNext { error: Throwable ->
                            when (error.findHttpException()?.code()) {
                                // Only a 400 becomes ContentHistoryException. Other HTTP codes and
                                // non-HTTP errors pass through unchanged.
                                400 -> Single.error(WorkoutExceptions.ContentHistoryException())
                                else -> Single.error(error)
                            }
                        }

                else ->
                    switchIfEmpty(
                        afa.aiWorkouts.contentHistory(backToDate, page, pageSize)
                            .map {
                                it.contentHistory
                                    .sortedBy { content -> content.scheduledAt }
                                    .map { content -> content.toModel(afa, true) }
                            }
                            .map { newItems ->
                                // Replace cached items by id with the freshly loaded ones
                                contentHistoryStore[userId]
                                    .getOptionalValue()
                                    .orEmpty()
                                    .toMutableList().apply {
                                        // This is the same merge as the CACHED_NEVER branch, so
                                        // keep the two in step.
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

    fun getProgram(
        userId: Int,
        cachePolicy: CachePolicy = CachePolicy.CACHED_PREFERRED,
    ): Single<WorkoutProgram> = workoutProgramStore.get().map { it }
        .run {
            when (cachePolicy) {
                // The cached program is ignored and replaced by the fetched one.
                CachePolicy.CACHED_NEVER -> afa.aiWorkouts
                    .getWorkoutProgram(userId)
                    .map { it.toModel() }
                    .doOnSuccess { workoutProgramStore.set(it) }

                CachePolicy.CACHED_ONLY -> toSingle()
                else -> switchIfEmpty(
                    afa.aiWorkouts
                        .getWorkoutProgram(userId)
                        .map { it.toModel() }
                        .doOnSuccess { workoutProgramStore.set(it) },
                )
            }
        }

    fun inProgress(
        userId: Int,
        numberOfItems: Int,
        cachePolicy: CachePolicy = CachePolicy.CACHED_PREFERRED,
    ): Single<List<AiContentItem>> = aiInProgressItemsStore.getMany(userId)
        .map { it }
        .run {
            when (cachePolicy) {
                CachePolicy.CACHED_NEVER -> afa.aiWorkouts.inProgress()
                    .map {
                        // Sorting comes before take, so the earliest numberOfItems by scheduledAt
                        // are kept. A count of 0 gives an empty list, and a negative count throws.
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
                    }

                CachePolicy.CACHED_ONLY -> toSingle()
                else -> switchIfEmpty(
                    afa.aiWorkouts.inProgress()
                        .map {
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

    fun queuedContent(
        userId: Int,
        numberOfItems: Int,
        cachePolicy: CachePolicy = CachePolicy.CACHED_PREFERRED,
    ): Single<List<AiContentItem>> = queuedItemsStore.getMany(userId)
        .map { it }
        .run {
            when (cachePolicy) {
                CachePolicy.CACHED_NEVER -> afa.aiWorkouts.queueContent(userId)
                    .map {
                        // Items without a training workout are dropped before take, so they don't
                        // count toward numberOfItems. The server's order is kept, since this list
                        // is never sorted.
                        it.schedule
                            .filter { content -> content.trainingWorkout != null }
                            .take(numberOfItems)
                            .map { content -> content.toModel(afa, true) }
                    }
                    .doOnSuccess { queuedItemsStore.setMany(userId, it) }
                    .onErrorResumeNext { error: Throwable ->
                        when (error.findHttpException()?.code()) {
                            400 -> Single.error(AiWorkoutExceptions.AiQueuedException())
                            else -> Single.error(error)
                        }
                    }
                    .onErrorResumeNext { _: Throwable -> Single.error(AiWorkoutExceptions.AiQueuedException()) }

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
                                400 -> Single.error(AiWorkoutExceptions.AiQueuedException())
                                else -> Single.error(error)
                            }
                        }
                        .onErrorResumeNext { _: Throwable -> Single.error(AiWorkoutExceptions.AiQueuedException()) },
                )
            }
        }

    fun scheduledContent(
        startDate: LocalDate,
        endDate: LocalDate,
        userId: Int,
        numberOfItems: Int,
        cachePolicy: CachePolicy = CachePolicy.CACHED_PREFERRED,
    ): Single<List<AiContentItem>> = aiScheduledItemsStore.getMany(userId)
        .map { it }
        .run {
            when (cachePolicy) {
                CachePolicy.CACHED_NEVER -> afa.aiWorkouts.scheduledContent(userId, startDate, endDate)
                    .map {
                        // Filter, then sort, then take, so numberOfItems counts only items that
                        // have a workout, earliest first.
                        it.scheduledContent
                            .filter { content -> content.trainingWorkout != null }
                            .sortedBy { content -> content.scheduledAt }
                            .take(numberOfItems)
                            .map { content -> content.toModel(afa) }
                    }
                    .doOnSuccess { aiScheduledItemsStore.setMany(userId, it) }
                    .onErrorResumeNext { error: Throwable ->
                        when (error.findHttpException()?.code()) {
                            400 -> Single.error(AiWorkoutExceptions.AiWorkoutNotGenerated())
                            else -> Single.error(error)
                        }
                    }
                    .onErrorResumeNext { _: Throwable -> Single.error(AiWorkoutExceptions.AiWorkoutNotAvailable()) }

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
                                400 -> Single.error(AiWorkoutExceptions.AiWorkoutNotGenerated())
                                else -> Single.error(error)
                            }
                        }
                        .onErrorResumeNext { _: Throwable -> Single.error(AiWorkoutExceptions.AiWorkoutNotAvailable()) },
                )
            }
        }

    /**
     * Each clear is started and not awaited. Stores may still hold data when this returns, and
     * clear errors are not reported to the caller.
     */
    fun clearWorkoutStores() {
        aiScheduledItemsStore.clear().subscribe()
        aiInProgressItemsStore.clear().subscribe()
        contentHistoryStore.clear().subscribe()
        queuedItemsStore.clear().subscribe()
        workoutProgramStore.clear().subscribe()
    }

    /**
     * The enum constant's name is sent, so renaming a ContentDomain constant changes the request.
     */
    fun startWorkout(userId: Int, id: Int, contentDomain: ContentDomain): Single<AiContentItem> = afa.aiWorkouts.startWorkout(
        userId,
        id,
        contentDomain.name,
    )
        .map { content -> content.contentHistory.toModel(afa) }
}
