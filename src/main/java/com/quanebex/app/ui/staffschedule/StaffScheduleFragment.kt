/*
 * Shows one staff member's bookable availability as a vertical list, with a horizontal strip of
 * days in a custom toolbar that both follows the list and can move it. Behaviors registered in
 * init handle injection, analytics, the title, presenter attachment, toolbar inflation, view
 * binding, the snackbar and swipe-to-refresh, and the presenter then drives the screen through the
 * View callbacks. Picking a day smooth-scrolls the list and raises smoothScrolling, which stops
 * the scroll listener from re-selecting days until the scroll goes idle or the user drags.
 * showContent fills the list, sets the strip's range and shows a time-zone note. Errors appear
 * full-screen when the list is empty, otherwise as a snackbar.
 */
package com.quanebex.app.ui.staffschedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.domain.Availability
import com.quanebex.app.domain.SchedulingHttpException
import com.quanebex.app.domain.firstNameLastInitial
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
import com.quanebex.app.ui.framework.SnackbarBehavior
import com.quanebex.app.ui.framework.SwipeToRefreshBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.framework.ToolbarContainerBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.ui.staffschedule.view.AvailabilityAdapter
import com.quanebex.app.ui.staffschedule.view.DayOfMonthAdapter
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.hide
import com.quanebex.app.utils.kotlin.highlight
import com.quanebex.app.utils.kotlin.isNonDefaultZone
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.widget.ActionButtonVM
import com.quanebex.app.widget.HalfEdgedLayoutManager
import com.quanebex.app.widget.ScreenStateView
import com.quanebex.app.widget.SimpleInfoView
import com.quanebex.app.widget.SpaceItemDecoration
import com.quanebex.app.widget.StartLinearSnapHelper
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

