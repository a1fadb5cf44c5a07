/*
 * Runs the coaching dashboard through an injected CoachPresenter: a pager of client filter tabs, a
 * spinner filter that only some tabs show, a learn-how bar and a help popup. The behaviors added
 * in init build the Dagger component, attach the presenter, set the title, bind views and wire
 * swipe-to-refresh and the snackbar. The binding block installs the pager adapter and listeners,
 * then starts loader -1. Each loader queries the coach's clients from AnytimeContract.USER_CLIENTS
 * and passes the rows to the presenter, which calls back through the CoachPresenter.View methods.
 */
package com.quanebex.app.ui.clients

import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.AutomatedGoal
import com.quanebex.app.api.models.ClientsBucketType
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.utility.simpleDescription
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.member.ClientFilter
import com.quanebex.app.provider.AnytimeContract
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.ErrorType
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.SnackbarBehavior
import com.quanebex.app.ui.framework.SwipeToRefreshBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.kotlin.openLink
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.setOnItemSelected
import javax.inject.Inject
import org.joda.time.LocalDate

/**
 * Coaching dashboard: filter tabs over the coach's clients (goals, retention score and the three
 * "last" filters), a learn-how bar and the coaching help popup. The tabs are child fragments that
 * ask this fragment for their client loaders and open the client lists through it.
 *
 * Loader ids: -1 feeds the "last" tabs (FilterData), 0 the goals tab and 1 the retention score tab.
 */
