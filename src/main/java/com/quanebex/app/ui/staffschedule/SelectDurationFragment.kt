/*
 * Shows a list of inventory duration totals for one staff member and, once a duration is picked,
 * routes to that staff member's schedule with it. Setup is done by behaviors added in init. A
 * screen-scoped Dagger component, built from the model read out of the arguments, injects the
 * presenter. The view-binding step creates the adapter, whose clicks go to
 * presenter.onDurationSelected. The presenter then drives the screen through the View callbacks,
 * which switch the recycler, progress view, empty and error views and a snackbar kept in
 * Components. Retry, the snackbar action and swipe-to-refresh all call presenter.refresh.
 */
package com.quanebex.app.ui.staffschedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.ClubStaff
import com.quanebex.app.domain.InventoryDurationTotals
import com.quanebex.app.domain.toGymEmployeeModel
import com.quanebex.app.domain.utility.simpleDescription
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.ErrorType
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.SnackbarBehavior
import com.quanebex.app.ui.framework.SwipeToRefreshBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.ui.staffschedule.view.SelectDurationAdapter
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.hide
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.widget.ActionButtonVM
import com.quanebex.app.widget.DividerItemDecoration
import com.quanebex.app.widget.ScreenStateView
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

class SelectDurationFragment : BehaviorFragment(), SelectDurationPresenter.View, ScreenScopeInjectorBehavior.Injector<SelectDurationComponent>, DefaultScrollBehavior {

    /**
     * Its lateinit fields are set only after the binding behavior has run, so reading them earlier
     * throws.
     */
    val components = Components()
    // The model is read from the fragment arguments on first use.
    private val modelLazy = lazy {
        // The crash message is reported before the !! below throws, so the log shows that
        // arguments were read before they were set.
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(SelectDurationModel::class.java)
    }
    @Inject
    lateinit var presenter: SelectDurationPresenter
    @Inject
    lateinit var userSession: UserSession

    init {
        addBehaviors(
                ScreenScopeInjectorBehavior(this, {
                    // This lambda uses requireContext and the arguments, so it works only once the
                    // fragment is attached and has its arguments.
                    DaggerSelectDurationComponent.builder()
                            .userComponent(App.getUserComponent(requireContext()))
                            .selectDurationModule(SelectDurationModule(getModel()))
                            .build()
                }),
                FragmentMvpBehavior(this, this, this::presenter),
                TitleBehavior(R.string.select_duration),
                AnalyticsBehavior("Select Duration"),
                BindViewBehavior(components, componentConfiguration = { _ ->
                    adapter = SelectDurationAdapter { presenter.onDurationSelected(it) }
                    recycler.addItemDecoration(DividerItemDecoration.create(requireContext()))
                    recycler.layoutManager = LinearLayoutManager(activity)
                    recycler.adapter = adapter
                    errorScreenStateView.setPrimaryActionButton(ActionButtonVM(R.string.retry) {
                        presenter.refresh()
                    })
                    emptyScreenStateView.setPrimaryActionButton(ActionButtonVM.buildContactVM(
                            contextProvider = { context },
                            userProvider = { userSession.requireUser() }
                    ))
                }),
                SnackbarBehavior({ components.snackbar }),
                SwipeToRefreshBehavior(
                        onRefresh = { presenter.refresh() }
                )

        )
    }

    /**
     * Runs the View interface's default hideEmpty, then also hides the empty state view.
     */
    override fun hideEmpty() = super<SelectDurationPresenter.View>.hideEmpty().also {
        components.emptyScreenStateView.hide()
    }

    override fun showLoading() {
        components.recycler.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        components.recycler.visibility = View.GONE
    }

    override fun showError(throwable: Throwable) {
        // An empty adapter decides where the error goes: with no items the message fills the error
        // view, and with items, as after a failed refresh of a loaded list, a snackbar keeps the
        // list visible.
        val hasContent = components.adapter.items.isNotEmpty()
        val errorType = ErrorType.fromThrowable(throwable)
        val msg = errorType.simpleDescription(requiredContext())

        // Any earlier snackbar and error view are cleared first, so at most one error display is
        // on screen.
        components.snackbar?.dismiss()
        components.errorScreenStateView.hide()

        if (!hasContent) {
            components.errorScreenStateView.showMessage(msg)
        } else {
            // An indefinite snackbar stays until it is dismissed here or in hideError, and its
            // action retries. view!! requires the fragment's view to exist.
            components.snackbar = Snackbar.make(view!!, msg, Snackbar.LENGTH_INDEFINITE).apply {
                setActionTextColor(ContextCompat.getColor(requiredContext(), R.color.colorPrimaryLight))
                setAction(R.string.review_error) { presenter.refresh() }
                show()
            }
        }
    }

    override fun hideError() {
        components.snackbar?.dismiss()
        components.errorScreenStateView.hide()
    }

    /**
     * Runs the View default, then shows the empty message on the empty state view.
     */
    override fun showEmpty() = super<SelectDurationPresenter.View>.showEmpty().also {
        components.emptyScreenStateView.showMessageResId(R.string.no_appointments)
    }

    override fun showContent(content: List<InventoryDurationTotals>) {
        components.adapter.setItems(content)
    }

    /**
     * These three delegate to DefaultScrollBehavior's own defaults.
     */
    override fun isEnabled() = super<DefaultScrollBehavior>.isEnabled()

    override fun isToolbarEnabled() = super<DefaultScrollBehavior>.isToolbarEnabled()

    override fun isBottomBarShown() = super<DefaultScrollBehavior>.isBottomBarShown()

    /**
     * Fills the presenter and userSession fields through the component's inject method.
     */
    override fun injectComponent(component: SelectDurationComponent) {
        component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_select_duration, container, false)


    override fun hideRefreshing() {
        components.progress.visibility = View.GONE
    }

    override fun showRefreshing(refreshing: Boolean) {
        components.progress.visibility = View.VISIBLE
    }

    /**
     * These two pass straight through to the View interface's default implementations.
     */
    override fun setLoadingContent(list: List<InventoryDurationTotals>?, isLoading: Boolean) = super<SelectDurationPresenter.View>.setLoadingContent(list, isLoading)

    override fun setContent(list: List<InventoryDurationTotals>) = super<SelectDurationPresenter.View>.setContent(list)

    /**
     * Converts the staff member to a gym employee model and passes the chosen duration along with
     * it in the route.
     */
    override fun showSelectedDuration(selectedStaff: ClubStaff, selectedDuration: Int) {
        RouteTo(this).trainingRoutes.groupTrainingRoutes
                .showStaffSchedule(selectedStaff.toGymEmployeeModel(), selectedDuration)
    }

    /**
     * Holds the views bound by ids, the adapter and the current snackbar for one view lifetime.
     */
    class Components {
        @BindView(R.id.recycler)
        lateinit var recycler: RecyclerView

        @BindView(R.id.progress)
        lateinit var progress: View

        @BindView(R.id.empty_screen_state_view)
        lateinit var emptyScreenStateView: ScreenStateView

        @BindView(R.id.error_screen_state_view)
        lateinit var errorScreenStateView: ScreenStateView

        lateinit var adapter: SelectDurationAdapter

        /**
         * Stays null until an error is shown over existing content, and is kept so later calls can
         * dismiss it.
         */
        var snackbar: Snackbar? = null
    }

    /**
     * Reads the lazy model, so the first call is the one that parses the arguments.
     */
    private fun getModel() = modelLazy.value
}
