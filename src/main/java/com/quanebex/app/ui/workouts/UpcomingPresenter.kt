/*
 * Presenter for the upcoming-workouts screen, turning repository data into a flat list of
 * ContentCardItem rows made of section headers, workout cards and rest-day rows. createObservable
 * hands off to workoutsUpcomingFetch, which picks one of three builders from the feature flags;
 * each builder zips two repository Singles and flattens them into rows. onLoadError sends failures
 * down separate paths: a coach-list fallback, delayed polling for a generated AI plan, a plain
 * error, or an error with retry. The shared intakeVM is replaced, never changed in place, and
 * pushed to the view through publishIntake. Subscriptions live in disposables, which are cleared
 * on pause and subscribed again on attach.
 */
package com.quanebex.app.ui.workouts

import android.annotation.SuppressLint
import com.quanebex.app.analytics.Analytics
import com.quanebex.app.analytics.AnalyticsEvent
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.AiContentItem
import com.quanebex.app.domain.AiTrainingWorkout
import com.quanebex.app.domain.AiWorkoutExceptions
import com.quanebex.app.domain.AiWorkoutsRepo
import com.quanebex.app.domain.Bump
import com.quanebex.app.domain.CachePolicy
import com.quanebex.app.domain.CoachRepo
import com.quanebex.app.domain.ContentDomain
import com.quanebex.app.domain.ContentItem
import com.quanebex.app.domain.DeltaIntakeHttpException
import com.quanebex.app.domain.DeltaIntakeRepo
import com.quanebex.app.domain.WorkoutExceptions
import com.quanebex.app.domain.WorkoutProgram
import com.quanebex.app.domain.WorkoutsRepo
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.ContentState
import com.quanebex.app.ui.framework.LcePresenter
import com.quanebex.app.ui.framework.LceView
import com.quanebex.app.ui.workouts.view.AiContentCard
import com.quanebex.app.ui.workouts.view.ContentCard
import com.quanebex.app.ui.workouts.view.ContentCardHeader
import com.quanebex.app.ui.workouts.view.ContentCardHeaderType
import com.quanebex.app.ui.workouts.view.ContentCardItem
import com.quanebex.app.utils.ExternalUtils
import com.quanebex.app.utils.kotlin.isExplicitlyFalse
import com.quanebex.app.utils.kotlin.isTrue
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.joda.time.DateTimeConstants
import org.joda.time.DateTimeFieldType
import org.joda.time.LocalDate

/**
 * Builds the upcoming-workouts list for three modes: classic coach workouts, V6 coach workouts,
 * and AI-workouts mode, where the program type chooses between coach and AI workouts. It also
 * drives the intake banner and empty states.
 */
