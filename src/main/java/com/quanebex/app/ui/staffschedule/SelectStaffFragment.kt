/*
 * Lists staff members to pick from and passes each pick to SelectStaffPresenter, which can answer
 * through showStaffSchedule to open the staff schedule flow. Everything is wired in the
 * constructor as behaviors: a Dagger component built from the argument model injects the session
 * and presenter, the MVP behavior connects presenter and view, and the binding behavior fills
 * Components and sets up the adapter and the retry and contact buttons. The lambdas there run
 * later, so the arguments and injected fields are read only after construction. A load error shows
 * a full error screen while the list is empty, and an indefinite snackbar with a retry action once
 * the list has items.
 */
package com.quanebex.app.ui.staffschedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.ClubStaff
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
import com.quanebex.app.ui.staffschedule.view.SelectStaffAdapter
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.hide
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.widget.ActionButtonVM
import com.quanebex.app.widget.DividerItemDecoration
import com.quanebex.app.widget.ScreenStateView
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

class SelectStaffFragment : BehaviorFragment(), SelectStaffPresenter.View,
    ScreenScopeInjectorBehavior.Injector<SelectStaffComponent>, DefaultScrollBehavior {

    @Inject
    lateinit var userSession: UserSession

    @Inject
    lateinit var presenter: SelectStaffPresenter

    // Read from the fragment arguments on first access.
    private val processModel: StaffScheduleProcessModel by lazy {
        // Arguments are not set yet while the constructor runs, so this value is read only inside
        // the behavior lambdas. A null is reported first, and then the !! below still throws.
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(StaffScheduleProcessModel::class.java)
    }

    /**
     * Created empty with the fragment. BindViewBehavior binds its views and then runs
     * componentConfiguration with it as receiver, which is also where the lateinit adapter gets
     * set.
     */
    val components = Components()

    init {
        addBehaviors(
            ScreenScopeInjectorBehavior(this) {
                DaggerSelectStaffComponent.builder()
                    .userComponent(App.getUserComponent(requireContext()))
                    .selectStaffModule(SelectStaffModule(processModel))
                    .build()
            },
            FragmentMvpBehavior(
                this,
                this,
                { presenter }
            ),
            TitleBehavior(R.string.select_trainer_title),
            AnalyticsBehavior("Select Trainer"),
            BindViewBehavior(
                components,
                componentConfiguration = { _ ->
                    adapter = SelectStaffAdapter {
                        // Each tapped ClubStaff goes straight to the presenter. Since presenter is
                        // read inside the lambda, it only has to be injected by the time of the
                        // first tap.
                        presenter.onStaffSelected(it)
                    }
                    recycler.addItemDecoration(DividerItemDecoration.create(requireContext()))
                    recycler.layoutManager = LinearLayoutManager(activity)
                    recycler.adapter = adapter
                    errorScreenStateView.setPrimaryActionButton(
                        ActionButtonVM(R.string.retry) { presenter.refresh() }
                    )
                    emptyScreenStateView.setPrimaryActionButton(
                        ActionButtonVM.buildContactVM(
                            { -> this@SelectStaffFragment.context },
                            { userSession.requireUser() })
                    )
                }
            ),
            SnackbarBehavior({ components.snackbar }),
            SwipeToRefreshBehavior { presenter.refresh() }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_select_staff, container, false)

    override fun showError(throwable: Throwable) {
        // This is read before anything changes, because the adapter's current items decide between
        // a full screen and a snackbar.
        val isEmpty = components.adapter.items.isEmpty()

        val message = ErrorType.fromThrowable(throwable).simpleDescription(requiredContext())
        // Any earlier snackbar is dismissed so that only the newest error stays visible; the
        // reference is replaced below.
        components.snackbar?.dismiss()

        // The error screen is reset first, so in the non-empty case it stays hidden behind the
        // list.
        components.errorScreenStateView.hide()

        if (isEmpty) {
            components.errorScreenStateView.showMessage(message)
        } else {
            // view!! needs the view to exist. The snackbar stays up until hideError or the next
            // showError dismisses it, and its Retry runs the same refresh as the error screen.
            components.snackbar = Snackbar.make(
                view!!,
                message,
                Snackbar.LENGTH_INDEFINITE
            ).apply {
                setActionTextColor(ContextCompat.getColor(requiredContext(), R.color.secondary_light))
                setAction(R.string.retry) { presenter.refresh() }
                show()
            }
        }
    }

    override fun hideEmpty() {
        super<SelectStaffPresenter.View>.hideEmpty()
        // Runs after the interface default, so the empty screen is hidden in addition to whatever
        // that default does.
        components.emptyScreenStateView.hide()
    }

    override fun showEmpty() {
        super<SelectStaffPresenter.View>.showEmpty()
        // For an empty list, the message sits above the contact button set up in
        // componentConfiguration.
        components.emptyScreenStateView.showMessageResId(R.string.clubhub_select_staff_trainer_dropdown_empty)
    }

    /**
     * LcePresenter shows the list through showLoading and the state views through hideLoading.
     * The progress view follows the refreshing calls instead.
     */
    override fun showLoading() {
        components.recycler.isVisible = true
    }

    override fun hideLoading() {
        components.recycler.isVisible = false
    }

    override fun showRefreshing(refreshing: Boolean) {
        // Progress shows whatever the value of refreshing is; only hideRefreshing hides it.
        components.progress.isVisible = true
    }

    override fun hideRefreshing() {
        components.progress.isVisible = false
    }

    override fun hideError() {
        // Clears both kinds of error display, because showError may have used either one.
        components.snackbar?.dismiss()
        components.errorScreenStateView.hide()
    }

    override fun injectComponent(component: SelectStaffComponent) {
        component.inject(this)
    }

    override fun showContent(content: List<ClubStaff>) {
        // These items are what showError checks to decide how to present a later failure.
        components.adapter.setItems(content)
    }

    override fun showStaffSchedule(staffScheduleProcessModel: StaffScheduleProcessModel) {
        // Navigation takes the process model supplied by the presenter, not processModel from the
        // arguments.
        RouteTo(this).trainingRoutes.groupTrainingRoutes.showStaffScheduleProcess(staffScheduleProcessModel)
    }

    inner class Components {
        @BindView(R.id.error_screen_state)
        lateinit var errorScreenStateView: ScreenStateView

        @BindView(R.id.empty_message_screen)
        lateinit var emptyScreenStateView: ScreenStateView

        /**
         * Not bound from the layout. It holds the single current error snackbar, which showError,
         * hideError and SnackbarBehavior all reach through this field.
         */
        var snackbar: Snackbar? = null

        @BindView(R.id.progress)
        lateinit var progress: View

        @BindView(R.id.recycler)
        lateinit var recycler: RecyclerView

        lateinit var adapter: SelectStaffAdapter
    }
}
