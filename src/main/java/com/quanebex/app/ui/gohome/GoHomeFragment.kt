/*
 * Shows the member home screen and routes its taps. The presenter pushes state through the render
 * methods: renderScreen toggles the full-screen progress and error, renderClubInfo fills the club
 * card, social links, announcements and staff grid, and renderVisits fills the visit card.
 * renderNotifications and renderSchedule fill the two parts of one shared card list. The adapters
 * and most click listeners are created in the BindViewBehavior callback, so every render method
 * depends on that callback having run, because the lateinit adapters throw otherwise. Taps go back
 * to the presenter or open routes, activities and URLs directly.
 */
package com.quanebex.app.ui.gohome

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.ClubLink
import com.quanebex.app.api.models.ClubPromotion
import com.quanebex.app.api.models.StaffMember
import com.quanebex.app.api.models.User
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.Appointment
import com.quanebex.app.domain.HistoryContent
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.prospects.ClubStaffActivity
import com.quanebex.app.prospects.StaffMemberDetailActivity
import com.quanebex.app.prospects.createClubProfileIntent
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.ErrorType
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.SwipeToRefreshBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.gohome.view.HomeNotificationItem
import com.quanebex.app.ui.gohome.view.HomeNotificationsAdapter
import com.quanebex.app.ui.gohome.view.HomeNotificationsClickListener
import com.quanebex.app.ui.gohome.view.PromotionsAdapter
import com.quanebex.app.ui.gohome.view.PromotionsClickListener
import com.quanebex.app.ui.gohome.view.StaffGridAdapter
import com.quanebex.app.ui.gohome.view.UserActivityCardItem
import com.quanebex.app.ui.gohome.view.UserActivityCardsAdapter
import com.quanebex.app.ui.gohome.view.UserActivityCardsClickListener
import com.quanebex.app.ui.memberschedule.MemberAppointmentVM
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.ui.workouts.view.AiWorkoutClickItem
import com.quanebex.app.utils.ExternalUtils
import com.quanebex.app.utils.kotlin.isValidUrl
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.widget.ActionButtonVM
import com.quanebex.app.widget.DividerItemDecoration
import com.quanebex.app.widget.ScreenStateView
import com.quanebex.app.widget.SpaceItemDecoration
import com.google.android.material.button.MaterialButton
import net.danlew.android.joda.DateUtils
import javax.inject.Inject

/**
 * Member home. The notifications and today's cards share one list; club, visits and links have
 * their own cards, followed by the announcements and the staff grid.
 */