class UpcomingPresenter(
    val userSession: UserSession,
    private val workoutsRepo: WorkoutsRepo,
    private val coachRepo: CoachRepo,
    val analytics: Analytics,
    private val externalUtils: ExternalUtils,
    val deltaIntakeRepo: DeltaIntakeRepo,
    private val aiWorkoutsRepo: AiWorkoutsRepo,
) : LcePresenter<UpcomingViewModel, UpcomingPresenter.View>(true) {

    /**
     * MAX_RETRY_ATTEMPTS caps the delayed AI retries in onLoadError. DAYS_TO_POPULATE caps the
     * upcoming section in callCoachWorkout when today already has queued items, one below the 14
     * used when it has none.
     */
    companion object {
        private const val MAX_RETRY_ATTEMPTS = 8
        private const val DAYS_TO_POPULATE = 13
    }

    /**
     * clear() rather than dispose() is used in onPause, so the same container can take the
     * change-tracker subscriptions that onAttachView adds again.
     */
    private var disposables = CompositeDisposable()

    /**
     * Passed through actionCounter on the postpone call, so the view's standard loading indicator
     * shows while a postpone is running.
     */
    private val blockedActionCounter = ActionCounter(::showLoading, ::hideLoading)

    /**
     * Toggles the view's blocking wait around the startWorkout call in startResumeWorkout.
     * onAttachView calls dispatchListener on it as its last step.
     */
    private val serialActionCounter = ActionCounter(
        { getView()?.showBlockingWait(true) },
        { getView()?.showBlockingWait(false) },
    )

    /**
     * Replaced in the AI_WORKOUT branch of workoutsUpcomingFetch and in the IntakeNotFound
     * fallback. It is read by isContentEmpty and updateEmptyVisibility, and starts from the
     * default IntakeVM().
     */
    private var intakeVM = IntakeVM()

    /**
     * Reset to 0 by every createObservable and raised only by the AiWorkoutNotGenerated branch of
     * onLoadError.
     */
    private var retryCount = 0

    /**
     * Needs a non-null empty list and a hidden banner. A null list gives false, because isTrue of
     * null is false. An empty list with the banner shown also gives false, so the banner counts as
     * content.
     */
    override val isContentEmpty: Boolean get() = content?.upcomingList?.isEmpty().isTrue() && !intakeVM.showBanner

    /**
     * Only a null list counts as missing; an empty list still counts as content.
     */
    override val hasContent: Boolean get() = content?.upcomingList != null

    /**
     * Also stops both change trackers; onAttachView subscribes to them again.
     */
    override fun onPause() = disposables.clear()

    /**
     * The base attach runs first so that getView() returns this view in the helper calls that
     * follow.
     */
    override fun onAttachView(view: View) {
        super.onAttachView(view)
        updateRefreshVisibility()
        checkEmptyState()
        subscribeToWorkoutsChanges()
        serialActionCounter.dispatchListener()
    }

    /**
     * Publishes the list and intakeVM held so far before fetching, so the screen keeps showing
     * them while loading. The fetch skips the cache when refreshing or on the first attach.
     */
    override fun createObservable(refreshing: Boolean): Observable<UpcomingViewModel> {
        setContentState(ContentState(UpcomingViewModel(content?.upcomingList), null))
        publishIntake()
        retryCount = 0
        return workoutsUpcomingFetch(refreshing || isFirstAttach())
            .flatMap { Observable.just(content?.copy(upcomingList = it)) }
    }

    /**
     * Each error path hides the refresh spinner first, whatever branch follows.
     */
    override fun onLoadError(throwable: Throwable) {
        getView()?.hideRefreshing()

        // A missing intake is not shown as an error. A coach list is fetched uncached in its
        // place: the V6 builder in AI mode, the classic one otherwise.
        if (throwable is DeltaIntakeHttpException.IntakeNotFound) {
            // The uncached fetch runs off the main thread, and the list is in place before
            // intakeVM is built from it.
            disposables.add(
                when {
                    userSession.settings.features.isAIGeneratedWorkoutsEnabled -> callCoachWorkoutV6(CachePolicy.CACHED_NEVER)
                    else -> callCoachWorkout(CachePolicy.CACHED_NEVER)
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = { getView()?.showErrorRetry() },
                        onSuccess = { list ->
                            setContent(UpcomingViewModel(upcomingList = list))

                            // This reads content, so it must come after the setContent call above. The empty
                            // state is shown only if the fallback list holds at least one coach content card.
                            // Passing null for planGenerationEnabled makes updateEmptyVisibility hide the
                            // intake-empty view.
                            intakeVM =
                                IntakeVM(
                                    showBanner = userSession.settings.features.isAIGeneratedWorkoutsEnabled,
                                    planGenerationEnabled = null,
                                    isCompactBannerMode = content?.upcomingList?.isNotEmpty().isTrue() &&
                                        content?.upcomingList?.filter { cardItem -> cardItem.contentCard != null }?.isNotEmpty().isTrue(),
                                )
                            publishIntake()
                        },
                    ),
            )
        } else if (throwable is AiWorkoutExceptions.AiWorkoutNotGenerated) {
            // The plan may still be generating, so ask again after a delay
            if (retryCount < MAX_RETRY_ATTEMPTS) {
                // Each retry waits 15 seconds before fetching, so the full budget of 8 retries
                // takes about 2 minutes. A failed retry re-enters onLoadError, which counts the next
                // attempt.
                retryCount++
                disposables.add(
                    callAiWorkouts(CachePolicy.CACHED_NEVER)
                        .observeOn(AndroidSchedulers.mainThread())
                        .delaySubscription(15, TimeUnit.SECONDS)
                        .subscribeBy(
                            onError = { onLoadError(it) },
                            onSuccess = { setContent(UpcomingViewModel(upcomingList = it)) }
                        ),
                )
            } else {
                // Once the retries are spent, a fixed two-row list is shown instead of an error: a
                // TODAY header followed by one rest-day row.
                setContent(
                    UpcomingViewModel(
                        upcomingList = mutableListOf<ContentCardItem>().also {
                            it.add(ContentCardItem(header = ContentCardHeader(headerType = ContentCardHeaderType.TODAY)))
                            it.add(ContentCardItem(isRestDay = true))
                        }
                    ),
                )
            }
        } else when {
            // These exceptions are passed to showError unchanged. Any other failure gets
            // showErrorRetry.
            throwable is WorkoutExceptions.InProgressException ||
                    throwable is WorkoutExceptions.ContentHistoryException ||
                    throwable is WorkoutExceptions.QueuedException ||
                    throwable is AiWorkoutExceptions.AiInProgressException ||
                    throwable is AiWorkoutExceptions.AiQueuedException ||
                    throwable is AiWorkoutExceptions.AiWorkoutNotAvailable
                -> {
                getView()?.showError(throwable)
            }

            else -> {
                getView()?.showErrorRetry()
            }
        }
    }

    /**
     * The cache policy becomes the receiver of run, so every branch reads it as this@run. Example:
     * AI mode, program AI_WORKOUT, enablePlanGeneration null. This gives showBanner true and
     * planGenerationEnabled null; isCompactBannerMode is true only if the previous list had coach
     * cards; the result is an empty list.
     */
    fun workoutsUpcomingFetch(withoutCache: Boolean): Observable<List<ContentCardItem>> =
        (if (withoutCache) CachePolicy.CACHED_NEVER else CachePolicy.CACHED_PREFERRED).run {
            when {
                // AI-workouts mode takes precedence over the V6 flag. Outside it, the V6 flag
                // picks which coach fetch runs.
                !userSession.settings.features.enableCoachWorkouts && !userSession.settings.features.isAIGeneratedWorkoutsEnabled -> {
                    // Neither flag is set, so the classic coach builder runs.
                    callCoachWorkout(this@run).toObservable()
                }
                userSession.settings.features.enableCoachWorkouts && !userSession.settings.features.isAIGeneratedWorkoutsEnabled -> {
                    callCoachWorkoutV6(this@run).toObservable()
                }
                userSession.settings.features.isAIGeneratedWorkoutsEnabled -> {
                    aiWorkoutsRepo.getProgram(userSession.userId, this@run)
                        .flatMapObservable { workoutProgram ->
                            when (workoutProgram) {
                                // A coach program inside AI mode always uses the V6 builder and
                                // leaves intakeVM unchanged.
                                WorkoutProgram.COACH_WORKOUT -> {
                                    callCoachWorkoutV6(this@run).toObservable()
                                }
                                WorkoutProgram.AI_WORKOUT -> {
                                    // Intake preferences are fetched before any AI workouts, so
                                    // intakeVM is rebuilt and published on the main thread before
                                    // the list arrives.
                                    deltaIntakeRepo.getIntakePreferences(userSession, this@run)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .flatMapObservable { userPreferences ->
                                            intakeVM = IntakeVM(
                                                showBanner = userSession.settings.features.isAIGeneratedWorkoutsEnabled && !userPreferences.enablePlanGeneration.isTrue(),
                                                planGenerationEnabled = userPreferences.enablePlanGeneration,
                                                isCompactBannerMode = when {
                                                    // content still holds the list from before this
                                                    // fetch, so a list that already has coach cards
                                                    // keeps the empty state on. Only an explicit false
                                                    // from enablePlanGeneration turns it on otherwise;
                                                    // null counts as not decided.
                                                    content?.upcomingList?.isNotEmpty().isTrue() &&
                                                        content?.upcomingList?.filter { cardItem -> cardItem.contentCard != null }?.isNotEmpty().isTrue() -> {
                                                        true
                                                    }
                                                    userPreferences.enablePlanGeneration.isExplicitlyFalse() -> true
                                                    else -> false
                                                },
                                            )

                                            publishIntake()

                                            // Only an explicit true fetches AI workouts. False or
                                            // null emits an empty list, which leaves the banner
                                            // and intake views to fill the screen.
                                            if (userPreferences.enablePlanGeneration.isTrue()) {
                                                callAiWorkouts(this@run).toObservable()
                                            } else {
                                                Observable.just(emptyList<ContentCardItem>())
                                            }
                                        }
                                }
                            }
                        }
                }
                else -> {
                    Observable.just(emptyList<ContentCardItem>())
                }
            }
        }

    /**
     * Covers today through today plus six days. Scheduled and in-progress items are concatenated
     * and sorted by their scheduledAt string, which gives date order for the ISO dates that
     * LocalDate.parse reads. Items with a null scheduledAt produce no row at all.
     */
    private fun callAiWorkouts(cachePolicy: CachePolicy): Single<List<ContentCardItem>> {
        val fetchedItems = mutableListOf<ContentCardItem>()

        val today = LocalDate.now()
        val endDate = today.plusDays(6)

        val dailyWorkouts = Singles.zip(
            aiWorkoutsRepo.scheduledContent(today, endDate, userSession.userId, 14, cachePolicy),
            aiWorkoutsRepo.inProgress(userSession.userId, 14, cachePolicy),
        )

        return dailyWorkouts.map { trainingWorkouts ->
            (trainingWorkouts.first + trainingWorkouts.second).sortedBy { it.scheduledAt }.let { list ->
                if (list.isNotEmpty()) {
                    var lastScheduledAt = ""
                    list.forEach { aiContentItem ->
                        aiContentItem.scheduledAt?.run {
                            when {
                                // Because the list is sorted, each run of equal scheduledAt values
                                // gets exactly one header. Example: values d1, d1, d2 give header,
                                // card, card, header, card.
                                lastScheduledAt != this -> {
                                    fetchedItems.add(
                                        ContentCardItem(
                                            header = ContentCardHeader(
                                                headerType = this.toHeaderType(),
                                            ),
                                        ),
                                    )
                                    lastScheduledAt = this
                                }
                            }

                            fetchedItems.add(
                                ContentCardItem(
                                    aiContentCard = AiContentCard(aiContentItem),
                                ),
                            )
                        }
                    }
                }
            }

            fetchedItems.toList()
        }
    }

    /**
     * The first zipped Single fills today's section and the second fills the upcoming section. The
     * list always opens with a TODAY header.
     */
    private fun callCoachWorkout(cachePolicy: CachePolicy): Single<List<ContentCardItem>> = Singles.zip(
        workoutsRepo.currentContentOfDay(userSession.userId, cachePolicy = cachePolicy),
        workoutsRepo.scheduledContent(userSession.userId, 14, cachePolicy),
    ).map { (scheduledContent, schedule) ->
        mutableListOf<ContentCardItem>().let { fetchedItems ->
            fetchedItems.add(ContentCardItem(header = ContentCardHeader(headerType = ContentCardHeaderType.TODAY)))

            // Keeps queued items not bumped today, since lastBumpAt is compared with today's
            // LocalDate, then orders them by queue position.
            val todaysQueuedItems = scheduledContent
                .filter { contentItem ->
                    contentItem.isQueuedContent() && contentItem.queuedContent?.lastBumpAt != LocalDate()
                }.sortedBy { it.queuedContent?.position }

            when {
                // Today shows its queued cards, flagged true, or else a single rest-day row.
                todaysQueuedItems.isNotEmpty() ->
                    fetchedItems.addAll(
                        todaysQueuedItems.map { contentItem ->
                            ContentCardItem(
                                contentCard = ContentCard(contentItem, true),
                            )
                        },
                    )
                else ->
                    fetchedItems.add(
                        ContentCardItem(isRestDay = true),
                    )
            }

            // Example: one queued item today and a schedule of 20 that includes it. 19 remain
            // after the id filter and 13 are taken, giving a TODAY header, 1 card, an UPCOMING
            // header and 13 cards, 16 rows in all.
            schedule
                .filterNot { scheduledItem ->
                    todaysQueuedItems.any { queuedItem -> queuedItem.id == scheduledItem.id }
                }
                .sortedBy { it.queuedContent?.position }
                .take(if (todaysQueuedItems.isNotEmpty()) DAYS_TO_POPULATE else 14)
                .let { upcomingItems ->
                    if (upcomingItems.isNotEmpty()) {
                        // The UPCOMING header is added only when at least one item is left after
                        // the filter and cap.
                        fetchedItems.add(ContentCardItem(header = ContentCardHeader(headerType = ContentCardHeaderType.UPCOMING)))
                        fetchedItems.addAll(
                            upcomingItems.map { queuedContent ->
                                ContentCardItem(
                                    contentCard = ContentCard(queuedContent),
                                )
                            },
                        )
                    }
                }

            fetchedItems.toList()
        }
    }

    /**
     * Builds an IN_PROGRESS section and then an UPCOMING section, each with its header only when
     * it has items. Example: 2 in progress and 0 queued gives 3 rows. When both are empty the
     * result is one rest-day row with no header.
     */
    private fun callCoachWorkoutV6(cachePolicy: CachePolicy): Single<List<ContentCardItem>> = Singles.zip(
        aiWorkoutsRepo.inProgress(userSession.userId, 14, cachePolicy),
        aiWorkoutsRepo.queuedContent(userSession.userId, 14, cachePolicy),
    ).map { (inProgress, scheduledWorkouts) ->
        mutableListOf<ContentCardItem>().let { fetchedItems ->
            when {
                inProgress.isNotEmpty() -> {
                    fetchedItems.add(
                        ContentCardItem(
                            header = ContentCardHeader(headerType = ContentCardHeaderType.IN_PROGRESS),
                        ),
                    )
                    fetchedItems.addAll(
                        inProgress.map { aiContentItem ->
                            ContentCardItem(
                                aiContentCard = AiContentCard(aiContentItem, true),
                            )
                        },
                    )
                }
            }

            when {
                scheduledWorkouts.isNotEmpty() -> {
                    fetchedItems.add(
                        ContentCardItem(
                            header = ContentCardHeader(headerType = ContentCardHeaderType.UPCOMING),
                        ),
                    )
                    fetchedItems.addAll(
                        scheduledWorkouts.map { aiContentItem ->
                            ContentCardItem(
                                aiContentCard = AiContentCard(aiContentItem, true),
                            )
                        },
                    )
                }
            }

            when {
                fetchedItems.isEmpty() -> {
                    fetchedItems.add(
                        ContentCardItem(
                            isRestDay = true,
                        ),
                    )
                }
            }

            fetchedItems.toList()
        }
    }

    /**
     * The empty view is driven by whether the external workouts app is installed, and only outside
     * AI-workouts mode.
     */
    private fun checkEmptyState() {
        if (!userSession.settings.features.isAIGeneratedWorkoutsEnabled) {
            getView()?.setEmptyVisible(externalUtils.isAnytimeWorkoutsInstalled())
        }
    }

    /**
     * The string is parsed as a LocalDate. Today maps to TODAY and any other date to its weekday
     * header.
     */
    private fun String.toHeaderType() = LocalDate.parse(this).run {
        when {
            this == LocalDate.now() -> ContentCardHeaderType.TODAY
            else -> when (get(DateTimeFieldType.dayOfWeek())) {
                DateTimeConstants.MONDAY -> ContentCardHeaderType.MONDAY
                DateTimeConstants.TUESDAY -> ContentCardHeaderType.TUESDAY
                DateTimeConstants.WEDNESDAY -> ContentCardHeaderType.WEDNESDAY
                DateTimeConstants.THURSDAY -> ContentCardHeaderType.THURSDAY
                DateTimeConstants.FRIDAY -> ContentCardHeaderType.FRIDAY
                DateTimeConstants.SATURDAY -> ContentCardHeaderType.SATURDAY
                DateTimeConstants.SUNDAY -> ContentCardHeaderType.SUNDAY
                else -> ContentCardHeaderType.MONDAY
            }
        }
    }

    /**
     * This and showLoading are the callbacks of blockedActionCounter and forward to the view.
     */
    private fun hideLoading() { getView()?.hideLoading() }

    private fun showLoading() { getView()?.showLoading() }

    /**
     * Only outside AI-workouts mode are changes listened for, and each change reloads with cached data allowed.
     */
    private fun subscribeToWorkoutsChanges() {
        if (!userSession.settings.features.isAIGeneratedWorkoutsEnabled) {
            // Both tracker subscriptions go into disposables, so onPause stops them and the next
            // attach starts them again.
            disposables.add(
                workoutsRepo.currentContentChangesTracker
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onNext = { loadContent(false) },
                    ),
            )

            disposables.add(
                workoutsRepo.scheduledChangesTracker
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onNext = { loadContent(false) },
                    ),
            )
        }
    }

    /**
     * Called at the start of each createObservable and after each replacement of intakeVM.
     */
    private fun publishIntake() {
        getView()?.showIntake(intakeVM)
    }

    /**
     * The pull-to-refresh control is hidden in AI-workouts mode.
     */
    private fun updateRefreshVisibility() {
        getView()?.setRefreshVisible(!userSession.settings.features.isAIGeneratedWorkoutsEnabled)
    }

    /**
     * Only rows that carry a contentCard open. Rows built with aiContentCard alone, as in the AI
     * and V6 lists, do nothing here.
     */
    fun openContentItem(item: ContentCardItem) {
        item.contentCard?.contentItem?.let { getView()?.openContentItem(it) }
    }

    fun onNewWorkoutClicked() {
        getView()?.openNewWorkout()
    }

    /**
     * Bumps the item with today's date. On failure the error is put into the current content state
     * and rendered, so the list stays. On success it logs the event and reloads without cache.
     */
    fun onPostponeActivityCardClicked(item: ContentCardItem) {
        item.contentCard?.contentItem?.let { contentItem ->
            disposables.add(workoutsRepo.postponeContent(contentItem, Bump(LocalDate()))
                .observeOn(AndroidSchedulers.mainThread())
                .actionCounter(blockedActionCounter)
                .subscribeBy(
                    onError = {
                        setContentState(
                            getContentState()?.copy(throwable = it),
                        )
                        render()
                    },
                    onSuccess = { postponedItem ->
                        analytics.logEvent(AnalyticsEvent.tapWorkoutNotToday(postponedItem.id.toString(), postponedItem.contentName, "Workouts"))
                        loadContent(true)
                    },
                    ),
            )
        }
    }

    /**
     * Reloads without cache, then checks the empty view again.
     */
    fun reloadContent() {
        loadContent(true)
        checkEmptyState()
    }

    /**
     * Only an explicit false from the intake shows the intake-empty view; true and null both hide
     * it.
     */
    fun updateEmptyVisibility() {
        if (intakeVM.planGenerationEnabled.isExplicitlyFalse()) {
            getView()?.showIntakeEmpty()
        } else {
            getView()?.hideIntakeEmpty()
        }
    }

    /**
     * Needs a trainingWorkout. The store of the owning repository, coach or AI, is cleared before
     * either path runs. The start subscription is not added to disposables, so onPause does not
     * cancel it.
     */
    @SuppressLint("CheckResult")
    fun startResumeWorkout(aiContentItem: AiContentItem) {
        aiContentItem.trainingWorkout ?: return

        when {
            aiContentItem.isCoachItem -> {
                workoutsRepo.clearWorkoutStores()
            }
            else -> {
                aiWorkoutsRepo.clearWorkoutStores()
            }
        }

        when {
            // A workout that has already started opens its performed workout with
            // moveToUnfinishedExercise set to true, without a start call.
            aiContentItem.isWorkoutStarted() -> {
                aiContentItem.performedTrainingWorkout?.let { scheduledWorkout ->
                    getView()?.navigateToAiWorkout(aiContentItem.userId, aiContentItem.id, scheduledWorkout, true)
                }
            }
            else -> {
                aiWorkoutsRepo.startWorkout(
                    aiContentItem.userId,
                    aiContentItem.id,
                    when (aiContentItem.isCoachItem) {
                        // Coach items start in the QUEUED domain and all others in SCHEDULED.
                        // After a successful start the view navigates with
                        // moveToUnfinishedExercise left at its default of false.
                        true -> ContentDomain.QUEUED
                        else -> ContentDomain.SCHEDULED
                    },
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .actionCounter(serialActionCounter)
                    .subscribeBy(onSuccess = { item ->
                        item.performedTrainingWorkout?.let {
                            getView()?.navigateToAiWorkout(
                                item.userId,
                                item.id,
                                it,
                            )
                        }
                    })
            }
        }
    }

    /**
     * Screen contract. It adds intake, navigation, refresh and empty-state hooks to the LceView
     * base.
     */
    interface View : LceView<UpcomingViewModel> {

        fun openContentItem(contentItem: ContentItem)

        fun setRefreshVisible(isVisible: Boolean)

        override fun showError(throwable: Throwable)

        fun showErrorRetry()

        fun openNewWorkout()

        fun showIntake(intakeVM: IntakeVM)

        fun showIntakeEmpty()

        fun hideIntakeEmpty()

        /**
         * Only the resume path in startResumeWorkout passes true for moveToUnfinishedExercise.
         */
        fun navigateToAiWorkout(userId: Int, contentItemId: Int, performedTrainingWorkout: AiTrainingWorkout, moveToUnfinishedExercise: Boolean = false)

        fun showBlockingWait(showBlockingWait: Boolean)

        override fun showLoading()

        override fun hideLoading()

        /**
         * checkEmptyState passes in whether the external workouts app is installed.
         */
        fun setEmptyVisible(hasWorkouts: Boolean)
    }
}
