/*
 * Shows how many of a coach's clients fall into each of four goal-progress buckets for one goal
 * type and effective date, both taken from the fragment arguments. Injection builds a
 * screen-scoped component whose module gets the same model, so the fragment and the presenter work
 * from one goal type and date. When the presenter attaches this view it asks it to reload, which
 * restarts the cursor loader. onCreateLoader queries the coach's clients, and onLoadFinished
 * counts them into the four rows. Tapping a row goes through the presenter, which builds a filter
 * and calls openClientList back to route to the matching client list.
 */
package com.quanebex.app.ui.clients

import android.database.Cursor
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.AutomatedGoal
import com.quanebex.app.api.models.Client
import com.quanebex.app.api.models.ClientType
import com.quanebex.app.api.models.ClientsBucketType
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.member.ClientFilter
import com.quanebex.app.provider.AnytimeContract
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.widget.ActionItemView
import com.google.common.collect.Lists
import javax.inject.Inject
import org.joda.time.LocalDate

class ClientsGoalProgressFragment : BehaviorFragment(),
    ClientsGoalProgressPresenter.View,
    ScreenScopeInjectorBehavior.Injector<ClientsGoalProgressComponent>, LoaderManager.LoaderCallbacks<Cursor>,
    DefaultScrollBehavior {

    @Inject
    lateinit var presenter: ClientsGoalProgressPresenter

    @Inject
    lateinit var userSession: UserSession

    /**
     * Goal type, effective date and screen title, carried in the fragment arguments and also
     * handed to ClientsGoalProgressModule so the presenter builds its filters from the same
     * values.
     */
    data class ClientsGoalModel(
            val goalType: AutomatedGoal.GoalType,
            val effectiveDate: LocalDate,
            val title: String
    )

    // Read lazily from the fragment arguments, which are not yet set during construction
    val model: ClientsGoalModel by lazy {
        /**
         * The message is reported first so the crash log explains the NullPointerException that
         * the !! below then throws.
         */
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(ClientsGoalModel::class.java)
    }
    /**
     * These getters read through model, so the first use of any of them triggers the lazy read of
     * the arguments.
     */
    val goalType: AutomatedGoal.GoalType get() = model.goalType
    val effectiveDate: LocalDate get() = model.effectiveDate
    val title: String get() = model.title

    inner class Components {
        @BindView(R.id.goalMetItem)
        lateinit var goalMetItem: ActionItemView

        @BindView(R.id.almostThereItem)
        lateinit var almostThereItem: ActionItemView

        @BindView(R.id.goalProgressItem)
        lateinit var goalProgressItem: ActionItemView

        @BindView(R.id.noActivityItem)
        lateinit var noActivityItem: ActionItemView

    }

    /**
     * Its lateinit fields are filled only when BindViewBehavior binds the views, so updateCounts
     * must not run before binding.
     */
    private val components = Components()

    /**
     * The injector lambda reads model, so it relies on being run after the arguments are set, not
     * in this constructor.
     */
    init {
        addBehaviors(
                ScreenScopeInjectorBehavior(this) {
                    // The component combines the app's user component with a module built from
                    // this screen's model.
                    DaggerClientsGoalProgressComponent.builder()
                        .userComponent(App.getUserComponent(requiredContext()))
                        .clientsGoalProgressModule(ClientsGoalProgressModule(model))
                        .build()
                },
                FragmentMvpBehavior(this, this) { presenter },
                TitleBehavior { if (!TextUtils.isEmpty(title)) title else getString(R.string.clients_title) },
                AnalyticsBehavior("Clients Goal Progress"),
                BindViewBehavior(components) {
                    // Each row passes its progress value for the filter and its ClientType, which
                    // only supplies the title of the opened list.
                    goalMetItem.setOnClickListener { presenter.onProgressSelected(
                        AutomatedGoal.Progress.MET, ClientType.GOAL_MET_CLIENTS
                    ) }
                    almostThereItem.setOnClickListener { presenter.onProgressSelected(
                        AutomatedGoal.Progress.ALMOST_THERE,
                        ClientType.ALMOST_THERE_CLIENTS
                    ) }
                    goalProgressItem.setOnClickListener { presenter.onProgressSelected(
                        AutomatedGoal.Progress.PROGRESSING,
                        ClientType.GOAL_PROGRESS_CLIENTS
                    ) }
                    noActivityItem.setOnClickListener { presenter.onProgressSelected(
                        AutomatedGoal.Progress.NO_ACTIVITY, ClientType.NO_ACTIVITY_CLIENTS
                    ) }

                    // An empty list gives every row the zero-count text and makes it unclickable
                    // until the loader delivers real counts.
                    updateCounts(Lists.newArrayList())
                }
        )
    }

    /**
     * The count both picks the plural form and fills the format argument, so 1 uses the singular
     * string and 3 the plural.
     */
    private fun formatClientCount(clients: Int): String {
        return resources.getQuantityString(R.plurals.goal_progress_client_count, clients, clients)
    }

    /**
     * A null list leaves the rows as they are. For progresses MET, MET and null the tally is met
     * 2, noActivity 1 and the other two 0, so only those two rows become clickable.
     */
    private fun updateCounts(clients: List<Client>?) {
        if (clients != null) {
            var met = 0
            var almostThere = 0
            var progressing = 0
            var noActivity = 0
            for (client in clients) {
                when(client.user.progress) {
                    AutomatedGoal.Progress.MET -> {
                        met++
                    }
                    AutomatedGoal.Progress.ALMOST_THERE -> {
                        almostThere++
                    }
                    AutomatedGoal.Progress.PROGRESSING -> {
                        progressing++
                    }
                    // Any other or missing progress counts as no activity
                    else ->
                        noActivity++
                }
            }
            components.goalMetItem.description = formatClientCount(met)
            components.almostThereItem.description = formatClientCount(almostThere)
            components.goalProgressItem.description = formatClientCount(progressing)
            components.noActivityItem.description = formatClientCount(noActivity)
            // A row whose bucket is empty cannot be tapped, so it never opens an empty list.
            components.goalMetItem.isClickable = met > 0
            components.almostThereItem.isClickable = almostThere > 0
            components.goalProgressItem.isClickable = progressing > 0
            components.noActivityItem.isClickable = noActivity > 0
        }
    }

    override fun isEnabled(): Boolean = false

    override fun reloadClients() {
        // restartLoader drops any earlier result for loader 0 and runs the query again, so each
        // reload re-queries rather than reusing a cached cursor.
        loaderManager.restartLoader(0, null, this)
    }

    override fun injectComponent(component: ClientsGoalProgressComponent) {
        component.inject(this)
    }

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        // The rows are updated straight from the cursor, and updateCounts skips a null list.
        updateCounts(AnytimeContract.USER_CLIENTS.readAll(cursor))
    }

    override fun openClientList(clientFilter: ClientFilter, clientType: ClientType) {
        // With no user in the session the tap does nothing.
        val user = userSession.getUser()
        if (user != null) {
            RouteTo(this).trainerRoutes.showClients(
                    user, clientFilter, getString(clientType.titleResourceId),
                    ClientsBucketType.SPECIFIC_GOALS
            )
        }
    }

    /**
     * Only formatted strings are kept from the cursor, so nothing has to be released here.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {

    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // The query uses the same goal type and date as the presenter's filter, so the counts
        // match the lists the rows open.
        return AnytimeContract.USER_CLIENTS.queryByCoach(
                userSession.userId, goalType, effectiveDate)
                .createLoader(context)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_clients_goals, container, false)
    }
}
