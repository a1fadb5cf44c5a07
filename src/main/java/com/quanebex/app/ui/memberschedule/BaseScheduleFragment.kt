/*
 * Shows a user's list of appointments with loading, empty and error states, a header note and a
 * booking menu entry, for subclasses that fill in titles, messages and permissions through
 * abstract hooks. MemberSchedulePresenter drives the screen through the View callbacks.
 * showContent hands items to the adapter and rebuilds the header. showError picks a full-screen
 * message or a retry snackbar, depending on whether the adapter already holds items. All wiring
 * happens in the init block, where behaviors build the Dagger component from the owner argument,
 * bind views, create the adapter and hook refresh actions to the presenter.
 */
package com.quanebex.app.ui.memberschedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.User
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.Appointment
import com.quanebex.app.domain.SchedulingHttpException
import com.quanebex.app.domain.messageResId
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
import com.quanebex.app.ui.memberschedule.view.AppointmentChunkItem
import com.quanebex.app.ui.memberschedule.view.AppointmentsAdapter
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.hide
import com.quanebex.app.utils.kotlin.isNonDefaultZone
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.widget.ActionButtonVM
import com.quanebex.app.widget.ScreenStateView
import com.quanebex.app.widget.SimpleInfoView
import com.quanebex.app.widget.SpaceItemDecoration
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

/**
 * Subclasses supply the seven hooks below, and the owner User must be in the arguments bundle
 * before any behavior that reads it runs.
 */