class CoachFragment : BehaviorFragment(),
    CoachPresenter.View,
    ScreenScopeInjectorBehavior.Injector<CoachComponent>,
    LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Takes no arguments; all state comes from injection and loaders.
     */
    companion object {
        @JvmStatic
        fun newInstance() = CoachFragment()
    }

    /**
     * lateinit and filled through injectComponent; reading it before injection throws.
     */
    @Inject
    lateinit var presenter: CoachPresenter

    /**
     * Supplies the user id for loader queries and the user for opening client lists.
     */
    @Inject
    lateinit var userSession: UserSession

    /**
     * A single instance for the fragment; its lateinit view fields are set by view binding, and
     * every view-facing method here reads them, so none of those methods may run before binding.
     */
    private val components = Components()

    /**
     * Filled by the presenter from loader -1; the "last" tabs read it when they attach and get
     * later counts through the bus.
     */
    private val clientsFilterData = ClientsTabLastFilterPresenter.FilterData()

    /**
     * Kept so a repeated show request is ignored while the popup is open, and so onDestroyView can
     * dismiss it.
     */
    private var coachingHelpPopup: PopupWindow? = null
    /**
     * The current error snackbar; a new error or the loading indicator dismisses it first.
     * SnackbarBehavior receives a lambda, so it reads the latest value.
     */
    private var snackbar: Snackbar? = null

    /**
     * The goals tab counts each client's aggregated goal on this date.
     */
    val selectedDate: LocalDate
        get() = LocalDate.now()

    init {
        // The injector behavior comes first; the MVP behavior's lambda and the binding block read
        // presenter, which is set only after injection.
        addBehaviors(
            ScreenScopeInjectorBehavior(this) {
                // Built from the app-wide user component plus a CoachModule that wraps the legacy
                // module; requiredContext means the fragment must be attached when this runs.
                DaggerCoachComponent.builder()
                    .userComponent(App.getUserComponent(requiredContext()))
                    .coachModule(CoachModule(CoachLegacyModule(requiredContext())))
                    .build()
            },
            FragmentMvpBehavior(this, this) { presenter },
            TitleBehavior(R.string.coaching),
            BindViewBehavior(components) {
                // childFragmentManager makes the tab pages children of this fragment.
                viewPager.adapter = FilterPagerAdapter(childFragmentManager)
                // Tabs take their labels from the adapter's page titles, one per FilterTab.
                tabLayout.setupWithViewPager(viewPager)
                viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                    // Each page change updates the spinner and, when the fragment is resumed, logs
                    // a screen view.
                    override fun onPageSelected(position: Int) = showPage(position)
                })
                // Forwards the spinner position with the shown tab's loader id; for example,
                // picking position 1 on the Last message tab calls handleFilterSelect(1, -1).
                additionalFilterSpinner.setOnItemSelected {
                    presenter.handleFilterSelect(
                        additionalFilterSpinner.selectedItemPosition,
                        FilterTab.values()[viewPager.currentItem].loaderId
                    )
                }
                // Only the page shown (the one ViewPagerSwipeRefreshBehavior stamped last) decides
                // whether a pull refreshes or scrolls the page up.
                swipeRefreshLayout.setOnChildScrollUpCallback { _, _ ->
                    (0 until viewPager.childCount).map { viewPager.getChildAt(it) }
                        .maxByOrNull { it.tag as? Long ?: 0L }
                        ?.canScrollVertically(-1) == true
                }
                // Both clicks go through the presenter instead of opening anything here.
                learnHowBar.setOnClickListener { presenter.showCoachHelpPage() }
                learnHowLink.setOnClickListener { presenter.showHelpUrl() }
                // The page change listener does not fire for the page already shown, so the first
                // page is set up directly.
                showPage(viewPager.currentItem)
                // The "last" tabs have no loader of their own; their counts come from this one.
                setFilterLoader(-1)
            },
            SwipeToRefreshBehavior { presenter.updateClientsFromServer() },
            SnackbarBehavior { snackbar }
        )
    }

    /**
     * fragment_coach must contain every id bound in Components.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_coach, container, false)

    /**
     * Dagger fills presenter and userSession from this call.
     */
    override fun injectComponent(component: CoachComponent) = component.inject(this)

    override fun onResume() {
        super.onResume()
        // Logs the current tab's title, so coming back to the screen counts as a view of the tab
        // that was left open.
        presenter.trackScreenView(requireActivity(), getString(FilterTab.values()[components.viewPager.currentItem].titleResId))
    }

    override fun onDestroyView() {
        // Dismissed because its anchor view is going away; the null also makes a pending post in
        // showCoachingHelpDialog skip showing the popup.
        coachingHelpPopup?.dismiss()
        coachingHelpPopup = null
        super.onDestroyView()
    }

    /**
     * The additional filter (with or without a date in the range) applies to the "last" tabs only,
     * and its two entries use the shown tab's wording.
     */
    private fun showPage(position: Int) {
        // position comes from the pager and lies in 0..4, matching FilterTab's declaration order.
        val tab = FilterTab.values()[position]
        // GOALS and RETENTION_SCORE have no prefixes, so the spinner is hidden on those tabs.
        components.additionalFilterSpinner.visibility = if (tab.itemPrefixesResId != null) View.VISIBLE else View.GONE
        tab.itemPrefixesResId?.let {
            // The selection is read before the adapter is replaced, so switching between "last"
            // tabs keeps the chosen entry. A spinner with no adapter yet returns -1
            // (AdapterView.INVALID_POSITION), which maxOf turns into 0.
            val selected = components.additionalFilterSpinner.selectedItemPosition
            components.additionalFilterSpinner.adapter = ArrayAdapter(
                requiredContext(), android.R.layout.simple_spinner_dropdown_item, resources.getStringArray(it)
            )
            components.additionalFilterSpinner.setSelection(maxOf(selected, 0))
        }
        // isResumed is false during view creation, so the first showPage call from the binding
        // block does not log; onResume does that itself.
        if (isResumed) {
            presenter.trackScreenView(requireActivity(), getString(tab.titleResId))
        }
    }

    /**
     * Returns the same shared instance each time; it is never null, though the type allows it.
     */
    fun getClientsFilterData(): ClientsTabLastFilterPresenter.FilterData? = clientsFilterData

    /**
     * Does nothing when the session has no user.
     */
    fun openClientFilter(clientFilter: ClientFilter, title: String, bucketType: ClientsBucketType) {
        userSession.getUser()?.let {
            RouteTo(this).trainerRoutes.showClients(it, clientFilter, title, bucketType)
        }
    }

    /**
     * Resolves the title from resources, then delegates to openClientFilter.
     */
    fun openFilteredClients(clientFilter: ClientFilter, titleResourceId: Int, bucketType: ClientsBucketType) {
        openClientFilter(clientFilter, getString(titleResourceId), bucketType)
    }

    /**
     * Passes selectedDate, the same day the goals loader queries.
     */
    fun openGoalBucket(goalType: AutomatedGoal.GoalType, title: String) {
        RouteTo(this).trainerRoutes.showClientsGoalProgress(goalType, selectedDate, title)
    }

    fun openCustomGroups() {
        RouteTo(this).trainerRoutes.showCustomGroups()
    }

    override fun setFilterLoader(loaderId: Int) {
        // Restarted, not reused: chat sessions change outside the database, so the rows are read
        // and dispatched again.
        LoaderManager.getInstance(this).restartLoader(loaderId, null, this)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // Only loader 0 asks for aggregated goals; loaders 1 and -1 pass null as the goal type.
        val goalType = if (id == 0) AutomatedGoal.GoalType.AGGREGATED else null
        // selectedDate is read at creation time, so a loader created after midnight queries the
        // new day.
        return AnytimeContract.USER_CLIENTS.queryByCoach(userSession.userId, goalType, selectedDate)
            .createLoader(requiredContext())
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        // A null cursor is ignored, which leaves earlier data in place.
        data ?: return
        // The loader id tells the presenter which tab the rows belong to. All rows are read into a
        // list here, and today's date is taken again instead of reusing the query date.
        presenter.dispatchClientData(loader.id, AnytimeContract.USER_CLIENTS.readAll(data), clientsFilterData, LocalDate.now())
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        // Nothing keeps the cursor; the rows were copied in onLoadFinished.
    }

    override fun showClientFilter(clientFilter: ClientFilter) {
        // Always titled as the full client list with ALL_CLIENTS, whatever filter is passed.
        openClientFilter(clientFilter, getString(R.string.clients_title), ClientsBucketType.ALL_CLIENTS)
    }

    override fun showHelpUrl(url: String) {
        openLink(url)
    }

    /**
     * Same action as showHelpUrl; the two stay separate callbacks in the view contract.
     */
    override fun openCoachHelp(url: String) {
        openLink(url)
    }

    override fun showCoachingHelpDialog() {
        // Ignores the request while a popup is already on screen.
        if (coachingHelpPopup?.isShowing == true) return
        val anchor = components.tabLayout
        // Inflated without a parent, because the PopupWindow provides its own container.
        val content = layoutInflater.inflate(R.layout.popup_coaching_help, null)
        // Full width and as tall as its content.
        val popup = PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Tapping anywhere on the content closes the popup and opens the coach help page.
        content.setOnClickListener {
            popup.dismiss()
            presenter.showCoachHelpPage()
        }
        // Stored before posting, so a newer request or onDestroyView can replace or clear it
        // before the post runs.
        coachingHelpPopup = popup
        // Posted so the anchor is attached to its window before the popup uses its token.
        anchor.post {
            // For example, two calls made before the first post runs create two popups; the
            // identity check shows only the second.
            if (coachingHelpPopup === popup && view != null) popup.showAsDropDown(anchor)
        }
    }

    /**
     * False both when no popup exists and when one is stored but the pending post has not shown it
     * yet.
     */
    override fun isCoachingHelpPopupVisible(): Boolean = coachingHelpPopup?.isShowing == true

    override fun updateLearnHowBar(show: Boolean, showLearnHowLink: Boolean) {
        // The link's visibility is set independently of the bar's.
        components.learnHowBar.visibility = if (show) View.VISIBLE else View.GONE
        components.learnHowLink.visibility = if (showLearnHowLink) View.VISIBLE else View.GONE
    }

    override fun showError(error: ErrorType) {
        snackbar?.dismiss()
        // view!! throws if there is no view, so this must run only while the view exists.
        // LENGTH_INDEFINITE keeps the error until retry or the next dismiss.
        snackbar = Snackbar.make(view!!, error.simpleDescription(requiredContext()), Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.retry) { presenter.updateClientsFromServer() }
            .also { it.show() }
    }

    override fun setLoading(isLoading: Boolean) {
        components.progress.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun showLoadingIndicator() {
        // Clears a shown error so it does not remain over a new load.
        snackbar?.dismiss()
        setLoading(true)
    }

    /**
     * Declaration order is the page order. loaderId -1 marks the tabs fed by the shared FilterData
     * loader, and itemPrefixesResId gives the spinner entries for those tabs.
     */
    private enum class FilterTab(val titleResId: Int, val loaderId: Int, val itemPrefixesResId: Int?) {
        GOALS(R.string.coach_tab_goals, 0, null),
        RETENTION_SCORE(R.string.coach_tab_retention_score, 1, null),
        LAST_ACTIVITY(R.string.coach_tab_last_activity, -1, R.array.array_clients_tab_list_item_prefix),
        LAST_MESSAGE(R.string.coach_tab_last_message, -1, R.array.array_messages_tab_list_item_prefix),
        LAST_GYM_VISIT(R.string.coach_tab_last_gym_visit, -1, R.array.array_insights_tab_list_item_prefix)
    }

    /**
     * Set-user-visible-hint behavior, so ViewPagerSwipeRefreshBehavior learns which page is shown.
     */
    @Suppress("DEPRECATION")
    private inner class FilterPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, BEHAVIOR_SET_USER_VISIBLE_HINT) {

        /**
         * Five pages, one per FilterTab.
         */
        override fun getCount() = FilterTab.values().size

        override fun getItem(position: Int): Fragment = when (FilterTab.values()[position]) {
            // The goals and retention tabs receive their loader id as an argument; the three
            // "last" tabs are built by named factories.
            FilterTab.GOALS -> ClientsTabGoalsFilterFragment.newInstance(FilterTab.GOALS.loaderId)
            FilterTab.RETENTION_SCORE -> ClientsTabRetentionScoreFilterFragment.newInstance(FilterTab.RETENTION_SCORE.loaderId)
            FilterTab.LAST_ACTIVITY -> ClientsTabLastFilterFragment.newLastActivityFragment()
            FilterTab.LAST_MESSAGE -> ClientsTabLastFilterFragment.newLastMessageFragment()
            FilterTab.LAST_GYM_VISIT -> ClientsTabLastFilterFragment.newLastGymVisitFragment()
        }

        /**
         * Tab labels come from the same FilterTab entry as the page.
         */
        override fun getPageTitle(position: Int): CharSequence = getString(FilterTab.values()[position].titleResId)
    }

    inner class Components {
        @BindView(R.id.swipe_to_refresh_layout)
        lateinit var swipeRefreshLayout: SwipeRefreshLayout

        @BindView(R.id.coach_filter_tabs)
        lateinit var tabLayout: TabLayout

        @BindView(R.id.coach_filter_pager)
        lateinit var viewPager: ViewPager

        @BindView(R.id.coach_additional_filter)
        lateinit var additionalFilterSpinner: Spinner

        @BindView(R.id.learn_how_bar)
        lateinit var learnHowBar: View

        @BindView(R.id.learn_how_link)
        lateinit var learnHowLink: View

        @BindView(R.id.progress)
        lateinit var progress: ProgressBar
    }
}
