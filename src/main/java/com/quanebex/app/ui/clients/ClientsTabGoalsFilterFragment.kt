/*
 * Shows a menu of client buckets (all clients, custom groups, overall goal progress and single
 * goal types) and sends the user's choice up to the parent coach screen. Behaviors added at
 * construction inject the presenter and session, wire the presenter to this view, bind the views
 * and attach swipe refresh. When the views are bound, the click handlers are set, unit-aware
 * titles are applied and the loader id is passed to the parent. The presenter then calls back with
 * client data or a chosen bucket, and every navigation callback goes to the parent only when it is
 * a CoachFragment.
 */
package com.quanebex.app.ui.clients

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.AutomatedGoal
import com.quanebex.app.api.models.AutomatedGoal.GoalType
import com.quanebex.app.api.models.AutomatedGoal.Progress
import com.quanebex.app.api.models.Client
import com.quanebex.app.api.models.ClientType
import com.quanebex.app.api.models.ClientsBucketType
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.member.ClientFilter
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.UnitFormatter
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.putObject
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.widget.ActionItemView
import javax.inject.Inject
import org.joda.time.LocalDate

/**
 * Goals filter for the clients tab; selections are forwarded to the parent [CoachFragment].
 */
class ClientsTabGoalsFilterFragment : BehaviorFragment(),
    ClientsTabGoalsFilterPresenter.View,
    ScreenScopeInjectorBehavior.Injector<ClientsTabGoalsFilterComponent> {

    /**
     * Set by injectComponent through the screen-scope injector behavior, so it must not be read
     * before injection has run.
     */
    @Inject
    lateinit var presenter: ClientsTabGoalsFilterPresenter

    @Inject
    lateinit var userSession: UserSession

    /**
     * Created with the fragment, but its lateinit views stay uninitialized until BindViewBehavior
     * binds them, and reading one earlier throws.
     */
    private val components = Components()

    inner class Components {
        @BindView(R.id.allClientsItem)
        lateinit var allClientsItem: ActionItemView

        @BindView(R.id.clientGroupsItem)
        lateinit var clientGroupsItem: ActionItemView

        @BindView(R.id.metAllWeekItem)
        lateinit var metAllWeekItem: ActionItemView

        @BindView(R.id.goalMetItem)
        lateinit var goalMetItem: ActionItemView

        @BindView(R.id.almostThereItem)
        lateinit var almostThereItem: ActionItemView

        @BindView(R.id.goalProgressItem)
        lateinit var goalProgressItem: ActionItemView

        @BindView(R.id.noActivityItem)
        lateinit var noActivityItem: ActionItemView

        @BindView(R.id.stepsTakenItem)
        lateinit var stepsTakenItem: ActionItemView

        @BindView(R.id.milesMovedItem)
        lateinit var milesMovedItem: ActionItemView

        @BindView(R.id.activeMinutesItem)
        lateinit var activeMinutesItem: ActionItemView

        @BindView(R.id.caloriesBurnedItem)
        lateinit var caloriesBurnedItem: ActionItemView

        @BindView(R.id.gymVisitsItem)
        lateinit var gymVisitsItem: ActionItemView
    }

    companion object {
        /**
         * The id is stored without an explicit key and read back by its boxed Integer class in
         * loaderId, so both sides must stay in step.
         */
        fun newInstance(loaderId: Int): ClientsTabGoalsFilterFragment {
            val args = Bundle()
            args.putObject(loaderId)

            val fragment = ClientsTabGoalsFilterFragment()
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Lazy, so arguments are read on first use (when the views are bound) rather than in the
     * constructor, where they are not yet set; if they are null, a crash message is reported and
     * the `!!` then throws.
     */
    private val loaderId: Int by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(Int::class.javaObjectType)
    }

    init {
        // The presenter is passed as a lambda because the lateinit field is still uninitialized
        // while this init block runs, so reading it here would throw.
        addBehaviors(
                ScreenScopeInjectorBehavior(this) { ctxt ->
                    DaggerClientsTabGoalsFilterComponent.builder()
                        .userComponent(App.getUserComponent(requiredContext()))
                        .clientsTabGoalsFilterModule(ClientsTabGoalsFilterModule(ClientsTabFilterLegacyModule(requiredContext())))
                        .build()
                },
                FragmentMvpBehavior(this, this) { presenter },
                BindViewBehavior(components) {
                    // Every handler calls the presenter, which decides what to open and reports
                    // back through showFilterResults, showGoalDetail or showCustomGroupsSheet.
                    allClientsItem.setOnClickListener {
                        presenter.applyBucketFilter(
                            filterBuilder = {},
                            clientType = ClientType.ALL_CLIENTS,
                            bucketType = ClientsBucketType.ALL_CLIENTS
                        )
                    }
                    clientGroupsItem.setOnClickListener {
                        presenter.onCustomGroupsClick()
                    }
                    // This is the only bucket whose filter builder changes the filter; the
                    // all-clients one leaves it untouched.
                    metAllWeekItem.setOnClickListener {
                        presenter.applyBucketFilter(
                            filterBuilder = { it.flag = true },
                            clientType = ClientType.GOAL_MET_ALL_WEEK_CLIENTS,
                            bucketType = ClientsBucketType.GOAL_MET_ALL_WEEK
                        )
                    }
                    goalMetItem.setOnClickListener {
                        presenter.onOverallGoalBucketClick(Progress.MET, ClientType.GOAL_MET_CLIENTS)
                    }
                    almostThereItem.setOnClickListener {
                        presenter.onOverallGoalBucketClick(Progress.ALMOST_THERE, ClientType.ALMOST_THERE_CLIENTS)
                    }
                    goalProgressItem.setOnClickListener {
                        presenter.onOverallGoalBucketClick(Progress.PROGRESSING, ClientType.GOAL_PROGRESS_CLIENTS)
                    }
                    noActivityItem.setOnClickListener {
                        presenter.onOverallGoalBucketClick(Progress.NO_ACTIVITY, ClientType.NO_ACTIVITY_CLIENTS)
                    }
                    // The item's current title is read at click time, so the label passed on is
                    // the unit-formatted one set by applyUnitTitles, or the layout default if no
                    // formatter was created.
                    stepsTakenItem.setOnClickListener {
                        presenter.onGoalBucketClick(GoalType.STEPS, stepsTakenItem.title)
                    }
                    milesMovedItem.setOnClickListener {
                        presenter.onGoalBucketClick(GoalType.DISTANCE, milesMovedItem.title)
                    }
                    activeMinutesItem.setOnClickListener {
                        presenter.onGoalBucketClick(GoalType.ACTIVE_MINUTES, activeMinutesItem.title)
                    }
                    caloriesBurnedItem.setOnClickListener {
                        presenter.onGoalBucketClick(GoalType.ENERGY_BURNED, caloriesBurnedItem.title)
                    }
                    gymVisitsItem.setOnClickListener {
                        presenter.onGoalBucketClick(GoalType.GYM_VISITS, gymVisitsItem.title)
                    }
                    // Runs after the listeners are set, while the views are bound; if the parent
                    // is not a CoachFragment, the loader id is never passed on.
                    applyUnitTitles()
                    findCoachParent()?.setFilterLoader(loaderId)
                },
                ViewPagerSwipeRefreshBehavior()
                )
    }

    /**
     * Null clients leave every description and clickable state as it was. Streaking is counted on
     * its own, so a client can fall into both the met-all-week bucket and a progress bucket. Any
     * progress other than MET, ALMOST_THERE or PROGRESSING counts as no activity. For example,
     * three clients with progress MET, MET and NO_ACTIVITY, one of them streaking, give total 3,
     * met 2, noActivity 1, streaking 1 and progressing 0.
     */
    override fun showGoalsData(clients: List<Client>?, customGroupsSize: Int?) {
        clients?.let {
            val total = it.size
            var met = 0
            var almost = 0
            var progressing = 0
            var noActivity = 0
            var streaking = 0
            clients.forEach { client ->
                val user = client.user
                if (user.streaking) {
                    streaking++
                }
                when (user.progress) {
                    AutomatedGoal.Progress.MET -> met++
                    AutomatedGoal.Progress.ALMOST_THERE -> almost++
                    AutomatedGoal.Progress.PROGRESSING -> progressing++
                    else -> noActivity++
                }
            }
            val totalLabel = clientCountText(total)
            components.allClientsItem.setDescription(totalLabel)
            // A null group size clears the description rather than showing a count.
            components.clientGroupsItem.setDescription(
                customGroupsSize?.let { resources.getQuantityString(R.plurals.client_group_count, it, it) } ?: ""
            )
            // Each single-goal item covers all clients, so it shows the total count.
            components.stepsTakenItem.setDescription(totalLabel)
            components.milesMovedItem.setDescription(totalLabel)
            components.activeMinutesItem.setDescription(totalLabel)
            components.caloriesBurnedItem.setDescription(totalLabel)
            components.gymVisitsItem.setDescription(totalLabel)

            components.metAllWeekItem.setDescription(clientCountText(streaking))
            components.goalMetItem.setDescription(clientCountText(met))
            components.almostThereItem.setDescription(clientCountText(almost))
            components.goalProgressItem.setDescription(clientCountText(progressing))
            components.noActivityItem.setDescription(clientCountText(noActivity))

            // A bucket with zero clients is made unclickable, so the presenter is never asked to
            // open an empty list; in the example above, almostThereItem and goalProgressItem would
            // be disabled.
            components.allClientsItem.isClickable = total > 0
            components.stepsTakenItem.isClickable = total > 0
            components.milesMovedItem.isClickable = total > 0
            components.activeMinutesItem.isClickable = total > 0
            components.caloriesBurnedItem.isClickable = total > 0
            components.gymVisitsItem.isClickable = total > 0
            components.metAllWeekItem.isClickable = streaking > 0
            components.goalMetItem.isClickable = met > 0
            components.almostThereItem.isClickable = almost > 0
            components.goalProgressItem.isClickable = progressing > 0
            components.noActivityItem.isClickable = noActivity > 0
        }
    }

    override fun showCustomGroupsSheet() {
        findCoachParent()?.openCustomGroups()
    }

    override fun showGoalDetail(goalType: GoalType, title: String) {
        findCoachParent()?.openGoalBucket(goalType, title)
    }

    override fun showFilterResults(filter: ClientFilter, titleResourceId: Int, bucketType: ClientsBucketType) {
        findCoachParent()?.openFilteredClients(filter, titleResourceId, bucketType)
    }

    /**
     * Null when the parent is absent or is not a CoachFragment.
     */
    override val selectedDate: LocalDate?
        get() = findCoachParent()?.selectedDate

    override fun injectComponent(component: ClientsTabGoalsFilterComponent) {
        component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
            R.layout.fragment_clients_tab_goals_filter,
            container, false
        )
    }

    /**
     * The count is passed twice: once to choose the plural form and once as the format argument,
     * so 1 and 5 pick different strings.
     */
    private fun clientCountText(count: Int): String {
        return resources.getQuantityString(R.plurals.client_count, count, count)
    }

    /**
     * If UnitFormatter.create returns null, the goal items keep their layout titles.
     */
    private fun applyUnitTitles() {
        UnitFormatter.create(activity, userSession.getUnits())?.let { unitFormatter ->
            components.stepsTakenItem.title = unitFormatter.formatGoalLabel(GoalType.STEPS)
            components.milesMovedItem.title = unitFormatter.formatGoalLabel(GoalType.DISTANCE)
            components.activeMinutesItem.title = unitFormatter.formatGoalLabel(GoalType.ACTIVE_MINUTES)
            components.caloriesBurnedItem.title = unitFormatter.formatGoalLabel(GoalType.ENERGY_BURNED)
            components.gymVisitsItem.title = unitFormatter.formatGoalLabel(GoalType.GYM_VISITS)
        }
    }

    /**
     * The extension receiver is the formatter passed to describeGoalLong, and the long description
     * is then capitalized word by word.
     */
    private fun UnitFormatter.formatGoalLabel(goalType: GoalType): String =
        UnitFormatter.capitalizeWords(AutomatedGoal.describeGoalLong(goalType, this, true))

    /**
     * The safe cast makes every callback a no-op when this fragment is not hosted inside a
     * CoachFragment.
     */
    private fun findCoachParent(): CoachFragment? = parentFragment as? CoachFragment
}
