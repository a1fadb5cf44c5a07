/*
 * Shows the user's activity cards in two tabs, upcoming and history, and is driven by
 * UserActivityHistoryPresenter through the View callbacks. Behaviors added in init do the setup:
 * they inject dependencies from a screen-scoped Dagger component and bind views into Components
 * and ToolbarComponents. They also wire the card adapter, the retry actions, the tab listener and
 * swipe-to-refresh to the presenter. A tab change goes to presenter.onFilterChanged, and the
 * presenter answers through showContent, showEmpty or showError. The selected tab position is
 * shared state: the listener, showEmpty and showError all read it, and the presenter can move it
 * with setActiveFilter.
 */
package com.quanebex.app.ui.userschedulehistory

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
import com.quanebex.app.domain.HistoryContent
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
import com.quanebex.app.ui.gohome.view.UserActivityCardItem
import com.quanebex.app.ui.gohome.view.UserActivityCardsAdapter
import com.quanebex.app.ui.gohome.view.UserActivityCardsClickListener
import com.quanebex.app.ui.workouts.view.AiWorkoutClickItem
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.hide
import com.quanebex.app.widget.ActionButtonVM
import com.quanebex.app.widget.ScreenStateView
import com.quanebex.app.widget.SpaceItemDecoration
import com.quanebex.app.widget.SpinWaitDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject

