/*
 * Displays one measurement goal's history: its starting and target values, a chart of its records
 * and a scrolling list of the same records. The screen is built from behaviors registered in init.
 * Injection builds a Dagger component from the argument model, binding wires up the chart, the
 * list adapter and a scroll listener, and saved-state handling stores and restores the presenter's
 * goal and records. The presenter-facing view methods switch the loading indicator, fill the chart
 * and list, show errors and show the goal values. showContent starts a cursor loader for the goal,
 * and each loaded row is passed back to presenter.updateMeasurementGoal.
 */
package com.quanebex.app.ui.goalsandstats

import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.MeasurementGoal
import com.quanebex.app.api.models.MeasurementGoalHistoryRecord
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.network.ServiceError
import com.quanebex.app.provider.AnytimeContract
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.SavedInstanceStateBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.goalsandstats.view.HistoryListAdapter
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.UnitFormatter
import com.quanebex.app.utils.UnitFormatter.UnitLength
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.widget.EmptyRecyclerView
import com.quanebex.app.widget.MeasurementGoalHistoryChart
import com.quanebex.app.widget.ServiceErrorDialogFragment
import javax.inject.Inject

class MeasurementGoalHistoryFragment :
    BehaviorFragment(),
    ScreenScopeInjectorBehavior.Injector<MeasurementGoalHistoryComponent>,
    MeasurementGoalHistoryPresenter.View,
    DefaultScrollBehavior,
    LoaderManager.LoaderCallbacks<Cursor> {

    @Inject lateinit var presenter: MeasurementGoalHistoryPresenter
    @Inject lateinit var userSession: UserSession
    private lateinit var historyLayoutManager: LinearLayoutManager
    private lateinit var historyListAdapter: HistoryListAdapter
    private val components: Components = Components()
    private lateinit var unitFormatter: UnitFormatter
    /**
     * This is resolved on first access, which comes from the behaviors after the arguments are
     * attached. If the arguments are null, a crash message is reported and then the !! throws.
     */
    private val model: MeasurementGoalHistoryModel by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage(
                "Arguments were null. Did you try to access them in the Fragment's constructor?"
            )
        }
        arguments!!.requireFromBundle(MeasurementGoalHistoryModel::class.java)
    }

    init {
        addBehaviors(
            ScreenScopeInjectorBehavior(this) {
                // The module is seeded with the user, goal and records from the arguments, so the
                // injected presenter starts from that data.
                DaggerMeasurementGoalHistoryComponent.builder()
                    .userComponent(App.getUserComponent(requiredContext()))
                    .measurementGoalHistoryModule(MeasurementGoalHistoryModule(
                        model.user,
                        model.measurementGoal,
                        model.historyRecords
                    ))
                    .build()
            },
            FragmentMvpBehavior(this, this) { presenter },
            TitleBehavior(R.string.msg_app_manual_goal_history),
            AnalyticsBehavior("Manual Goal History"),
            BindViewBehavior(components) {
                // The bind block reads the injected userSession, so injection must run first. The
                // formatter kept here is also used later by showMeasurementGoal, so binding must
                // happen before the goal values are shown.
                unitFormatter = UnitFormatter.create(context, userSession.getUnits())
                historyChart.configure(model.measurementGoal, unitFormatter)
                historyLayoutManager = LinearLayoutManager(context)
                historyListAdapter = HistoryListAdapter(
                    requiredContext(),
                    model.measurementGoal,
                    unitFormatter
                )

                // The empty view is registered before the adapter is set, so an empty record list
                // shows the empty view rather than a blank list.
                historyRecycler.layoutManager = historyLayoutManager
                historyRecycler.setEmptyView(historyEmptyView)
                historyRecycler.adapter = historyListAdapter

                historyRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)

                        // The chart follows the list's visible window. For example, with items 3
                        // to 7 on screen, visible is 7 - 3 + 1 = 5, and the chart shows the 5
                        // records that start at index 3.
                        val first = historyLayoutManager.findFirstVisibleItemPosition()
                        val last = historyLayoutManager.findLastVisibleItemPosition()
                        val visible = last - first + 1
                        historyChart.showRecordRange(first, visible)
                    }
                })
            },
            SavedInstanceStateBehavior(
                { savedInstanceState ->
                    presenter.measurementGoal = savedInstanceState
                        .getParcelable<MeasurementGoal>(MeasurementGoal::class.java.name)!!
                    // Both keys are class names. The !! makes restore throw if an entry is absent.
                    // Restored values replace whatever the module seeded from the arguments.
                    presenter.historyRecords = savedInstanceState
                        .getParcelableArrayList<MeasurementGoalHistoryRecord>(
                            MeasurementGoalHistoryRecord::class.java.name
                        )!!
                },
                { outState ->
                    outState
                        .putParcelable(MeasurementGoal::class.java.name, presenter.measurementGoal)
                    // putParcelableArrayList takes an ArrayList, so the presenter's list is cast
                    // to one here.
                    outState.putParcelableArrayList(
                        MeasurementGoalHistoryRecord::class.java.name,
                        presenter.historyRecords as ArrayList<MeasurementGoalHistoryRecord>)
                }
            ))
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_measurement_goal_history, container, false)
    }

    override fun showContent() {
        // Loader id 0 is the only loader here. initLoader reuses an existing loader with that id
        // instead of starting a new query.
        loaderManager.initLoader(0, null, this)
    }

    override fun showHistory(historyRecords: List<MeasurementGoalHistoryRecord>) {
        // The chart and the adapter get the same list, so the chart's record indexes match the
        // list positions used by the scroll listener.
        components.historyChart.setHistoryRecords(historyRecords)
        historyListAdapter.setRecords(historyRecords)
    }

    override fun hideLoading() {
        components.progressBar.visibility = View.GONE
    }

    override fun showLoading() {
        components.progressBar.visibility = View.VISIBLE
    }

    override fun showError(error: ServiceError) {
        // The error dialog goes through childFragmentManager, so it is tied to this fragment.
        ServiceErrorDialogFragment.showServiceError(context, childFragmentManager, error)
    }

    override fun injectComponent(component: MeasurementGoalHistoryComponent) {
        component.inject(this)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // The query uses the goal id from the arguments, not the presenter's current goal.
        return AnytimeContract.MEASUREMENT_GOALS
            .queryById(model.measurementGoal.id)
            .createLoader(context)
    }

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor) {
        // Only the first row is read. An empty cursor, for example when no goal has that id,
        // leaves the presenter unchanged.
        if (cursor.moveToFirst()) {
            val measurementGoal = AnytimeContract.MEASUREMENT_GOALS.readRow(cursor)
            presenter.updateMeasurementGoal(measurementGoal)
        }
    }

    /**
     * The cursor is never kept, so there is nothing to release on reset.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
    }

    override fun showMeasurementGoal(measurementGoal: MeasurementGoal) {
        // NO_UNITS formats the numbers without a unit suffix.
        components.goalStartedValueTextView.text = measurementGoal.formatValueWithUnit(
            measurementGoal.startingValue,
            unitFormatter,
            UnitLength.NO_UNITS
        )
        components.goalValueTextView.text = measurementGoal.formatValueWithUnit(
            measurementGoal.goalValue,
            unitFormatter,
            UnitLength.NO_UNITS
        )
    }

    /**
     * ButterKnife fills these views when BindViewBehavior binds. Reading a field before that
     * throws UninitializedPropertyAccessException.
     */
    inner class Components {
        @BindView(R.id.progress_bar)
        lateinit var progressBar: ProgressBar
        @BindView(R.id.goal_started_value_text_view)
        lateinit var goalStartedValueTextView: TextView
        @BindView(R.id.goal_value_text_view)
        lateinit var goalValueTextView: TextView
        @BindView(R.id.history_chart)
        lateinit var historyChart: MeasurementGoalHistoryChart
        @BindView(R.id.history_recycler)
        lateinit var historyRecycler: EmptyRecyclerView
        @BindView(R.id.empty_view)
        lateinit var historyEmptyView: View
    }
}
