/*
 * Shows a member's past appointments one month at a time, with a toolbar to step between months
 * and a month-year picker. Behaviors added in the constructor handle dependency injection,
 * analytics, the title, MVP wiring, the custom toolbar, view binding and swipe-to-refresh. The
 * overridden View methods are the presenter's callbacks for content, empty, error, loading and
 * month changes. Toolbar clicks and the picker result go back to the presenter, which holds the
 * selected month. The adapter and click listeners are set up by PastAppointmentsFragmentSetup when
 * the binding behavior runs, so the callbacks that touch the adapter rely on that having happened.
 */
package com.quanebex.app.ui.memberschedule

import android.os.Bundle
import android.text.format.DateUtils.FORMAT_ABBREV_MONTH
import android.text.format.DateUtils.FORMAT_NO_MONTH_DAY
import android.text.format.DateUtils.FORMAT_NO_YEAR
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.User
import com.quanebex.app.domain.SchedulingHttpException
import com.quanebex.app.domain.messageResId
import com.quanebex.app.domain.utility.simpleDescription
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.member.CustomToolbarProvider
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.ErrorType
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.SwipeToRefreshBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.framework.ToolbarContainerBehavior
import com.quanebex.app.ui.memberschedule.view.AppointmentsAdapter
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.hide
import com.quanebex.app.utils.kotlin.isNonDefaultZone
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.showSubtitle
import com.quanebex.app.widget.ScreenStateView
import com.quanebex.app.widget.SimpleInfoView
import com.quanebex.app.widget.monthyearpicker.MonthYearDialogFragment
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import net.danlew.android.joda.DateUtils
import org.joda.time.DateTime