class StaffScheduleFragment : BehaviorFragment(),
        ScreenScopeInjectorBehavior.Injector<StaffScheduleComponent>,
        StaffSchedulePresenter.View,
        DefaultScrollBehavior,
        CustomToolbarProvider {

    /**
     * Filled by the component built in the ScreenScopeInjectorBehavior factory, so it must not be
     * read before injection runs.
     */
    @Inject lateinit var presenter: StaffSchedulePresenter

    @BindView(R.id.recycler) lateinit var recycler: RecyclerView
    @BindView(R.id.progress) lateinit var progress: ProgressBar
    @BindView(R.id.empty_screen_state_view) lateinit var emptyScreenStateView: ScreenStateView
    @BindView(R.id.error_screen_state_view) lateinit var errorScreenStateView: ScreenStateView
    @BindView(R.id.time_zone_info) lateinit var timeZoneInfo: SimpleInfoView

    // Set while scrolling to a day picked in the toolbar, so the day strip is not updated meanwhile.
    private var smoothScrolling: Boolean = false
    /**
     * Adapter index of the row chosen by the last day pick, or -1 when none was picked or indexOf
     * found no match; the idle handler skips highlighting at -1.
     */
    private var scrollTargetPosition: Int = -1

    /**
     * Handed to ToolbarContainerBehavior, which binds its view fields; its dayAdapter is only
     * assigned later, in the bind block.
     */
    val toolbarComponents = ToolbarComponents()

    /**
     * Read lazily from the arguments on first use, here first when the component is built or the
     * title is read; a null bundle is reported as a crash message and then fails at the non-null
     * assertion.
     */
    private val model: StaffScheduleModel by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's " +
                    "constructor?")
        }
        arguments!!.requireFromBundle(StaffScheduleModel::class.java)
    }

    /**
     * Assigned in the bind block, so every callback that reads items assumes view binding has
     * already run.
     */
    lateinit var adapter: AvailabilityAdapter
    /**
     * Kept so that showError and hideError can dismiss the current snackbar and SnackbarBehavior
     * can reach it.
     */
    private var snackbar: Snackbar? = null

    init {
        addBehaviors(
                ScreenScopeInjectorBehavior(this) {
                    // The component combines the app's user component with a module built from
                    // this screen's model.
                    DaggerStaffScheduleComponent.builder()
                            .userComponent(App.getUserComponent(requiredContext()))
                            .staffScheduleModule(StaffScheduleModule(model))
                            .build()
                },
                AnalyticsBehavior("Trainer Schedule"),
                TitleBehavior { model.staff.firstNameLastInitial },
                FragmentMvpBehavior(this, this) { presenter },
                ToolbarContainerBehavior(customToolbarLayoutId = R.layout.toolbar_staff_schedule, viewHolder = toolbarComponents),
                BindViewBehavior(this) {
                    // This vertical manager is shared by the day-pick smooth scroller and the
                    // scroll listener, which both read positions from it.
                    val manager = LinearLayoutManager(requireContext())
                    // Row taps reach the presenter only when the row carries data; rows whose data
                    // is null do nothing.
                    adapter = AvailabilityAdapter {
                        it.data?.apply { presenter.onAvailabilitySelected(this) }
                    }

                    recycler.apply {
                        addItemDecoration(SpaceItemDecoration())
                        layoutManager = manager
                        adapter = this@StaffScheduleFragment.adapter
                    }

                    // The layout manager has no first-item margin setting; the strip is laid out
                    // left to right with its default item width.
                    val dateManager = HalfEdgedLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                    toolbarComponents.dayRecyclerView.apply {
                        layoutManager = dateManager
                        // With no item animator, selection changes made while the list scrolls
                        // rebind the day items without change animations.
                        itemAnimator = null
                        StartLinearSnapHelper().attachToRecyclerView(this)
                    }
                    // Day pick: jumps to the first list item on or after the picked day, so
                    // picking a day with no listed slots lands on the next listed day.
                    toolbarComponents.dayAdapter = DayOfMonthAdapter({
                        val item = adapter.findFirstItemOnOrAfter(it)

                        scrollTargetPosition = adapter.items.indexOf(item)

                        // SNAP_TO_START brings the target row to the top of the list instead of
                        // just scrolling it into view.
                        val smoothScroller = object : LinearSmoothScroller(context) {
                            override fun getVerticalSnapPreference(): Int {
                                return LinearSmoothScroller.SNAP_TO_START
                            }
                        }

                        // Stops any fling still running before the new smooth scroll starts.
                        recycler.stopScroll()

                        smoothScroller.targetPosition = scrollTargetPosition
                        manager.startSmoothScroll(smoothScroller)
                        // Raised after the scroll starts; onScrolled calls made during it then
                        // leave the day strip alone.
                        smoothScrolling = true
                    })
                    toolbarComponents.dayRecyclerView.adapter = toolbarComponents.dayAdapter

                    recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            super.onScrollStateChanged(recyclerView, newState)

                            when (newState) {
                                // When a day-pick scroll settles, the target row is highlighted if
                                // it is laid out; findViewByPosition returns null otherwise and
                                // nothing is highlighted.
                                RecyclerView.SCROLL_STATE_IDLE -> {
                                    if (smoothScrolling && scrollTargetPosition > -1) {
                                        val view = manager.findViewByPosition(scrollTargetPosition)
                                        view?.highlight()
                                    }

                                    smoothScrolling = false
                                }
                                // A user drag ends day-pick mode, so the strip follows the list
                                // again.
                                RecyclerView.SCROLL_STATE_DRAGGING -> {
                                    smoothScrolling = false
                                }
                            }
                        }

                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            super.onScrolled(recyclerView, dx, dy)

                            // Keeps the strip in step with the list: if the top row is the header
                            // for a Tuesday, the strip selects that Tuesday.
                            val firstVisible = manager.findFirstVisibleItemPosition()

                            if (firstVisible > -1 && !smoothScrolling) {
                                val item = adapter.getItem(firstVisible)
                                // A header's date wins; otherwise the slot's start date in its own
                                // time zone is used; the non-null assertion assumes each item has
                                // one of the two.
                                val firstVisibleDate = (item.headerDate ?: item.data?.startDateWithTimeZone)!!.toLocalDate()
                                val selectedPosition = toolbarComponents.dayAdapter.selectDay(firstVisibleDate)
                                // selectDay returns the strip position of the selected day, and
                                // scrolling there keeps the selection in view.
                                dateManager.scrollToPosition(selectedPosition)
                            }
                        }
                    })

                    // Retry on the full-screen error calls the same refresh as the snackbar action
                    // and swipe-to-refresh.
                    errorScreenStateView.setPrimaryActionButton(ActionButtonVM(R.string.retry) { presenter.refresh() })
                },
                SnackbarBehavior { this.snackbar },
                SwipeToRefreshBehavior { presenter.refresh() }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_staff_schedule, container, false)

    override fun hideRefreshing() {
        progress.visibility = View.GONE
    }

    override fun showError(throwable: Throwable) {
        // SchedulingHttpException maps its type to a string resource; every other throwable is
        // described through ErrorType.
        val message = if (throwable is SchedulingHttpException) {
            requireContext().getString(throwable.type.messageResId)
        } else {
            ErrorType.fromThrowable(throwable).simpleDescription(requiredContext())
        }

        val isEmpty = adapter.items.isEmpty()

        // Both error surfaces are cleared first, so at most one of them is showing afterwards.
        snackbar?.dismiss()
        errorScreenStateView.hide()

        // With nothing listed the full-screen error is used; otherwise the list stays visible
        // under an indefinite snackbar with a retry action, which needs the fragment's view to
        // exist.
        if (isEmpty) {
            errorScreenStateView.showMessage(message)
        } else {
            val rootView = view!!
            snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_INDEFINITE).apply {
                setActionTextColor(ContextCompat.getColor(requiredContext(), R.color.colorAccent))
                setAction(R.string.retry) { presenter.refresh() }
                show()
            }
        }
    }

    override fun showRefreshing(refreshing: Boolean) {
        progress.visibility = View.VISIBLE
    }

    override fun showEmpty() {
        // Runs the interface's default handling before showing the fragment's own empty view.
        super<StaffSchedulePresenter.View>.showEmpty()
        emptyScreenStateView.showMessage("")
    }

    override fun hideError() {
        snackbar?.dismiss()
        errorScreenStateView.hide()
    }

    override fun hideEmpty() {
        super<StaffSchedulePresenter.View>.hideEmpty()
        emptyScreenStateView.hide()
    }

    override fun showAvailabilityDetails(availability: Availability, selectedDuration: Int) {
        RouteTo(this)
                .trainingRoutes
                .groupTrainingRoutes
                .showStaffAvailability(availability, selectedDuration)
    }

    override fun injectComponent(component: StaffScheduleComponent) = component.inject(this)

    override fun showLoading() {
        recycler.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        recycler.visibility = View.GONE
        timeZoneInfo.visibility = View.GONE
    }

    override val customToolbar: View?
        get() = toolbarComponents.container

    override fun setContent(newChunks: List<AvailabilityChunkItem>) {
        // Only delegates to the interface's default implementation.
        super<StaffSchedulePresenter.View>.setContent(newChunks)
    }

    override fun showContent(content: List<AvailabilityChunkItem>) {
        // Replaces all list rows with the new content before the toolbar and time-zone note are
        // derived from it.
        adapter.setItems(content)

        // The zone comes from the first item that has data; if it is a non-default zone the note
        // names it by its display name, otherwise the note is hidden.
        val timeZone = content.asSequence()
                .mapNotNull { it.data }
                .firstOrNull()
                ?.timeZone

        if (timeZone != null && timeZone.isNonDefaultZone()) {
            timeZoneInfo.descriptionView.text = getString(R.string.staff_event_time_zone_description, timeZone.displayName)
            timeZoneInfo.visibility = View.VISIBLE
        } else {
            timeZoneInfo.visibility = View.GONE
        }

        // Header rows give the strip's dates in list order; the first and last of them bound the
        // strip's range, and with no header rows the strip is hidden.
        val dates = content
                .asSequence()
                .mapNotNull { it.headerDate }
                .map { it.toLocalDate() }
                .toList()

        val firsteWeek = dates.firstOrNull()
        val lastWeek = dates.lastOrNull()
        if (firsteWeek != null && lastWeek != null) {
            toolbarComponents.dayAdapter.setRange(firsteWeek, lastWeek)
            toolbarComponents.dayRecyclerView.visibility = View.VISIBLE
        } else {
            toolbarComponents.dayRecyclerView.visibility = View.GONE
        }
    }

    override fun setLoadingContent(content: List<AvailabilityChunkItem>?, isLoading: Boolean) {
        super<StaffSchedulePresenter.View>.setLoadingContent(content, isLoading)
        // Sets the empty-state title after the interface's default handling has run.
        emptyScreenStateView.title.text = requireContext().getString(R.string.no_available_appointment)
    }

    /**
     * Views bound by ToolbarContainerBehavior from the custom toolbar layout; dayAdapter is set
     * separately in the bind block because it is not a view.
     */
    inner class ToolbarComponents : ToolbarContainerBehavior.ViewHolder() {
        @BindView(R.id.toolbar_container) lateinit var container: ViewGroup
        @BindView(R.id.toolbar) lateinit var toolbar: Toolbar
        @BindView(R.id.day_recycler_view) lateinit var dayRecyclerView: RecyclerView
        lateinit var dayAdapter: DayOfMonthAdapter
    }
}
