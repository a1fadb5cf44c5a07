/*
 * Shows a goals-and-stats list for the signed-in user, or for a client when the presenter is
 * viewing another user. The init block wires everything through behaviors: Dagger injection, the
 * MVP presenter link, title, analytics, view binding and adapter setup, toolbar and context menus,
 * swipe-to-refresh, snackbar and restore handling. The presenter calls back through the View
 * methods below, and the adapter reports taps and header choices through the two listener
 * interfaces. Four loaders read stats, membership, measurement goals and automated goals from the
 * content provider; their results go onto presenter.user or into the presenter. An event bus
 * delivers saving errors and spin-wait events only between onStart and onStop.
 */
package com.quanebex.app.ui.goalsandstats

import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.AutomatedGoal
import com.quanebex.app.api.models.MeasurementGoal
import com.quanebex.app.api.models.Membership
import com.quanebex.app.api.models.Stats
import com.quanebex.app.api.models.User
import com.quanebex.app.concurrent.SerialExecutor
import com.quanebex.app.domain.CachePolicy
import com.quanebex.app.domain.utility.simpleDescription
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.member.NavigationActivity
import com.quanebex.app.network.ServiceError
import com.quanebex.app.provider.AnytimeContract
import com.quanebex.app.provider.AsyncDataLoader
import com.quanebex.app.sql.Query
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.ContextMenuBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.MenuBehavior
import com.quanebex.app.ui.framework.RestorableBehavior
import com.quanebex.app.ui.framework.SnackbarBehavior
import com.quanebex.app.ui.framework.SwipeToRefreshBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.goalsandstats.view.GoalsAndStatsAdapter
import com.quanebex.app.ui.integration.FitbitLinkActivity
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.ExternalUtils
import com.quanebex.app.utils.UnitFormatter
import com.quanebex.app.utils.kotlin.DO_NOTHING
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.widget.ContextMenuWrapHeightRecyclerView
import com.quanebex.app.widget.Restorable
import com.quanebex.app.widget.ServiceErrorDialogFragment
import com.quanebex.app.widget.SpinWaitDialogFragment
import com.quanebex.app.widget.Toast
import com.google.android.material.snackbar.Snackbar
import com.squareup.otto.Subscribe

import javax.inject.Inject

/**
 * One object fills several roles: it is the presenter's View, the injector target, the callback
 * for all four loaders, and the adapter's listener for both goal rows and the header.
 */