class PastAppointmentsFragment :
    BehaviorFragment(),
    ScreenScopeInjectorBehavior.Injector<PastAppointmentsComponent>,
    PastAppointmentsPresenter.View,
    DefaultScrollBehavior,
    CustomToolbarProvider,
    MonthYearDialogFragment.OnMonthYearSelectedListener {

    /**
     * Built once, when the companion is first initialized, so the bound is the first day of the
     * first month of that year at the time of day of that moment.
     */
    companion object {
        // Earliest month that can be picked in the month picker
        private val earliestMillis =
            DateTime().withYear(2002).withDayOfMonth(1).withMonthOfYear(1).millis
    }

    @BindView(R.id.empty_state_view) lateinit var emptyStateView: ScreenStateView
    @BindView(R.id.error_state_view) lateinit var errorStateView: ScreenStateView

    @Inject lateinit var presenter: PastAppointmentsPresenter

    @BindView(R.id.progress) lateinit var progress: ProgressBar
    @BindView(R.id.recycler) lateinit var recycler: RecyclerView
    @BindView(R.id.time_zone_info) lateinit var timeZoneInfo: SimpleInfoView

    /**
     * Assigned by PastAppointmentsFragmentSetup; any callback that reads it before binding throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: AppointmentsAdapter

    /**
     * Kept so that showError and hideError can dismiss the current snackbar before another is
     * shown, which leaves at most one on screen.
     */
    private var snackbar: Snackbar? = null
    /**
     * Created eagerly because the init block passes it to ToolbarContainerBehavior before any view
     * exists.
     */
    val toolbarComponents = ToolbarComponents()

    /**
     * Read lazily so that arguments are looked up on first use, such as when the injector builder
     * runs, and not in the constructor. If arguments are null, a crash message is reported first
     * and the `!!` then throws.
     */
    val user: User by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage(
                "Arguments were null. Did you try to access them in the Fragment's constructor?",
            )
        }
        arguments!!.requireFromBundle(User::class.java)
    }

    init {
        // The component builder hands the user to PastAppointmentsModule, which provides the
        // presenter. FragmentMvpBehavior takes a lambda for the presenter because the lateinit
        // field is filled only after injection.
        addBehaviors(
            ScreenScopeInjectorBehavior<PastAppointmentsComponent>(
                this,
                builder = {
                    DaggerPastAppointmentsComponent.builder()
                        .userComponent(App.getUserComponent(requiredContext()))
                        .pastAppointmentsModule(PastAppointmentsModule(user))
                        .build()
                },
            ),
            AnalyticsBehavior(
                "Appointment History",
            ),
            TitleBehavior(
                R.string.menu_history,
            ),
            FragmentMvpBehavior(
                fragment = this,
                view = this,
                presenterProvider = { presenter },
            ),
            ToolbarContainerBehavior(
                customToolbarLayoutId = R.layout.toolbar_appt_history,
                viewHolder = toolbarComponents,
            ),
            BindViewBehavior<PastAppointmentsFragment>(
                this,
                componentConfiguration = PastAppointmentsFragmentSetup,
            ),
            SwipeToRefreshBehavior(onRefresh = { presenter.reload() }),
        )
    }

    override fun injectComponent(component: PastAppointmentsComponent) {
        component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.activity_appointment_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun showEmpty() {
        emptyStateView.showMessage("")
    }

    /**
     * Needs non-null content, or the `!!` throws. On each loading update it rewrites the
     * empty-state title with the selected month and year, without the day.
     */
    override fun setLoadingContent(content: PastAppointmentVM?, isLoading: Boolean) {
        super.setLoadingContent(content, isLoading)
        emptyStateView.title.text = getString(
            R.string.empty_state_history,
            DateUtils.formatDateTime(context, content!!.selectedMonth, FORMAT_NO_MONTH_DAY),
        )
    }

    override fun hideEmpty() {
        emptyStateView.hide()
    }

    /**
     * The emptiness check is made before anything is hidden, so that the error presentation
     * matches what the list currently shows.
     */
    override fun showError(throwable: Throwable) {
        val isEmpty = adapter.items.isEmpty()
        // Scheduling errors map to a message resource by their type. Every other throwable goes
        // through ErrorType for a generic description.
        val description = if (throwable is SchedulingHttpException) {
            requireContext().getString(throwable.type.messageResId)
        } else {
            ErrorType.fromThrowable(throwable).simpleDescription(requiredContext())
        }
        snackbar?.dismiss()
        errorStateView.hide()
        // With no items, the full error view replaces the list. Otherwise an indefinite snackbar
        // with a retry action keeps the loaded items visible.
        if (isEmpty) {
            errorStateView.showMessage(description)
        } else {
            // Needs the fragment's view to exist, or the `!!` throws.
            snackbar = Snackbar.make(view!!, description, Snackbar.LENGTH_INDEFINITE).apply {
                setActionTextColor(ContextCompat.getColor(requiredContext(), R.color.rust))
                setAction(R.string.retry) { presenter.reload() }
                show()
            }
        }
    }

    override fun hideError() {
        errorStateView.hide()
        snackbar?.dismiss()
    }

    override fun showLoading() {
        recycler.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        adapter.setItems(emptyList())
        recycler.visibility = View.GONE
        timeZoneInfo.visibility = View.GONE
    }

    override fun showRefreshing(refreshing: Boolean) {
        progress.visibility = View.VISIBLE
    }

    override fun hideRefreshing() {
        progress.visibility = View.GONE
    }

    /**
     * Joda months run from 1 to 12, and the picker takes a month index one lower, so March is
     * passed as 2. The upper bound is the current instant, so future months can't be chosen.
     */
    override fun showMonthPicker(selectedMonth: DateTime) {
        MonthYearDialogFragment
            .newInstance(
                selectedMonth.monthOfYear - 1,
                selectedMonth.year,
                earliestMillis,
                DateTime().millis,
            )
            .show(
                childFragmentManager,
                MonthYearDialogFragment::class.java.name,
            )
    }

    /**
     * Shows the selected month and year, without the day, as a subtitle on the fragment's view, if
     * that view exists.
     */
    override fun onMonthChanged(selectedMonth: DateTime) {
        view?.showSubtitle(
            DateUtils.formatDateTime(requiredContext(), selectedMonth, FORMAT_NO_MONTH_DAY),
        )
    }

    /**
     * Refreshes the three toolbar labels: the abbreviated previous and next month names, and the
     * full month and year in the middle.
     */
    override fun setMonthTitle(selectedMonth: DateTime) {
        val todayMonth = DateTime().monthOfYear
        // The next-month button is hidden while the current month is shown
        val isCurrentMonth =
            selectedMonth.monthOfYear == todayMonth && DateTime().year == selectedMonth.year

        val nextMonth = selectedMonth.plusMonths(1)
        toolbarComponents.nextMonth.text = DateUtils.formatDateTime(
            context,
            nextMonth,
            FORMAT_ABBREV_MONTH or FORMAT_NO_MONTH_DAY or FORMAT_NO_YEAR,
        )
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the other labels
        // don't shift. The previous-month button is never hidden here.
        toolbarComponents
            .nextMonthButton
            .visibility = if (!isCurrentMonth) View.VISIBLE else View.INVISIBLE

        val previousMonth = selectedMonth.minusMonths(1)
        toolbarComponents.prevMonth.text =
            DateUtils.formatDateTime(context, previousMonth, FORMAT_ABBREV_MONTH or FORMAT_NO_MONTH_DAY or FORMAT_NO_YEAR)

        toolbarComponents.currentMonth.text = DateUtils.formatDateTime(
            context,
            selectedMonth,
            FORMAT_NO_MONTH_DAY,
        )
    }

    /**
     * Reverses the index shift from showMonthPicker, so index 2 gives month 3. The day is then
     * reset to the first and the time to the start of that day, giving the start of the chosen
     * month.
     */
    override fun onMonthYearSelected(month: Int, year: Int) {
        val selectedMonth = DateTime()
            .withMonthOfYear(month + 1)
            .withYear(year)
            .withDayOfMonth(1)
            .withTimeAtStartOfDay()
        presenter.setSelectedMonth(selectedMonth)
    }

    override fun showContent(content: PastAppointmentVM) {
        adapter.setItems(content.appointments)

        // The time zone comes from the first appointment that has data. Appointments without data
        // are skipped, and a list with none leaves the value null.
        val timeZone = content.appointments
            .firstOrNull { it.data != null }
            ?.data
            ?.timeZone

        // The banner appears only when a zone was found and isNonDefaultZone reports it as
        // non-default. Otherwise it is hidden, so a banner from an earlier month can't linger.
        if (timeZone != null && timeZone.isNonDefaultZone()) {
            timeZoneInfo.descriptionView.text =
                getString(R.string.reservation_timezone_alert, timeZone.displayName)
            timeZoneInfo.visibility = View.VISIBLE
        } else {
            timeZoneInfo.visibility = View.GONE
        }
    }

    /**
     * Views bound from the custom toolbar layout. The setup object attaches click listeners to
     * them, and setMonthTitle writes their text.
     */
    inner class ToolbarComponents : ToolbarContainerBehavior.ViewHolder() {
        @BindView(R.id.container) lateinit var container: ViewGroup
        @BindView(R.id.toolbar) lateinit var toolbar: Toolbar
        @BindView(R.id.nextMonthButton) lateinit var nextMonthButton: View
        @BindView(R.id.prevMonthButton) lateinit var prevMonthButton: View
        @BindView(R.id.currentMonth) lateinit var currentMonth: TextView
        @BindView(R.id.prevMonth) lateinit var prevMonth: TextView
        @BindView(R.id.nextMonth) lateinit var nextMonth: TextView
    }

    /**
     * Gives ToolbarContainerBehavior the container of the inflated custom toolbar.
     */
    override val customToolbar: View? get() = toolbarComponents.container
}
