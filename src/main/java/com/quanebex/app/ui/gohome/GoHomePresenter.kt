/*
 * Drives the home dashboard from four independent loads (club details, this month's visits,
 * notifications and today's schedule). Each load is an Rx Single kept in one CompositeDisposable
 * and counted by loadingCounter. load clears the screen error, starts all four fetches and draws
 * the held state. Each fetch marks its part loading, then on success replaces that part's
 * view-model, or on error keeps the old data beside the error, and redraws only that part.
 * updateScreen derives the screen-wide loading, content and error state from the four parts, and
 * all state lives in presenter fields, so a re-attached view is redrawn from memory.
 */
package com.quanebex.app.ui.gohome

import android.content.SharedPreferences
import androidx.annotation.StringRes
import com.quanebex.app.Environment
import com.quanebex.app.R
import com.quanebex.app.analytics.Analytics
import com.quanebex.app.analytics.AnalyticsEvent
import com.quanebex.app.api.models.ClubLinkType
import com.quanebex.app.api.models.ClubPromotion
import com.quanebex.app.api.models.Membership
import com.quanebex.app.api.models.StaffMember
import com.quanebex.app.api.models.User
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.AiWorkoutsRepo
import com.quanebex.app.domain.Appointment
import com.quanebex.app.domain.AppointmentRepo
import com.quanebex.app.domain.Banner
import com.quanebex.app.domain.Bump
import com.quanebex.app.domain.CachePolicy
import com.quanebex.app.domain.ChatRepo
import com.quanebex.app.domain.ClubRepo
import com.quanebex.app.domain.CoachRepo
import com.quanebex.app.domain.DeltaIntakeRepo
import com.quanebex.app.domain.DeprecationRepo
import com.quanebex.app.domain.DigitalKeyRepo
import com.quanebex.app.domain.Optional
import com.quanebex.app.domain.PromotionsRepo
import com.quanebex.app.domain.UsageRepo
import com.quanebex.app.domain.UserRepo
import com.quanebex.app.domain.WorkoutsRepo
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.googlefit.GoogleFitWrapper
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import com.quanebex.app.ui.gohome.view.ActionBanner
import com.quanebex.app.ui.gohome.view.AlertBanner
import com.quanebex.app.ui.gohome.view.HomeNotificationItem
import com.quanebex.app.ui.gohome.view.UserActivityCardItem
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.subscribeBy
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * Home dashboard: club card, links, staff and announcements, this month's visits, the
 * notifications (next appointment, promotion banner, action and alert banners) and today's
 * workout cards. Each part loads on its own, so one failing part leaves the others on screen.
 */