class GoalsAndStatsFragment :
    BehaviorFragment(),
    GoalsAndStatsPresenter.View,
    ScreenScopeInjectorBehavior.Injector<GoalsAndStatsComponent>,
    DefaultScrollBehavior,
    Restorable,
    LoaderManager.LoaderCallbacks<Any>,
    GoalsAndStatsAdapter.GoalsListener,
    GoalsAndStatsAdapter.GoalsHeaderListener {

    /**
     * Filled by component.inject in injectComponent, so every lambda that reads presenter must run
     * after injection; reading it earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: GoalsAndStatsPresenter

    @Inject
    lateinit var externalUtils: ExternalUtils

    @BindView(R.id.goals_and_stats_recycler_view)
    lateinit var goalsAndStatsRecyclerView: RecyclerView

    /**
     * Created only in the BindViewBehavior configuration lambda; onPause and the View methods that
     * touch it depend on that setup having run first.
     */
    private lateinit var goalsAndStatsAdapter: GoalsAndStatsAdapter

    @BindView(R.id.progress_bar)
    lateinit var progressBar: ProgressBar

    /**
     * Keeps the last error snackbar so showScreen can dismiss it before making another, and so
     * SnackbarBehavior can reach it through its lambda.
     */
    private var snackbar: Snackbar? = null

    /**
     * Each entry's ordinal is used as its loader id, and onCreateLoader and onLoadFinished turn
     * the id back with values()[id], so the two directions stay in step as long as ids come only
     * from these ordinals.
     */
    enum class LoaderType {
        STATS,
        MEMBERSHIP,
        MEASUREMENT_GOALS,
        AUTOMATED_GOALS
    }

    init {
        // Lazy so arguments are read only when the component is first built, not while this init
        // block runs and arguments is still null; if they are null even then, a crash message is
        // reported and the !! throws.
        val modelLazy = lazy {
            if (arguments == null) Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
            arguments!!.requireFromBundle(GoalsAndStatsModel::class.java)
        }
        val model by modelLazy

        // Every behavior gets lambdas rather than values, so presenter, context and activity are
        // read only when the behavior calls them, not at construction.
        addBehaviors(
            ScreenScopeInjectorBehavior(this) { DaggerGoalsAndStatsComponent.builder()
            .userComponent(App.getUserComponent(requiredContext()))
            .goalsAndStatsModule(GoalsAndStatsModule(model, GoalsAndStatsLegacyModule(requiredContext())))
            .build()
            },
            FragmentMvpBehavior(this, this) { presenter },
            TitleBehavior(
                {
                    // Example: when viewing a client whose first name is Ana, the title is the
                    // client-title string formatted with "Ana"; otherwise the plain title string.
                    if (presenter.isViewingOtherUser()) {
                        getString(
                            R.string.goals_and_stats_client_title,
                            presenter.user.firstName
                        )
                    } else {
                        getString(R.string.goals_and_stats_title)
                    }
                }
            ),
            AnalyticsBehavior({
                // Analytics screen name follows the same client check as the title.
                if (presenter.isViewingOtherUser()) "Client's Goals" else "Goals & Stats"
            }),
            BindViewBehavior(
                this,
                componentConfiguration = { _ ->
                    goalsAndStatsAdapter = GoalsAndStatsAdapter(
                        context = requiredContext(),
                        automatedGoalTypes = GoalsAndStatsPresenter.integratedGoalTypes,
                        getUser = { presenter.user },
                        isClient = presenter.isViewingOtherUser(),
                        unitFormatter = UnitFormatter.create(
                            activity,
                            presenter.userSession.getUnits()
                        ),
                        goalsHeaderListener = this,
                        goalsListener = this
                    )

                    goalsAndStatsRecyclerView.layoutManager = LinearLayoutManager(activity)
                    goalsAndStatsRecyclerView.adapter = goalsAndStatsAdapter

                    // When the list cannot scroll in either direction, make sure the toolbar is shown
                    goalsAndStatsRecyclerView.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
                        if (!view.canScrollVertically(-1) && !view.canScrollVertically(1) && isToolbarEnabled()) {
                            // With a null activity, the `is` check is false and nothing happens,
                            // so a detached fragment does not crash here.
                            activity.let {
                                if (it is NavigationActivity) {
                                    it.restoreBottomBar()
                                }
                            }
                        }
                    }
                }
            ),

            MenuBehavior(
                R.menu.activity_user_toolbar,
                onSelected = {
                    when (it.itemId) {
                        // Opens the viewed user's client profile and returns true to consume the
                        // menu click.
                        R.id.route_client -> {
                            RouteTo(this).trainingRoutes.showClientProfile(presenter.user, presenter.userSession)
                            true
                        }
                        else -> {
                            false
                        }
                    }
                }
            ),
            ContextMenuBehavior(
                R.menu.activity_goal_context,
                { goalsAndStatsRecyclerView },
                onSelected = {
                    when (it.itemId) {
                        R.id.confirm_goal -> {
                            // The position comes from the recycler's context menu info; the cast
                            // throws ClassCastException if the menu was opened from a view that
                            // supplies another info type.
                            val info = it.menuInfo as ContextMenuWrapHeightRecyclerView.RecyclerContextMenuInfo
                            val goal = goalsAndStatsAdapter.getMeasurementGoal(info.position)
                            // Deletion happens only if the user confirms in the dialog.
                            confirmGoal(goal)
                            true
                        }
                        else -> false
                    }
                }
            ),
            SwipeToRefreshBehavior(onRefresh = { presenter.refresh(CachePolicy.CACHED_NEVER) }),
            SnackbarBehavior({ snackbar }),
            RestorableBehavior()
        )
    }