class UserActivityHistoryFragment : BehaviorFragment(),
    UserActivityHistoryPresenter.View,
    ScreenScopeInjectorBehavior.Injector<UserActivityHistoryComponent>,
    CustomToolbarProvider,
    DefaultScrollBehavior {

    @Inject
    lateinit var userSession: UserSession

    @Inject
    lateinit var presenter: UserActivityHistoryPresenter

    /**
     * BindViewBehavior fills these views, and the lateinit adapter is only assigned in its
     * callback. Any View method that touches the adapter before binding would throw
     * UninitializedPropertyAccessException.
     */
    val components = Components()
    val toolbarComponents = ToolbarComponents()

    init {
        addBehaviors(
            ScreenScopeInjectorBehavior(this) { _ ->
                DaggerUserActivityHistoryComponent.builder()
                    .userComponent(App.getUserComponent(requireContext()))
                    .userActivityHistoryModule(UserActivityHistoryModule())
                    .build()
            },
            FragmentMvpBehavior(this, this) { presenter },
            TitleBehavior(""),
            AnalyticsBehavior("Go History"),
            ToolbarContainerBehavior(
            customToolbarLayoutId = R.layout.toolbar_with_tabs,
            viewHolder = toolbarComponents
        ),
            BindViewBehavior(components) { _ ->
                adapter = UserActivityCardsAdapter(
                    object : UserActivityCardsClickListener {
                    override fun onStateChanged(item: UserActivityCardItem, newTaskState: HistoryContent.State) {

                    }

                    // Card taps are the only adapter event this screen passes to the presenter.
                    override fun onCardClick(item: UserActivityCardItem) {
                        presenter.onCardClicked(item)
                    }

                    override fun onCardPostponed(item: UserActivityCardItem) {

                    }

                    override fun onAiWorkoutClick(
                        item: UserActivityCardItem,
                        aiWorkoutClickItem: AiWorkoutClickItem
                    ) {
                    }
                }, false)
                recycler.addItemDecoration(SpaceItemDecoration())
                recycler.layoutManager = LinearLayoutManager(activity)
                recycler.adapter = adapter
                // The full-screen error's retry calls the same refresh as the snackbar action and
                // swipe-to-refresh.
                errorScreenStateView.setPrimaryActionButton(
                    ActionButtonVM(R.string.retry) {
                        presenter.refresh()
                    }
                )
                toolbarComponents.activityFilterTabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
                    override fun onTabUnselected(tab: TabLayout.Tab?) {}
                    override fun onTabReselected(tab: TabLayout.Tab?) {}
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        // The filter comes from the selected position, not the tab argument.
                        // Position 0 maps to UPCOMING and any other position maps to HISTORY, so
                        // position 1 gives HISTORY. A reselect of the current tab goes to
                        // onTabReselected, which does nothing, so the presenter is not notified
                        // twice.
                        val filter = if (toolbarComponents.activityFilterTabLayout.selectedTabPosition == 0)
                            ActivityFilter.UPCOMING else ActivityFilter.HISTORY
                        // Scrolls back to the top before the presenter loads the other list into
                        // the same recycler.
                        recycler.smoothScrollToPosition(0)
                        presenter.onFilterChanged(filter)
            }
                })
            },
            SnackbarBehavior { components.snackbar },
            SwipeToRefreshBehavior {
                presenter.refresh()
            }

        )


    }

    override fun injectComponent(component: UserActivityHistoryComponent) = component.inject(this)



    /**
     * The ids bound in Components must exist in this layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_user_activity_history_legacy, container, false)

    override fun showContent(viewModel: UserActivityViewModel) {
        // Chooses the list by the view model's filter, not by the current tab. A null list clears
        // the adapter: for example, HISTORY with a null historyList results in
        // setItems(emptyList()).
        val activities = when (viewModel.activityFilter) {
            ActivityFilter.UPCOMING -> viewModel.upcomingList
            ActivityFilter.HISTORY -> viewModel.historyList
        }
        components.adapter.setItems(activities ?: emptyList())
    }

    override fun hideEmpty() {
        // Runs the View interface's default hideEmpty before hiding the empty-state view.
        super<UserActivityHistoryPresenter.View>.hideEmpty()
        components.emptyScreenStateView.hide()
    }

    override fun hideError() {
        // showError may have used either the snackbar or the error screen, so both are cleared
        // here.
        components.snackbar?.dismiss()
        components.errorScreenStateView.hide()
    }

    override fun showEmpty() {
        super<UserActivityHistoryPresenter.View>.showEmpty()
        // The title follows the currently selected tab, so an empty upcoming list and an empty
        // history list get different titles.
        val filter = if (toolbarComponents.activityFilterTabLayout.selectedTabPosition == 0) ActivityFilter.UPCOMING else ActivityFilter.HISTORY
        val msgTitleResId = when (filter)
        {
            ActivityFilter.UPCOMING -> R.string.user_activity_empty_upcoming_title
            ActivityFilter.HISTORY -> R.string.user_activity_empty_history_title
        }
        components.emptyScreenStateView.title.text = requireContext().getString(msgTitleResId)
        components.emptyScreenStateView.showMessage("")
    }

    override fun showError(throwable: Throwable) {

        // Read before anything changes. With no items, the error fills the screen. With items
        // already shown, for example three cards followed by a failed refresh, the list stays
        // visible and a snackbar carries the error.
        val isEmpty = components.adapter.items.isEmpty()
        val message = ErrorType.fromThrowable(throwable).simpleDescription(requiredContext())
        val filter = if (toolbarComponents.activityFilterTabLayout.selectedTabPosition == 0) ActivityFilter.UPCOMING else ActivityFilter.HISTORY
        val msgTitleResId = when (filter)
        {
            ActivityFilter.UPCOMING -> R.string.user_activity_error_upcoming_title
            ActivityFilter.HISTORY -> R.string.user_activity_error_history_title
        }

        // The title is set even when the snackbar path is taken, so the error screen already has
        // the right title if it is shown later.
        components.errorScreenStateView.title.text = requireContext().getString(msgTitleResId)
        // Clears any earlier snackbar or error screen, so only one error presentation is visible
        // at a time.
        components.snackbar?.dismiss()
        components.errorScreenStateView.hide()
        if (isEmpty) components.errorScreenStateView.showMessage(message)
        else {
            // An indefinite snackbar stays until it is dismissed. It is stored so that hideError,
            // the next showError and SnackbarBehavior can all reach it.
            components.snackbar = Snackbar.make(view!!, message, Snackbar.LENGTH_INDEFINITE).apply {
                setActionTextColor(ContextCompat.getColor(requiredContext(), R.color.orange))
                setAction(R.string.retry) { presenter.refresh() }
                show()
            }
        }
    }

    override fun showLoading() {
        components.recycler.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        components.recycler.visibility = View.GONE
    }

    override fun showProgress() {
        // A blocking dialog in the child fragment manager, separate from the inline progress view
        // used for refreshing.
        SpinWaitDialogFragment.showDefault(childFragmentManager)
    }

    override fun hideProgress() {
        SpinWaitDialogFragment.dismissDefault(childFragmentManager)
    }

    override fun showRefreshing(refreshing: Boolean) {
        components.progress.visibility = View.VISIBLE
    }

    override fun hideRefreshing() {
        components.progress.visibility = View.GONE
    }

    /**
     * The root of the bound tabbed toolbar, supplied to the toolbar host.
     */
    override val customToolbar: View?
        get() = toolbarComponents.view

    override fun setActiveFilter(filter: ActivityFilter) {
        // Uses the same 0 and 1 mapping as the tab listener. Selecting a different tab fires
        // onTabSelected, which calls presenter.onFilterChanged again. If the index has no tab,
        // getTabAt returns null and nothing happens.
        val index = when (filter)
        {
            ActivityFilter.UPCOMING -> 0
            ActivityFilter.HISTORY -> 1
        }
        toolbarComponents.activityFilterTabLayout.getTabAt(index)?.select()
    }

    inner class ToolbarComponents : ToolbarContainerBehavior.ViewHolder() {
        @BindView(R.id.view) lateinit var view: ViewGroup
        @BindView(R.id.activity_filter_tab_layout) lateinit var activityFilterTabLayout: TabLayout
    }

    inner class Components {
        @BindView(R.id.recycler) lateinit var recycler: RecyclerView
        @BindView(R.id.progress) lateinit var progress: android.view.View
        @BindView(R.id.emptyScreen) lateinit var emptyScreenStateView: ScreenStateView
        @BindView(R.id.errorScreen) lateinit var errorScreenStateView: ScreenStateView
        lateinit var adapter: UserActivityCardsAdapter
        /**
         * Null when no snackbar has been created, and kept after dismissal until showError
         * replaces it.
         */
        var snackbar: Snackbar? = null
    }
}