class GoHomeFragment : BehaviorFragment(),
    GoHomePresenter.View,
    ScreenScopeInjectorBehavior.Injector<GoHomeComponent>,
    HomeNotificationsClickListener,
    PromotionsClickListener,
    DefaultScrollBehavior {

    /**
     * Filled by injectComponent; reading any of these before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var presenter: GoHomePresenter
    @Inject lateinit var userSession: UserSession
    @Inject lateinit var externalUtils: ExternalUtils

    /**
     * All lateinit, filled from the fragment_go_home layout, so touching one before view binding
     * throws.
     */
    @BindView(R.id.layout_go_home) lateinit var topSectionLayout: ViewGroup
    @BindView(R.id.home_week_focus_description) lateinit var weekFocusDescription: TextView
    @BindView(R.id.screen_state_view) lateinit var screenStateView: ScreenStateView
    @BindView(R.id.layout_home_container) lateinit var homeContainer: ViewGroup
    @BindView(R.id.screen_state_loading) lateinit var screenProgressView: View
    @BindView(R.id.rv_home) lateinit var homeCardsRecyclerView: RecyclerView
    /**
     * These three are whole card layouts; their inner text views and link icons are looked up by
     * id in the render methods, not bound here.
     */
    @BindView(R.id.home_club_card) lateinit var clubInfoLayout: View
    @BindView(R.id.home_visit_card) lateinit var clubVisitLayout: View
    @BindView(R.id.home_link_card) lateinit var clubLinksLayout: View
    @BindView(R.id.home_announcements_recycler) lateinit var announcementsRecyclerView: RecyclerView
    @BindView(R.id.home_announcement_header) lateinit var announcementHeaderView: View
    @BindView(R.id.home_team_table) lateinit var staffGridView: RecyclerView
    @BindView(R.id.team_see_all_button) lateinit var staffSeaAllButton: MaterialButton
    @BindView(R.id.home_team_header) lateinit var staffHeaderView: View

    /**
     * Created in the BindViewBehavior callback, so a render call before it runs throws.
     */
    private lateinit var notificationsAdapter: HomeNotificationsAdapter
    private lateinit var cardsAdapter: UserActivityCardsAdapter
    private lateinit var promotionsAdapter: PromotionsAdapter
    private lateinit var staffAdapter: StaffGridAdapter

    /**
     * Recomputed on every access, so each click handler uses whatever user the session holds at
     * click time.
     */
    private val user: User
        get() = userSession.requireUser()

    /**
     * A separate object listens to the schedule cards, while the notification and promotion
     * adapters get the fragment itself.
     */
    private val cardsClickListener = object : UserActivityCardsClickListener {
        // Home shows no nutrition or healthy-habit task cards, so no task state changes here.
        override fun onStateChanged(item: UserActivityCardItem, newTaskState: HistoryContent.State) {}

        override fun onCardPostponed(item: UserActivityCardItem) {
            presenter.onCardPostponed(item)
        }

        override fun onAiWorkoutClick(item: UserActivityCardItem, aiWorkoutClickItem: AiWorkoutClickItem) {
            // A card without an AI content item ignores this click.
            item.aiContentItem?.let { RouteTo(this@GoHomeFragment).accountRoutes.aiWorkout.openAiWorkoutPreview(it) }
        }

        /** A workout card opens the workout; the header and the rest-day card open the workouts tab. */
        override fun onCardClick(item: UserActivityCardItem) {
            val routes = RouteTo(this@GoHomeFragment).accountRoutes
            val contentItem = item.contentItem
            if (contentItem != null) routes.goWorkout.showWorkout(contentItem) else routes.workout.showWorkouts()
        }
    }

    init {
        // The MVP behavior receives presenter through a lambda, so the lateinit field is read only
        // when the behavior calls it, not while this init block runs before injection.
        addBehaviors(
            ScreenScopeInjectorBehavior(this) {
                // The screen component is built on top of the app's user component, found through
                // the fragment's context.
                DaggerGoHomeComponent.builder()
                    .userComponent(App.getUserComponent(requiredContext()))
                    .build()
            },
            FragmentMvpBehavior(this, this) { presenter },
            TitleBehavior(R.string.member_home),
            AnalyticsBehavior("Home"),
            BindViewBehavior(this) { _ ->
                notificationsAdapter = HomeNotificationsAdapter(this)
                cardsAdapter = UserActivityCardsAdapter(cardsClickListener, true)
                // ConcatAdapter shows all notification rows first, then all card rows, in one
                // scrolling list; each adapter's setItems changes only its own part.
                homeCardsRecyclerView.adapter = ConcatAdapter(notificationsAdapter, cardsAdapter)
                // The decorations sit on the shared RecyclerView, so they apply to rows from both
                // adapters.
                homeCardsRecyclerView.addItemDecoration(DividerItemDecoration.create(requiredContext()))
                homeCardsRecyclerView.addItemDecoration(SpaceItemDecoration())

                promotionsAdapter = PromotionsAdapter(this)
                announcementsRecyclerView.adapter = promotionsAdapter
                announcementsRecyclerView.addItemDecoration(SpaceItemDecoration())

                // Tapping a staff tile opens StaffMemberDetailActivity for that member.
                staffAdapter = StaffGridAdapter { staffMember ->
                    startActivity(StaffMemberDetailActivity.createIntent(requiredContext(), staffMember, true))
                }
                staffGridView.adapter = staffAdapter

                // Retry reloads through presenter.refresh, the same call swipe-to-refresh makes.
                screenStateView.setPrimaryActionButton(ActionButtonVM(R.string.retry) { presenter.refresh() })
                clubInfoLayout.setOnClickListener {
                    // The user is read through the getter at click time, not captured when the
                    // listener is set.
                    startActivity(createClubProfileIntent(requiredContext(), user))
                }
                clubVisitLayout.setOnClickListener {
                    RouteTo(this).trainerRoutes.showUsages(user)
                }
            },
            SwipeToRefreshBehavior { presenter.refresh() }
        )
    }

    /**
     * attachToRoot is false because the fragment framework adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_go_home, container, false)

    override fun injectComponent(component: GoHomeComponent) = component.inject(this)

    /**
     * The full-screen error and progress show only while nothing else can be shown.
     */
    override fun renderScreen(goHomeVM: GoHomeVM) {
        val error = goHomeVM.error
        // Example: loading with content already present keeps this hidden, so a refresh does not
        // cover the screen; loading with no content shows it.
        screenProgressView.visibility = if (goHomeVM.isLoading && !goHomeVM.hasContent) View.VISIBLE else View.GONE
        // An error hides the home content even when hasContent is true, so the error state takes
        // precedence over old content.
        homeContainer.visibility = if (error != null) View.GONE else View.VISIBLE
        if (error != null) {
            screenStateView.visibility = View.VISIBLE
            screenStateView.showError(ErrorType.fromThrowable(error))
        } else {
            screenStateView.visibility = View.GONE
        }
    }

    override fun renderClubInfo(clubInfoVM: ClubInfoVM, clubLinks: ClubLinks, staff: List<StaffMember>, promotions: List<ClubPromotion>) {
        val club = clubInfoVM.club
        // With no club the card is hidden, and its text views keep whatever they last showed.
        clubInfoLayout.visibility = if (club != null) View.VISIBLE else View.GONE
        if (club != null) {
            // The ?. calls mean a card layout lacking one of these views just skips that
            // assignment instead of failing.
            clubInfoLayout.findViewById<TextView>(R.id.home_club_name)?.text = club.name
            clubInfoLayout.findViewById<TextView>(R.id.home_club_address)?.text = club.getFormattedAddress(requiredContext())
        }

        // Pairs each icon's view id with its link, which may be null; hasUrl treats a null link
        // and an invalid URL alike.
        val links = listOf(
            R.id.home_link_facebook to clubLinks.facebookClubLink,
            R.id.home_link_instagram to clubLinks.instagramClubLink,
            R.id.home_link_twitter to clubLinks.twitterClubLink,
            R.id.home_link_youtube to clubLinks.youtubeClubLink
        )
        // Example: if only the Instagram link has a valid URL, the card shows with that icon
        // alone; if all four are null or invalid, the whole card is hidden.
        clubLinksLayout.visibility = if (links.any { it.second.hasUrl() }) View.VISIBLE else View.GONE
        links.forEach { (id, link) ->
            clubLinksLayout.findViewById<View>(id)?.apply {
                visibility = if (link.hasUrl()) View.VISIBLE else View.GONE
                // The listener is set on every icon, hidden or not; a null link or null URL makes
                // the tap do nothing.
                setOnClickListener { link?.url?.let { openUrl(it) } }
            }
        }

        promotionsAdapter.setItems(promotions)
        // The header and the list share one visibility, so an empty announcement list hides both.
        announcementHeaderView.visibility = if (promotions.isEmpty()) View.GONE else View.VISIBLE
        announcementsRecyclerView.visibility = announcementHeaderView.visibility

        staffAdapter.setItems(staff)
        staffHeaderView.visibility = if (staff.isEmpty()) View.GONE else View.VISIBLE
        staffGridView.visibility = staffHeaderView.visibility
        // Set again on each render, so the listener captures this render's club; with a null club
        // the button does nothing.
        staffSeaAllButton.setOnClickListener {
            club?.let { startActivity(ClubStaffActivity.newIntent(requiredContext(), it, user)) }
        }
    }

    /**
     * A null link yields a null url, so isValidUrl is called on a nullable String and its result
     * decides both visibility and the card check.
     */
    private fun ClubLink?.hasUrl() = this?.url.isValidUrl()

    /**
     * For example "3 visits" and "Last visit Mar 4"; a month without visits shows "No visits".
     */
    override fun renderVisits(visitsVM: VisitsVM) {
        val count = visitsVM.thisMonthVisits
        // Prospect members and an unknown count hide the card; a count of 0 still shows it, with
        // the no-visits text.
        clubVisitLayout.visibility = if (visitsVM.isProspectMember || count == null) View.GONE else View.VISIBLE
        // Returning here leaves the hidden card's text views with their previous values.
        if (count == null) return
        clubVisitLayout.findViewById<TextView>(R.id.home_visit_count)?.text = if (count == 0) {
            getString(R.string.no_visits)
        } else {
            // count is passed twice: once to choose the plural form and once as the format
            // argument, so 1 and 3 each get their own form with the number filled in.
            resources.getQuantityString(R.plurals.usage_number_of_visits, count, count)
        }
        // A null last visit hides only the last-visit line; the count stays visible.
        val lastVisit = visitsVM.lastVisit?.value
        clubVisitLayout.findViewById<TextView>(R.id.home_last_visit)?.apply {
            visibility = if (lastVisit != null) View.VISIBLE else View.GONE
            lastVisit?.let {
                // FORMAT_SHOW_DATE limits the text to the date, so the time of the visit is not
                // shown.
                text = getString(R.string.last_visit, DateUtils.formatDateTime(requiredContext(), it, DateUtils.FORMAT_SHOW_DATE))
            }
        }
    }

    override fun renderNotifications(notificationsVM: NotificationsVM) {
        // A null list becomes an empty one, so old notification rows are cleared rather than left
        // in place.
        notificationsAdapter.setItems(notificationsVM.notificationsItems.orEmpty())
    }

    override fun renderSchedule(scheduleVM: ScheduleVM) {
        // As with notifications, a null card list clears the cards part of the shared list.
        cardsAdapter.setItems(scheduleVM.cardItems.orEmpty())
    }

    override fun showAppointment(user: User, appointment: Appointment) {
        RouteTo(this).memberAppointmentsRoutes.openAppointment(MemberAppointmentVM(user, appointment))
    }

    override fun showGoogleFitPermission() {
        RouteTo(this).accountRoutes.mainNavigation.showGoogleFitPermission()
    }

    override fun showDigitalKey() {
        RouteTo(this).accountRoutes.mainNavigation.showDigitalKey()
    }

    override fun openAfAppInStore() {
        // Skipped when the fragment is not attached to an activity, since activity is then null.
        activity?.let { externalUtils.openAnytimeUserAppInStore(it) }
    }

    override fun openUrl(url: String) {
        // Starts ACTION_VIEW for the given url; if no installed app can handle it, startActivity
        // throws ActivityNotFoundException.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Both notification callbacks hand the item to the presenter, which decides what the tap or
     * close does.
     */
    override fun onNotificationClicked(item: HomeNotificationItem) {
        presenter.onNotificationClicked(item)
    }

    override fun onCloseClicked(item: HomeNotificationItem) {
        presenter.onNotificationClosed(item)
    }

    /** Announcements without a valid link are not clickable. */
    override fun onPromotionClicked(item: ClubPromotion) {
        item.linkUrl?.takeIf { it.isValidUrl() }?.let { openUrl(it) }
    }
}
