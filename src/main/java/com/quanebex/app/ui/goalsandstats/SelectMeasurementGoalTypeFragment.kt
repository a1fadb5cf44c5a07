/*
 * Lets the user pick what kind of measurement goal to add manually. Behaviors added at
 * construction wire up Dagger injection, analytics, the MVP binding, the title and the list click
 * listener, and a click hands the chosen adapter item to the presenter. When asked for a selection
 * prompt, the fragment runs a loader over this user's stored body-weight goals and reports whether
 * any exist. showGoalOptions builds the list adapter with or without the system goal option.
 */
package com.quanebex.app.ui.goalsandstats

import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ListView
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.MeasurementGoal
import com.quanebex.app.api.models.User
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.provider.AnytimeContract
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.goalsandstats.view.GoalTypeAdapter
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.requireFromBundle
import javax.inject.Inject

class SelectMeasurementGoalTypeFragment : BehaviorFragment(), SelectMeasurementGoalTypePresenter.View,
    ScreenScopeInjectorBehavior.Injector<SelectMeasurementGoalTypeComponent>, LoaderManager.LoaderCallbacks<Cursor> {

    @Inject
    lateinit var presenter: SelectMeasurementGoalTypePresenter

    @BindView(R.id.select_measurement_type_list)
    lateinit var goalTypeListView: ListView

    var adapter: GoalTypeAdapter? = null
        private set

    /**
     * Resolved lazily on first use because arguments are only set after construction; a null
     * bundle is reported and then fails on the non-null assertion.
     */
    val user: User by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(User::class.java)
    }

    init {
        // The component factory and presenter lambdas run later, so reading user and the lateinit
        // presenter is deferred until arguments exist and injection has run; reading presenter
        // earlier would throw.
        addBehaviors(
            ScreenScopeInjectorBehavior(this, { _ -> DaggerSelectMeasurementGoalTypeComponent.builder()
                .userComponent(App.getUserComponent(requiredContext()))
                .selectMeasurementGoalTypeModule(SelectMeasurementGoalTypeModule(user))
                .build()}),
            AnalyticsBehavior({ "Add Manual Goal Type" }),
            FragmentMvpBehavior(this, this, { presenter}),
            TitleBehavior(R.string.select_goal_type_title),
            BindViewBehavior(this) { _ ->
                goalTypeListView.setOnItemClickListener { _, _, position, _ ->
                    adapter?.let {
                        // Clicks are ignored until an adapter exists.
                        presenter.selectGoalType(it.getItem(position)!!)
                    }
                }
            }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View? {
        return inflater.inflate(R.layout.select_goal_type, container, false)
    }

    override fun injectComponent(component: SelectMeasurementGoalTypeComponent) {
        component.inject(this)
    }

    /**
     * Without a context no adapter is created, so list clicks stay ignored.
     */
    override fun showGoalOptions(withSystemGoal: Boolean) {
        context?.let {
            this.adapter = GoalTypeAdapter(it, withSystemGoal)
            goalTypeListView.adapter = adapter
        }
    }

    override fun openGoalEditor(user: User, goal: MeasurementGoal) {
        RouteTo(this).accountRoutes.goals.showManageMeasurementGoal(user, goal)
    }

    override fun showSelectionPrompt() {
        // Loader id 0; initLoader reuses an existing loader with that id instead of starting a new
        // query.
        loaderManager.initLoader(0, null, this)
    }

    /**
     * Tells the presenter whether the user already has a body weight goal.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor) {
        presenter.setHasSystemGoal(cursor.count > 0)
    }

    /**
     * No cursor is kept after onLoadFinished, so there is nothing to release here.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // Matches only BODY_WEIGHT goals of this user; the cursor's row count is what
        // onLoadFinished reports.
        return AnytimeContract.MEASUREMENT_GOALS
            .queryByTypeAndUser(MeasurementGoal.GoalType.BODY_WEIGHT, user.id)
            .createLoader(activity)
    }
}