abstract class BaseScheduleFragment :
    BehaviorFragment(),
    ScreenScopeInjectorBehavior.Injector<MemberScheduleComponent>,
    MemberSchedulePresenter.View,
    DefaultScrollBehavior {

    @Inject lateinit var presenter: MemberSchedulePresenter
    @Inject lateinit var userSession: UserSession

    /**
     * Resolved lazily, so the bundle is read on first use rather than at construction. If
     * arguments are missing, a crash message is reported and the !! then throws
     * NullPointerException.
     */
    val owner: User by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(User::class.java)
    }

    /**
     * The indefinite retry snackbar from showError, kept so the next error or hideError can
     * dismiss it and so SnackbarBehavior can read the current one.
     */
    private var snackbar: Snackbar? = null

    @BindView(R.id.recycler) lateinit var recycler: RecyclerView
    @BindView(R.id.progress) lateinit var progress: ProgressBar
    @BindView(R.id.empty) lateinit var emptyStateView: ScreenStateView
    /**
     * Not bound by ButterKnife; it is assigned in the BindViewBehavior configuration, so
     * showContent and showError need that configuration to have run first.
     */
    lateinit var adapter: AppointmentsAdapter
    @BindView(R.id.headerInfo) lateinit var headerInfo: SimpleInfoView
    @BindView(R.id.error) lateinit var errorStateView: ScreenStateView

    protected abstract fun getTitleText(): String

    protected abstract fun getEmptyMessage(): String

    protected abstract fun getScreenName(): String

    /**
     * When true, the empty state gets a contact action button; otherwise its primary button is
     * cleared.
     */
    protected abstract fun canBookAppointments(): Boolean

    /**
     * Only a false result has an effect: onPrepareOptionsMenu hides the book item but never sets
     * it visible.
     */
    protected abstract fun isMenuItemVisible(): Boolean

    protected abstract fun getSubtitle(): String

    /**
     * Decides whether the adapter gets a click listener that forwards taps to the presenter.
     */
    protected abstract fun isItemClickable(): Boolean

    private fun onAppointmentClicked(item: AppointmentChunkItem) {
        presenter.onItemClicked(item)
    }

    /**
     * Items go to the adapter first, then the header is rebuilt, with a time-zone line only when
     * the first item carrying data has a zone that passes isNonDefaultZone.
     */
    override fun showContent(content: List<AppointmentChunkItem>) {
        adapter.setItems(content)
        //Grab the TimeZone from the first item that carries an appointment before updating the header info
        val timeZone = content.firstOrNull { it.data != null }?.data?.timeZone
        // Example: items [no data, appointment in zone Z] use Z; if no item has data, timeZone is
        // null and the header gets no zone line.
        if (timeZone != null && timeZone.isNonDefaultZone()) {
            updateHeaderInfo(getString(R.string.schedule_header_timezone, timeZone.displayName))
        } else {
            updateHeaderInfo()
        }
    }

    /**
     * Builds the header from two optional parts: the coach description, used only when a member
     * views a coach's schedule, and info. With both present the result is the description, a blank
     * line, then info. With neither, the text is blank and the view is set to GONE.
     */
    private fun updateHeaderInfo(info: String? = null) {
        val showCoachInfo = userSession.isMember && owner.isCoach
        var headerText = if (showCoachInfo) getString(R.string.schedule_header_description) else ""
        if (info != null) {
            if (headerText.isNotBlank()) headerText += "\n\n"
            headerText += info
        }
        headerInfo.descriptionView.text = headerText
        headerInfo.visibility = if (headerText.isBlank()) View.GONE else View.VISIBLE
    }

    override fun hideEmpty() {
        emptyStateView.hide()
    }

    override fun showLoading() {
        recycler.visibility = View.VISIBLE
    }

    override fun showKeyfob(keyfob: String, lastName: String) {
        RouteTo(this)
            .memberAppointmentsRoutes
            .openClubReservations(keyfob, lastName)
    }

    override fun hideLoading() {
        recycler.visibility = View.GONE
        // Rebuilding without info drops any zone line added by showContent.
        updateHeaderInfo()
    }

    override fun showAppointmentDetail(appointment: Appointment) {
        RouteTo(this)
            .memberAppointmentsRoutes
            .openAppointment(MemberAppointmentVM(owner, appointment))
    }

    override fun showBookingScreen() {
        RouteTo(this)
            .trainingRoutes
            .groupTrainingRoutes
            .routeBySupportedSessions(userSession)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_memberschedule, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_mem_sch, menu)
    }

    /**
     * Skipped when the fragment has no context; findItem may return null, hence the safe call.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        this.context?.run {
            val item = menu.findItem(R.id.menuBook)
            if (!isMenuItemVisible()) {
                item?.isVisible = false
            }
        }
    }

    /**
     * The book item triggers the same presenter action as the empty-state button; other items fall
     * through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menuBook) {
            presenter.onEmptyActionClicked()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The contact button reads context and owner through lambdas, so they are fetched when the
     * button needs them.
     */
    protected fun configureEmptyAppointmentsView() {
        emptyStateView.title.text = getTitleText()
        val button = if (canBookAppointments()) {
            ActionButtonVM.buildContactVM({ context }, { owner })
        } else {
            null
        }
        emptyStateView.setPrimaryActionButton(button)
    }

    /**
     * Scheduling errors use their type's message resource; any other throwable is mapped through
     * ErrorType to a generic description.
     */
    override fun showError(throwable: Throwable) {
        val isEmpty = adapter.items.isEmpty()
        val errorText =

            if (throwable is SchedulingHttpException) {
                requireContext().getString(throwable.type.messageResId)
            } else {
                ErrorType.fromThrowable(throwable).simpleDescription(requiredContext())
            }

        // Clearing both surfaces first keeps at most one error visible when errors repeat.
        snackbar?.dismiss()
        errorStateView.hide()

        // With no items, a full-screen message is shown; otherwise the existing list stays and an
        // indefinite snackbar offers retry.
        if (isEmpty) {
            errorStateView.showMessage(errorText)
        } else {
            // Needs the fragment's view to exist.
            snackbar = Snackbar.make(view!!, errorText, Snackbar.LENGTH_INDEFINITE).apply {
                setActionTextColor(ContextCompat.getColor(requiredContext(), R.color.snackbar_action))
                setAction(R.string.retry) {
                    presenter.refresh()
                }
                show()
            }
        }

    }

    override fun showRefreshing(refreshing: Boolean) {
        progress.visibility = View.VISIBLE
    }

    override fun hideRefreshing() {
        progress.visibility = View.GONE
    }

    override fun showEmpty() {
        emptyStateView.showMessage(getEmptyMessage())
    }

    override fun hideError() {
        errorStateView.hide()
        snackbar?.dismiss()
    }

    override fun injectComponent(component: MemberScheduleComponent) {
        component.inject(this)
    }

    /**
     * Behaviors are registered at construction, but their lambdas run later in the lifecycle, so
     * reading owner inside them does not touch arguments during construction.
     */
    init {

        // The component is built from the user component and a module holding owner, so owner is
        // first resolved here at injection time.
        addBehaviors(ScreenScopeInjectorBehavior(this, { _ ->
            DaggerMemberScheduleComponent
                .builder()
                .userComponent(App.getUserComponent(requiredContext()))
                .memberScheduleModule(MemberScheduleModule(owner))
                .build()
        }),
                AnalyticsBehavior({
                    getScreenName()
                }),
                FragmentMvpBehavior(this, this, { presenter }),
                TitleBehavior({ getSubtitle() }),
                BindViewBehavior<BaseScheduleFragment>(this, componentConfiguration = { _ ->

                    adapter =
                            if (isItemClickable())
                                AppointmentsAdapter(clickListener = { item: AppointmentChunkItem -> onAppointmentClicked(item) })
                            else
                                AppointmentsAdapter(clickListener = null)
                    recycler.addItemDecoration(SpaceItemDecoration())
                    recycler.layoutManager = LinearLayoutManager(activity)
                    recycler.adapter = adapter
                    errorStateView.setPrimaryActionButton(ActionButtonVM(R.string.retry) { presenter.refresh() })
                    if (userSession.userId != owner.id) {
                        // When the schedule belongs to someone other than the signed-in user, the
                        // error view gets a scheduling-specific title.
                        errorStateView.title.text = requiredContext().getString(R.string.scheduling_error_title)
                    }
                    configureEmptyAppointmentsView()
                    updateHeaderInfo()
                }
                ),
                SwipeToRefreshBehavior {
                    // Swipe-to-refresh and both retry actions call presenter.refresh().
                    presenter.refresh()
                },
                SnackbarBehavior({ snackbar })
        )
    }

}