class GoHomePresenter(
    private val userSession: UserSession,
    private val coachRepo: CoachRepo,
    private val workoutsRepo: WorkoutsRepo,
    private val aiWorkoutsRepo: AiWorkoutsRepo,
    private val clubRepo: ClubRepo,
    private val chatRepo: ChatRepo,
    private val usageRepo: UsageRepo,
    private val userRepo: UserRepo,
    private val appointmentRepo: AppointmentRepo,
    private val promotionsRepo: PromotionsRepo,
    private val deltaIntakeRepo: DeltaIntakeRepo,
    private val digitalKeyRepo: DigitalKeyRepo,
    private val deprecationRepo: DeprecationRepo,
    private val analytics: Analytics,
    private val preferences: SharedPreferences,
    private val environment: Environment,
    private val googleFitWrapper: GoogleFitWrapper
) : MvpPresenter<GoHomePresenter.View>() {

    /**
     * Each render call carries one part's whole state, so the view can redraw that part without
     * touching the others.
     */
    interface View : MvpView {
        fun renderScreen(goHomeVM: GoHomeVM)
        /**
         * Links, staff and promotions travel apart from the view-model, and staff and promotions
         * arrive already emptied when their feature flag is off.
         */
        fun renderClubInfo(clubInfoVM: ClubInfoVM, clubLinks: ClubLinks, staff: List<StaffMember>, promotions: List<ClubPromotion>)
        fun renderVisits(visitsVM: VisitsVM)
        fun renderNotifications(notificationsVM: NotificationsVM)
        fun renderSchedule(scheduleVM: ScheduleVM)
        fun showAppointment(user: User, appointment: Appointment)
        fun showGoogleFitPermission()
        fun showDigitalKey()
        fun openAfAppInStore()
        fun openUrl(url: String)

        /** Banner texts are resources; the fragment resolves them. */
        fun getString(@StringRes resId: Int): String
        fun getString(@StringRes resId: Int, vararg formatArgs: Any): String
    }

    /**
     * Holds every request in flight. clear() rather than dispose() is used, so the same container
     * still accepts the requests of the next load, and clearing drops pending results before they
     * reach the fields.
     */
    private val disposables = CompositeDisposable()

    /**
     * Read from the session on every access, so a membership change is picked up by the next load.
     */
    private val user: User
        get() = userSession.requireUser()

    /**
     * False when there is no membership.
     */
    private val isProspectMember: Boolean
        get() = user.membership?.type == Membership.MemberType.PROSPECT

    /**
     * Starts as non-prospect; load puts the real flag in before anything is rendered.
     */
    private var screenVM = GoHomeVM(isProspectMember = false)
    private var clubInfoVM = ClubInfoVM()
    private var clubLinks = ClubLinks()
    private var staff: List<StaffMember> = emptyList()
    private var promotions: List<ClubPromotion> = emptyList()
    private var visitsVM = VisitsVM(isProspectMember = false)
    private var notificationsVM = NotificationsVM()
    /**
     * Stays DEFAULT, which shows no alert, until a notifications load succeeds.
     */
    private var deprecationPhase = DeprecationRepo.Phase.DEFAULT
    private var scheduleVM = ScheduleVM()

    /** Banners closed on this screen stay hidden until the dashboard is built again. */
    private var dismissedActions = setOf<ActionBanner.Action>()

    /** The whole screen counts as loading while any of its parts loads. */
    private val loadingCounter = ActionCounter({ updateScreen(true) }, { updateScreen(false) })

    /**
     * A later attach reloads when any part was still loading, because onPause cleared its request
     * and that part would otherwise never finish. With every part settled it only redraws the held
     * state.
     */
    override fun onAttachView(view: View) {
        super.onAttachView(view)
        if (isFirstAttach()) {
            load(CachePolicy.CACHED_PREFERRED)
        } else if (clubInfoVM.isLoading || visitsVM.isLoading || notificationsVM.isLoading || scheduleVM.isLoading) {
            load(CachePolicy.CACHED_PREFERRED)
        } else {
            renderAll()
        }
    }

    override fun onPause() {
        super.onPause()
        disposables.clear()
    }

    /**
     * Clearing first keeps an older request from landing after the fresh one and overwriting it.
     * fetchClub takes no cache policy, so CACHED_NEVER reaches only visits, notifications and
     * schedule.
     */
    fun refresh() {
        disposables.clear()
        load(CachePolicy.CACHED_NEVER)
    }

    /**
     * Each fetch marks its part loading before renderAll runs, so the first draw already shows
     * every part as loading.
     */
    private fun load(cachePolicy: CachePolicy) {
        screenVM = screenVM.copy(error = null, isProspectMember = isProspectMember)
        fetchClub()
        fetchVisits(cachePolicy)
        fetchNotifications(cachePolicy)
        fetchSchedule(cachePolicy)
        renderAll()
    }

    /**
     * Does nothing when no view is attached; onAttachView calls it again later.
     */
    private fun renderAll() {
        view?.run {
            renderScreen(screenVM)
            renderClubInfo(clubInfoVM, clubLinks, staff, promotions)
            renderVisits(visitsVM)
            renderNotifications(notificationsVM)
            renderSchedule(scheduleVM)
        }
    }

    /**
     * Example: the club load fails while the schedule returns an empty list. cardItems is then
     * non-null, hasContent is true and the club error stays inside its own part. If all four fail,
     * the club error is shown, being first in the list.
     */
    private fun updateScreen(isLoading: Boolean) {
        val hasContent = clubInfoVM.club != null || scheduleVM.cardItems != null ||
                notificationsVM.notificationsItems != null || visitsVM.thisMonthVisits != null
        // The full-screen error is kept only while nothing at all could be shown.
        val error = if (hasContent) null else listOfNotNull(
            clubInfoVM.error, scheduleVM.error, notificationsVM.error, visitsVM.error
        ).firstOrNull()
        screenVM = screenVM.copy(hasContent = hasContent, isLoading = isLoading, error = error)
        view?.renderScreen(screenVM)
    }

    private fun fetchClub() {
        // Flags are read when the load starts, so a change during the request takes effect only at
        // the next load.
        val features = userSession.settings.features
        val afNumber = user.membership?.club?.afNumber
        // The profile variant is used only when the membership carries a club number. Links and
        // promotions are read from clubProfile and come out empty when it is null.
        val clubSingle = if (afNumber != null) {
            clubRepo.getClubWithProfile(userSession.clubId, afNumber)
        } else {
            clubRepo.get(userSession.clubId)
        }
        // Only the error and the loading flag change, so the previous club stays visible while the
        // request runs and after it fails.
        clubInfoVM = clubInfoVM.copy(error = null, isLoading = true)
        // observeOn sits before the counter and subscribeBy, so the callbacks below, which write
        // the presenter's fields, run on the main thread.
        disposables.add(
            clubSingle
                .observeOn(AndroidSchedulers.mainThread())
                .actionCounter(loadingCounter)
                .subscribeBy(
                    onError = {
                        clubInfoVM = clubInfoVM.copy(error = it, isLoading = false)
                        view?.renderClubInfo(clubInfoVM, clubLinks, staff, promotions)
                    },
                    onSuccess = { club ->
                        clubInfoVM = ClubInfoVM(club = club)
                        val links = club.clubProfile?.links.orEmpty()
                        clubLinks = ClubLinks(
                            facebookClubLink = links.firstOrNull { it.type == ClubLinkType.FACEBOOK },
                            instagramClubLink = links.firstOrNull { it.type == ClubLinkType.INSTAGRAM },
                            twitterClubLink = links.firstOrNull { it.type == ClubLinkType.TWITTER },
                            youtubeClubLink = links.firstOrNull { it.type == ClubLinkType.YOUTUBE }
                        )
                        staff = if (features.showClubStaff) club.staffMembers.orEmpty() else emptyList()
                        promotions = if (features.showClubAnnouncements) club.clubProfile?.promotions.orEmpty() else emptyList()
                        view?.renderClubInfo(clubInfoVM, clubLinks, staff, promotions)
                    }
                )
        )
    }

    /**
     * Visits of the current month: the gym visits are counted (tans are not), and the latest
     * usage gives the last visit. Prospects have no visits to show.
     */
    private fun fetchVisits(cachePolicy: CachePolicy) {
        // The prospect flag and the cleared error are stored before the early return, so a
        // prospect's part is never marked loading and no request starts.
        visitsVM = visitsVM.copy(isProspectMember = isProspectMember, error = null)
        if (isProspectMember) return
        // The range runs from 00:00 on the first of the current month, in the device's default
        // zone, to this moment. On the 15th at 10:30 it spans fourteen full days plus ten and a
        // half hours.
        val now = DateTime()
        visitsVM = visitsVM.copy(isLoading = true)
        // Only the last list the repo emits is used. A stream that ends without a list counts as
        // zero visits, with empty Optionals for the last visit and its time zone.
        disposables.add(
            usageRepo.get(user.membershipId, now.withDayOfMonth(1).withTimeAtStartOfDay(), now, cachePolicy)
                .last(emptyList())
                .observeOn(AndroidSchedulers.mainThread())
                .actionCounter(loadingCounter)
                .subscribeBy(
                    onError = {
                        visitsVM = visitsVM.copy(error = it, isLoading = false)
                        view?.renderVisits(visitsVM)
                    },
                    onSuccess = { usages ->
                        val visits = usages.filter { !it.isTanning }
                        val lastVisit = visits.maxByOrNull { it.dateWithTimeZone }
                        visitsVM = visitsVM.copy(
                            lastVisit = Optional(lastVisit?.dateWithTimeZone),
                            timeZone = Optional(lastVisit?.timeZone),
                            thisMonthVisits = visits.size,
                            isLoading = false
                        )
                        view?.renderVisits(visitsVM)
                    }
                )
        )
    }

    /**
     * The three sources are zipped, so the part succeeds only when all of them do, and any single
     * failure puts its error on the whole notifications part.
     */
    private fun fetchNotifications(cachePolicy: CachePolicy) {
        // Without appointment support no request is made and the zip receives an empty list.
        val appointments: Single<List<Appointment>> = if (userSession.settings.isAppointmentsSupported) {
            appointmentRepo.nextInDay(userSession.userId, userSession.clubId, cachePolicy = cachePolicy)
        } else {
            Single.just(emptyList())
        }
        // first takes the repo's first phase, or DEFAULT if the stream ends without one.
        val phase = deprecationRepo.deprecationPhase.first(DeprecationRepo.Phase.DEFAULT)
        // On success a fresh view-model replaces the old items and leaves out a promotion already
        // marked dismissed.
        notificationsVM = notificationsVM.copy(error = null, isLoading = true)
        disposables.add(
            Singles.zip(appointments, promotionsRepo.banner(userSession.clubId, cachePolicy), phase)
                .observeOn(AndroidSchedulers.mainThread())
                .actionCounter(loadingCounter)
                .subscribeBy(
                    onError = {
                        notificationsVM = notificationsVM.copy(error = it, isLoading = false)
                        view?.renderNotifications(notificationsVM)
                    },
                    onSuccess = { (nextAppointments, banner, phase) ->
                        deprecationPhase = phase
                        notificationsVM = NotificationsVM(
                            nextAppointments = nextAppointments,
                            promotionBanner = banner.value?.takeUnless { it.isDismissed }
                        )
                        renderNotifications()
                    }
                )
        )
    }

    /**
     * The alert comes first, then the next appointments, the action banners and the promotion.
     */
    private fun renderNotifications() {
        // Banner texts need the view, so with none attached no items are built.
        val view = view ?: return
        val groupVideoChat = userSession.settings.features.enableGroupVideoChat
        // Example: phase DEFAULT, two appointments today, the digital key banner due and the
        // promotion closed gives three items: both appointments, then the key banner.
        val items = listOfNotNull(alertBanner(view)?.let { HomeNotificationItem(alertBanner = it) }) +
                notificationsVM.nextAppointments.orEmpty().map {
                    HomeNotificationItem(nextAppointment = it, isGroupVideoChatEnabled = groupVideoChat)
                } +
                actionBanners(view).map { HomeNotificationItem(actionBanner = it) } +
                listOfNotNull(notificationsVM.promotionBanner?.let { HomeNotificationItem(promotionBanner = it) })
        // Items are kept in the view-model so renderAll can show them again after a re-attach.
        notificationsVM = notificationsVM.copy(notificationsItems = items)
        view.renderNotifications(notificationsVM)
    }

    /**
     * During the deprecation the member is told until when this app manages the membership; after
     * it, that only the gym team can. Tapping the alert opens the new app in the store.
     */
    private fun alertBanner(view: View): AlertBanner? {
        // In DEPRECATION without an end date the banner is still returned, with a null
        // description.
        val description = when (deprecationPhase) {
            DeprecationRepo.Phase.DEFAULT -> return null
            DeprecationRepo.Phase.DEPRECATION -> deprecationRepo.getEndDate()?.let {
                view.getString(R.string.del_you_can_continue_using_this_app_to_manage_your_membership, endDateFormatter.print(it))
            }
            DeprecationRepo.Phase.FINAL_DEPRECATION ->
                view.getString(R.string.only_your_gym_team_will_be_able_to_manage_your_membership_here_moving_forward)
        }
        return AlertBanner("", view.getString(R.string.introducing_anytime_plus), description, AlertBanner.Action.LAUNCH_PLAY_STORE_AF_APP)
    }

    private fun actionBanners(view: View): List<ActionBanner> {
        val features = userSession.settings.features
        // Runs before the repo's key and dismissal checks below are read.
        digitalKeyRepo.showDigitalKeyBannerIfNeeded()
        // All four conditions must hold. The preference defaults to true, so a member with no
        // stored value sees the banner.
        val showDigitalKey = features.isDigitalKeySupported && !digitalKeyRepo.doesKeyExist() &&
                preferences.getBoolean(SHOW_DIGITAL_KEY_BANNER, true) &&
                !digitalKeyRepo.checkIfDigitalKeyBannerDismissed()
        val showGoogleFit = features.isHealthDataAccessSupported && !googleFitWrapper.isFitConnected()
        // takeIf yields null for a banner whose condition is false and listOfNotNull drops it.
        // When both survive, the digital key banner comes first.
        return listOfNotNull(
            ActionBanner(
                "", view.getString(R.string.digital_key_screen_title), view.getString(R.string.manage_wallet_intro),
                ActionBanner.Action.ADD_DIGITAL_KEY
            ).takeIf { showDigitalKey },
            ActionBanner(
                "", view.getString(R.string.google_fit_permission_title), view.getString(R.string.google_fit_permission_message),
                ActionBanner.Action.ASK_GOOGLE_FIT_PERMISSION
            ).takeIf { showGoogleFit }
        ).filter { it.action !in dismissedActions }
    }

    /**
     * Today's cards follow the kind of workouts the member has: AI-generated, coach workouts of
     * the v6 API, or the coach's queued workouts. Members without workouts get the header and the
     * rest-day card only.
     */
    private fun fetchSchedule(cachePolicy: CachePolicy) {
        val features = userSession.settings.features
        val today = LocalDate().toString()
        val userId = userSession.userId
        // Branch order sets precedence: with both the AI flag and coach workouts on, the AI mapper
        // wins. Those two branches make the same two calls with the same arguments and differ only
        // in the mapper.
        val cards: Single<List<UserActivityCardItem?>> = when {
            features.isAIGeneratedWorkoutsEnabled ->
                Singles.zip(aiWorkoutsRepo.inProgress(userId, 14, cachePolicy), aiWorkoutsRepo.queuedContent(userId, 14, cachePolicy))
                    .map(AiWorkoutCardMapper(today))
            features.enableCoachWorkouts ->
                Singles.zip(aiWorkoutsRepo.inProgress(userId, 14, cachePolicy), aiWorkoutsRepo.queuedContent(userId, 14, cachePolicy))
                    .map(CoachWorkoutV6CardMapper(today))
            features.isWorkoutsSupported ->
                workoutsRepo.currentContentOfDay(userId, cachePolicy = cachePolicy)
                    .map(CoachWorkoutCardMapper)
            else -> Single.just(emptyList())
        }
        // Old cards stay visible while loading and after a failure.
        scheduleVM = scheduleVM.copy(error = null, isLoading = true)
        // Null cards from the mappers are dropped before TodayScheduleMapper, and its own null
        // results are dropped after it.
        disposables.add(
            cards
                .map { TodayScheduleMapper(it.filterNotNull()).filterNotNull() }
                .observeOn(AndroidSchedulers.mainThread())
                .actionCounter(loadingCounter)
                .subscribeBy(
                    onError = {
                        scheduleVM = scheduleVM.copy(error = it, isLoading = false)
                        view?.renderSchedule(scheduleVM)
                    },
                    onSuccess = {
                        scheduleVM = ScheduleVM(cardItems = it)
                        view?.renderSchedule(scheduleVM)
                    }
                )
        )
    }

    /**
     * A workout put off to another day leaves today's cards, which are then loaded again.
     */
    fun onCardPostponed(item: UserActivityCardItem) {
        // A card without a content item cannot be postponed, so the tap does nothing.
        val contentItem = item.contentItem ?: return
        // The bump targets today's date. A failure sets the schedule error but leaves the loading
        // flag unchanged; success logs the event and reloads the schedule with CACHED_NEVER.
        disposables.add(
            workoutsRepo.postponeContent(contentItem, Bump(LocalDate()))
                .observeOn(AndroidSchedulers.mainThread())
                .actionCounter(loadingCounter)
                .subscribeBy(
                    onError = {
                        scheduleVM = scheduleVM.copy(error = it)
                        view?.renderSchedule(scheduleVM)
                    },
                    onSuccess = { postponed ->
                        analytics.logEvent(AnalyticsEvent.tapWorkoutNotToday(postponed.id.toString(), postponed.contentName, "Home"))
                        fetchSchedule(CachePolicy.CACHED_NEVER)
                    }
                )
        )
    }

    /**
     * The first matching field wins, in the list's order: alert, appointment, action banner,
     * promotion. A promotion without a URL does nothing.
     */
    fun onNotificationClicked(item: HomeNotificationItem) {
        when {
            item.alertBanner != null -> view?.openAfAppInStore()
            item.nextAppointment != null -> view?.showAppointment(user, item.nextAppointment)
            item.actionBanner?.action == ActionBanner.Action.ASK_GOOGLE_FIT_PERMISSION -> view?.showGoogleFitPermission()
            item.actionBanner?.action == ActionBanner.Action.ADD_DIGITAL_KEY -> view?.showDigitalKey()
            item.promotionBanner != null -> item.promotionBanner.info.promoUrl?.let { view?.openUrl(it) }
        }
    }

    /**
     * A closed promotion stays closed until the club publishes another one; a closed digital key
     * banner comes back after the repo's 30 days.
     */
    fun onNotificationClosed(item: HomeNotificationItem) {
        val promotion = item.promotionBanner
        val action = item.actionBanner?.action
        if (promotion != null) {
            // The dismissed copy goes to the repo, and fetchNotifications leaves out any banner
            // marked dismissed, so it stays hidden across loads.
            val dismissed: Banner = promotion.copy(isDismissed = true)
            promotionsRepo.updateBanner(userSession.clubId, dismissed)
            // Cleared locally so the redraw below drops it at once.
            notificationsVM = notificationsVM.copy(promotionBanner = null)
        } else if (action != null) {
            if (action == ActionBanner.Action.ADD_DIGITAL_KEY) {
                // The close time is stored in epoch milliseconds.
                preferences.edit().putLong(DIGITAL_KEY_BANNER_TIME_DISMISSED, DateTime().millis).apply()
                digitalKeyRepo.showDigitalKeyBanner(false)
            }
            // A set, so closing the same banner twice adds nothing.
            dismissedActions = dismissedActions + action
        }
        // Rebuilds the items from held state without any request.
        renderNotifications()
    }

    /**
     * In this file the show-banner key is only read, with true as the default, and the
     * dismissed-time key is only written.
     */
    companion object {
        private const val SHOW_DIGITAL_KEY_BANNER = "show_digital_key_banner"
        private const val DIGITAL_KEY_BANNER_TIME_DISMISSED = "digital_key_banner_time_dismissed"
        /**
         * Prints a short month name and a zero-padded two-digit day in the default locale.
         */
        private val endDateFormatter: DateTimeFormatter = DateTimeFormat.forPattern("MMM dd")
    }
}
