/*
 * Shows the user's workout history as a paged list of content cards, with HistoryPresenter driving
 * it through the View callbacks. The behaviors added in init do the screen setup: they inject the
 * Dagger component, bind the presenter, inflate the custom toolbar, and bind the views. The
 * components binding block builds the adapter and wires the RecyclerView, the scroll listener and
 * the retry button. Card clicks go to the presenter, which calls back openContentItem or
 * openAiContentItem to route through the parent fragment. Scrolling down near the end asks for
 * more items. Errors show a full-screen state when the list is empty and an indefinite snackbar
 * otherwise.
 */
package com.quanebex.app.ui.workouts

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
import com.quanebex.app.domain.AiContentItem
import com.quanebex.app.domain.ContentItem
import com.quanebex.app.domain.utility.simpleDescription
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.member.CustomToolbarProvider
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.ErrorType
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.SnackbarBehavior
import com.quanebex.app.ui.framework.SwipeToRefreshBehavior
import com.quanebex.app.ui.framework.ToolbarContainerBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.ui.workouts.view.AiWorkoutClickItem
import com.quanebex.app.ui.workouts.view.ContentCardItem
import com.quanebex.app.ui.workouts.view.ContentCardsAdapter
import com.quanebex.app.ui.workouts.view.ContentClickListener
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.hide
import com.quanebex.app.widget.ActionButtonVM
import com.quanebex.app.widget.ScreenStateView
import com.quanebex.app.widget.SpaceItemDecoration
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject

class HistoryFragment : BehaviorFragment(),
                        HistoryPresenter.View,
                        ScreenScopeInjectorBehavior.Injector<HistoryComponent>,
                        DefaultScrollBehavior,
                        CustomToolbarProvider {
    @Inject lateinit var userSession: UserSession
    @Inject lateinit var presenter: HistoryPresenter

    /**
     * Holds the views bound by the second BindViewBehavior, plus the adapter and the snackbar
     * currently on screen; the adapter is lateinit and exists only after that binding block runs.
     */
    val components = Components()
    private val toolbarComponents = ToolbarComponents()
    /**
     * Assigned only in the binding block, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var layoutManger: LinearLayoutManager

    init {
        addBehaviors(
            ScreenScopeInjectorBehavior(this) {
                // requireContext throws unless the fragment is attached, so the behavior must
                // invoke this lambda only after attachment.
                DaggerHistoryComponent.builder()
                    .userComponent(App.getUserComponent(requireContext()))
                    .historyModule(HistoryModule())
                    .build()
            },
            FragmentMvpBehavior(this, this, { presenter }),
            ToolbarContainerBehavior(customToolbarLayoutId = R.layout.toolbar_history, viewHolder = toolbarComponents),
            BindViewBehavior(this),
            BindViewBehavior(components) { _ ->
                components.adapter = ContentCardsAdapter(object : ContentClickListener {
                    override fun onCardClick(item: ContentCardItem) {
                        presenter.onItemClicked(item)
                    }

                    override fun onCardPostpone(item: ContentCardItem) {}

                    override fun onAiWorkoutClick(aiWorkoutClickItem: AiWorkoutClickItem, contentCardItem: ContentCardItem) {
                        presenter.onItemClicked(contentCardItem)
                    }
                }, true)

                layoutManger = LinearLayoutManager(activity)

                components.recycler.run {
                    setHasFixedSize(true)
                    addItemDecoration(SpaceItemDecoration())
                    // The label is required because inside run, layoutManager names the
                    // RecyclerView property, while the fragment field is spelled layoutManger.
                    layoutManager = this@HistoryFragment.layoutManger
                    adapter = components.adapter
                    setItemViewCacheSize(20)
                    // recyclerScrollListener is declared after init, so it is still null while
                    // init runs; this works only because the binding lambda runs later, once all
                    // property initializers are done.
                    addOnScrollListener(recyclerScrollListener)
                }

                components.errorScreenStateView.run {
                    setPrimaryActionButton(ActionButtonVM(R.string.general_retry) { presenter.reloadHistory() })
                }
            },
            SnackbarBehavior({ components.snackbar }),
            SwipeToRefreshBehavior {
                presenter.reloadHistory()
            }
        )
    }

    inner class Components {
        @BindView(R.id.progress) lateinit var progress: View
        @BindView(R.id.recycler) lateinit var recycler: RecyclerView
        @BindView(R.id.errorScreenStateView) lateinit var errorScreenStateView: ScreenStateView
        @BindView(R.id.emptyScreenStateView) lateinit var emptyScreenStateView: ScreenStateView

        lateinit var adapter: ContentCardsAdapter
        var snackbar: Snackbar? = null
    }

    inner class ToolbarComponents : ToolbarContainerBehavior.ViewHolder() {
        @BindView(R.id.view) lateinit var view: ViewGroup
        @BindView(R.id.workoutsFilterTabLayout) lateinit var workoutsFilterTabLayout: TabLayout
    }

    // Asks for the next page once the last visible item is within five items of the end
    private fun loadNextPageIfNeeded() {
        // Example: with 20 items, a last visible index of 15 gives 20 >= 20 and requests more,
        // while an index of 14 gives 19 and does nothing; NO_POSITION, meaning nothing is laid
        // out, skips the check.
        val lastVisibleItemIndex = layoutManger.findLastVisibleItemPosition()
        if (lastVisibleItemIndex != RecyclerView.NO_POSITION) {
            val lastUpcomingItem = lastVisibleItemIndex + 5

            if (lastUpcomingItem >= components.adapter.itemCount) {
                presenter.loadMoreIfNeeded()
            }
        }
    }

    override fun injectComponent(component: HistoryComponent) {
        component.inject(this)
    }

    override fun showRefreshing(refreshing: Boolean) {
        components.progress.visibility = View.VISIBLE
    }

    override fun hideRefreshing() {
        components.progress.visibility = View.GONE
    }

    override fun showLoading() {
        components.recycler.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        components.recycler.visibility = View.GONE
    }

    override fun showEmpty() {
        super<HistoryPresenter.View>.showEmpty()
        components.emptyScreenStateView.showMessage("")
    }

    override fun hideEmpty() {
        super<HistoryPresenter.View>.hideEmpty()
        components.emptyScreenStateView.hide()
    }

    override fun showError(error: Throwable) {
        // Whether the list is empty decides where the error appears: the full-screen view when
        // there are no items, otherwise a snackbar over the loaded list.
        val hasNoHistory = components.adapter.items.isEmpty()
        val message = ErrorType.fromThrowable(error).simpleDescription(requiredContext())

        components.errorScreenStateView.title.text = requireContext().getString(R.string.workouts_history_error_title)
        // An indefinite snackbar never times out, so the previous one is dismissed to keep only
        // one on screen.
        components.snackbar?.dismiss()

        // The error view is hidden first and shown again only in the empty case, so a snackbar
        // never appears together with the full-screen error.
        components.errorScreenStateView.hide()
        when (hasNoHistory) {
            true -> components.errorScreenStateView.showMessage(message)
            else -> {
                // view!! throws if the fragment's view has already been destroyed.
                components.snackbar = Snackbar.make(view!!, message, Snackbar.LENGTH_INDEFINITE).apply {
                    setActionTextColor(ContextCompat.getColor(requiredContext(), R.color.av_red))
                    setAction(R.string.general_retry) { retryFromSnackbar(it) }
                    show()
                }
            }
        }
    }

    override fun hideError() {
        // Clears both ways an error can be shown, since the caller does not know which one
        // showError picked.
        components.snackbar?.dismiss()
        components.errorScreenStateView.hide()
    }

    private fun retryFromSnackbar(view: View) {
        presenter.reloadHistory()
    }

    // HistoryPresenter.view
    override fun showContent(content: HistoryViewModel) {
        // Replaces the adapter's whole list, and a null history becomes an empty list.
        components.adapter.setItems(content.historyList ?: emptyList())
    }

    override fun openAiContentItem(aiContentItem: AiContentItem) {
        // Navigation goes through the parent fragment, so nothing happens when there is no parent.
        parentFragment?.apply { RouteTo(this).accountRoutes.aiWorkout.aiWorkoutViewCompleted(aiContentItem) }
    }

    override fun openContentItem(contentItem: ContentItem) {
        parentFragment?.apply { RouteTo(this).accountRoutes.goWorkout.showWorkout(contentItem) }
    }

    override val customToolbar: View
        get() = toolbarComponents.view

    private val recyclerScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Only downward scrolls (dy > 0) check for paging; upward scrolls and layout passes
            // with dy 0 are ignored.
            if (dy > 0)
                loadNextPageIfNeeded()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_history, container, false)
    }
}