// Mvp View implementation ------------------------------------------------------------------- 

    private fun confirmGoal(goal: MeasurementGoal) {
        // Returns without showing anything when the fragment has no context.
        AlertDialog.Builder(context ?: return)
            .setMessage(R.string.confirm_measurement_goal)
            .setPositiveButton(R.string.delete) { _, _ ->
                presenter.deleteMeasurementGoal(goal)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * The prompt is dismissed in the presenter before the header is redrawn.
     */
    override fun onDeclineDevices() {
        presenter.dismissConnectDevicesPrompt()
        goalsAndStatsAdapter.refreshHeader()
    }


    /**
     * A client save shows the "assigned to" text with the client's name; an own save shows the
     * plain success text. Either way, only the row for goalId is refreshed.
     */
    override fun showGoalSaved(isClient: Boolean, name: String, goalId: Int) {
        Toast.show(
            activity,
            if (isClient) {
                getString(R.string.assigned_measurement_goal_to, name)
            } else {
                getString(R.string.save_measurement_goal_success)
            }
        )
        goalsAndStatsAdapter.refreshGoal(goalId)
    }


    /**
     * Invalidating the options menu makes the activity rebuild the menu once saving ends.
     */
    override fun hideSaveLoading() {
        goalsAndStatsAdapter.refreshUpdatingGoals()
        activity?.invalidateOptionsMenu()
    }

    override fun getHeaderVM(): GoalsAndStatsAdapter.GoalsHeaderVM {
        return presenter.buildHeaderVM()
    }

    /**
     * Uses the ExternalUtils passed in, not the injected field; requireActivity throws if the
     * fragment is detached.
     */
    override fun launchFitbitLink(externalUtils: ExternalUtils) {
        externalUtils.openFitbit(requireActivity())
    }

    /**
     * A goal edited in the list is saved through the presenter.
     */
    override fun onManualGoalCommitted(goal: MeasurementGoal) {
        presenter.saveMeasurementGoal(goal)
    }

    override fun restoreState() {
        goalsAndStatsRecyclerView.smoothScrollToPosition(0)
    }

    override fun onAcceptDevices() {
        presenter.checkFitbitIntegration()
    }

    /**
     * Both goal kinds open their manage screen for presenter.user, the viewed user and not always
     * the signed-in one.
     */
    override fun onManualGoalClicked(goal: MeasurementGoal) {
        RouteTo(this).accountRoutes.goals.showManageMeasurementGoal(presenter.user, goal)
    }

    override fun onAutomatedGoalClicked(goal: AutomatedGoal) {
        RouteTo(this).accountRoutes.goals.showManageAutomatedGoal(presenter.user, goal)
    }

    /**
     * The list may be null and is passed to the adapter unchanged; the menu is rebuilt afterward.
     */
    override fun showMeasurementGoals(measurementGoals: List<MeasurementGoal>?) {
        goalsAndStatsAdapter.setManualGoals(measurementGoals)
        activity?.invalidateOptionsMenu()
    }

    override fun showAutomatedGoals(automatedGoals: List<AutomatedGoal>) {
        goalsAndStatsAdapter.setAutomatedGoals(automatedGoals)
    }

    override fun showError(error: ServiceError) {
        ServiceErrorDialogFragment.showServiceError(activity, fragmentManager, error)
    }

    override fun showFitbitError() {
        // Request code 1 and the "fitbit_integration" tag are matched again in onActivityResult to
        // detect a finished link.
        startActivityForResult(FitbitLinkActivity.createIntent(requireContext(), "fitbit_integration"), 1)
    }

    override fun showFitbitConnectPrompt() {
        RouteTo(this).accountRoutes.appsAndDevices.openAppsAndDevices()
    }

    /**
     * Only saving errors open the error dialog; other error types are ignored here.
     */
    @Subscribe
    fun onEvent(error: ServiceError) {
        if (error.type == ServiceError.Type.Saving) {
            showError(error)
        } else {
            DO_NOTHING
        }
    }

    override fun showScreen(screenVM: ScreenVM) {
        // Example: error set and isLoading true gives a visible progress bar, no new snackbar and
        // the old one dismissed; error set and isLoading false gives a hidden bar and a new
        // indefinite snackbar.
        val hasError = screenVM.error != null && !screenVM.isLoading
        progressBar.visibility = if (screenVM.isLoading) View.VISIBLE else View.GONE

        if (hasError) {
            snackbar?.dismiss()

            // Falls back to an empty message when no description comes back.
            val errorMessage = screenVM.error?.simpleDescription(requiredContext()) ?: ""

            // view!! throws if this runs after the view is destroyed.
            val snackbar = Snackbar.make(
                view!!,
                errorMessage,
                Snackbar.LENGTH_INDEFINITE
            )
            snackbar.setActionTextColor(ContextCompat.getColor(requiredContext(), R.color.search_list_background))
            snackbar.setAction(R.string.retry) { retryRefresh(it) }
            snackbar.show()

            // Stored so the next showScreen call, or SnackbarBehavior, can dismiss it; the local
            // name hides the field until this line.
            this.snackbar = snackbar
        } else {
            snackbar?.dismiss()
        }
    }

    /**
     * Retry forces a refresh with CACHED_NEVER, the same call swipe-to-refresh makes.
     */
    private fun retryRefresh(view: View) {
        presenter.refresh(CachePolicy.CACHED_NEVER)
    }

    // Others ------------------------------------------------------------------------------------- 

    override fun onStart() {
        super.onStart()
        // Registration is paired with unregister in onStop, so the @Subscribe handlers run only
        // while the fragment is started.
        presenter.legacyModule.bus.register(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.legacyModule.bus.unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // The adapter's timers are cancelled whenever the fragment leaves the foreground.
        goalsAndStatsAdapter.cancelTimers()
    }

    // Loaders ------------------------------------------------------------------------------------ 

    override fun resetView() {
        // initLoader reuses a loader that already has the same id and creates one through
        // onCreateLoader only when none exists, so calling resetView again does not restart
        // existing queries.
        loaderManager.initLoader(
            LoaderType.STATS.ordinal,
            null,
            this
        )
        loaderManager.initLoader(
            LoaderType.MEMBERSHIP.ordinal,
            null,
            this
        )
        loaderManager.initLoader(
            LoaderType.MEASUREMENT_GOALS.ordinal,
            null,
            this
        )
        loaderManager.initLoader(
            LoaderType.AUTOMATED_GOALS.ordinal,
            null,
            this
        )
    }

    /**
     * Each loader gets a query builder, a cursor reader and the base URI for its content type.
     * Query lambdas read presenter.user when the query runs, so the user must be set by then.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Any> {
        val loaderType = LoaderType.values()[id]

        return when (loaderType) {
            LoaderType.STATS -> AsyncDataLoader(
                activity,
                { getStatsQuery(this) },
                { getStats(it) },
                AnytimeContract.USER_STATS.getBaseUri()
            )
            LoaderType.MEMBERSHIP -> AsyncDataLoader(
                activity,
                { getMembershipQuery(this) },
                { getMembership(it) },
                AnytimeContract.MEMBERSHIPS.getBaseUri()
            )

            LoaderType.MEASUREMENT_GOALS -> AsyncDataLoader(
                activity,
                { getMeasurementGoalsQuery(this) },
                { getMeasurementGoals(it) },
                AnytimeContract.MEASUREMENT_GOALS.getBaseUri()
            )
            LoaderType.AUTOMATED_GOALS -> AsyncDataLoader(
                activity,
                { getAutomatedGoalsQuery(this) },
                { getAutomatedGoals(it) },
                AnytimeContract.AUTOMATED_GOALS.getBaseUri()
            )
        }
    }

    /**
     * Nothing from earlier results is held here, so there is nothing to release.
     */
    override fun onLoaderReset(loader: Loader<Any>) { /*NO-OP*/ }

    override fun onLoadFinished(loader: Loader<Any>, data: Any?) {
        when (LoaderType.values()[loader.id]) {
            // Stats are set on the current user object in place; `as?` gives null if the data is
            // null or not a Stats.
            LoaderType.STATS -> presenter.user.stats = data as? Stats
            LoaderType.MEMBERSHIP -> {
                // Membership builds a new User from the current one and replaces presenter.user,
                // unlike stats, which change the existing object.
                val user = User.Builder(presenter.user).setMembership(data as? Membership).build()
                presenter.user = user
            }

            // Handled through presenter
            LoaderType.MEASUREMENT_GOALS -> presenter.showMeasurementGoals(data as? MutableList<MeasurementGoal>)
            // Like the line above, `as?` on a generic list checks only that the data is a list;
            // element types are not checked at runtime.
            LoaderType.AUTOMATED_GOALS -> presenter.updateAutomatedGoals(data as? MutableList<AutomatedGoal>)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_goalsandstats, container, false)
    }

    override fun injectComponent(component: GoalsAndStatsComponent) {
        component.inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The tag is null when no result intent came back; the case-insensitive compare below then
        // gives false.
        val serviceTag = data?.getStringExtra("integration_tag")

        when {
            // Example: a result with request code 1, result code 1 and tag "FITBIT_INTEGRATION"
            // still matches, because case is ignored.
            requestCode == 1 && resultCode == 1 && "fitbit_integration".equals(serviceTag, true) ->
                presenter.onFitbitLinkedResult()
        }
    }

    @Subscribe
    fun onEvent(event: SerialExecutor.Event) {
        when (event) {
            SerialExecutor.Event.Start -> SpinWaitDialogFragment.showDefault(fragmentManager)
            SerialExecutor.Event.Stop -> SpinWaitDialogFragment.dismissDefault(fragmentManager)
        }
    }


// Statics ------------------------------------------------------------------------------------ 

    companion object {
        /**
         * The fragment is passed in explicitly so the query uses presenter.user as it is when the
         * loader builds the query.
         */
        private fun getStatsQuery(fragment: GoalsAndStatsFragment): Query {
            return AnytimeContract.USER_STATS.queryByUser(fragment.presenter.user)
        }

        /**
         * Stats and membership read one row from the cursor, while both goal readers use readAll
         * and return a list.
         */
        private fun getStats(cursor: Cursor): Any {
            return AnytimeContract.USER_STATS.readRow(cursor)
        }

        private fun getMembershipQuery(fragment: GoalsAndStatsFragment): Query {
            return AnytimeContract.MEMBERSHIPS.queryByMembershipId(fragment.presenter.user)
        }

        private fun getMembership(cursor: Cursor): Any {
            return AnytimeContract.MEMBERSHIPS.readRow(cursor)
        }

        private fun getMeasurementGoalsQuery(fragment: GoalsAndStatsFragment): Query {
            return AnytimeContract.MEASUREMENT_GOALS.queryByUser(fragment.presenter.user)
        }

        private fun getMeasurementGoals(cursor: Cursor): Any {
            return AnytimeContract.MEASUREMENT_GOALS.readAll(cursor)
        }

        private fun getAutomatedGoalsQuery(fragment: GoalsAndStatsFragment): Query {
            return AnytimeContract.AUTOMATED_GOALS.queryForUser(fragment.presenter.user)
        }

        private fun getAutomatedGoals(cursor: Cursor): Any {
            return AnytimeContract.AUTOMATED_GOALS.readAll(cursor)
        }
    }
}
