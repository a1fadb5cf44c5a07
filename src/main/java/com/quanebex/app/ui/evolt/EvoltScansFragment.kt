/*
 * Shows a paged list of Evolt body-composition scans and forwards user actions to an injected
 * EvoltScansPresenter, which drives the screen back through the View callbacks below. Setup is
 * declared as behaviors in init: a screen-scoped Dagger component is built from the user component
 * to fill presenter, view binding creates the adapter and wires the RecyclerView, and
 * swipe-to-refresh and the snackbar's retry both call presenter.reload(). Scrolling down near the
 * end of the list asks the presenter for more scans, and a tapped scan goes to
 * presenter.onScanClicked. The navigation callbacks open routes under the account Evolt routes.
 */
package com.quanebex.app.ui.evolt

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
import com.quanebex.app.domain.BodyComposition
import com.quanebex.app.domain.utility.simpleDescription
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.member.CustomToolbarProvider
import com.quanebex.app.ui.evolt.view.EvoltScanItem
import com.quanebex.app.ui.evolt.view.EvoltScansAdapter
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
import com.quanebex.app.utils.kotlin.hide
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.widget.ScreenStateView
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

class EvoltScansFragment : BehaviorFragment(), EvoltScansPresenter.View, ScreenScopeInjectorBehavior.Injector<EvoltScansComponent>, CustomToolbarProvider, DefaultScrollBehavior {

    @Inject lateinit var presenter: EvoltScansPresenter

    /**
     * Holds the views bound by the second BindViewBehavior, plus the adapter and the current
     * snackbar; the lateinit fields throw if read before that binding has run.
     */
    val components = Components()
    inner class Components {
        @BindView(R.id.progress) lateinit var progress: View
        @BindView(R.id.scans_list_recycler) lateinit var scansListRecycler: RecyclerView
        @BindView(R.id.error_screen_state_view) lateinit var errorScreenStateView: ScreenStateView
        @BindView(R.id.empty_screen_state_view) lateinit var emptyScreenStateView: ScreenStateView
        @BindView(R.id.waiting_screen_state_view) lateinit var waitingScreenStateView: ScreenStateView
        // Kept so that the next showError or hideError can dismiss it, and so that
        // SnackbarBehavior can reach it.
        var snackbar: Snackbar? = null
        lateinit var adapter: EvoltScansAdapter
    }

    private val toolbarComponents = ToolbarComponents()
    /**
     * Returns the container that ToolbarContainerBehavior binds into toolbarComponents from
     * toolbar_evolt_scans.
     */
    override val customToolbar: View? get() = toolbarComponents.view
    inner class ToolbarComponents: ToolbarContainerBehavior.ViewHolder() {
        @BindView(R.id.toolbar_container) lateinit var view: ViewGroup
    }

    /**
     * Set in the binding lambda below and read by loadMoreIfNearEnd, so scroll callbacks can only
     * use it after binding.
     */
    private lateinit var layoutManger: LinearLayoutManager

    init {
        addBehaviors(
                ScreenScopeInjectorBehavior(this, {
                    DaggerEvoltScansComponent
                            .builder()
                            .userComponent(App.getUserComponent(requireContext()))
                            .evoltScansModule(EvoltScansModule())
                            .build()
                }),
                TitleBehavior(titleResId = com.quanebex.app.R.string.nav_item_evolt_results),
                AnalyticsBehavior("Evolt Result List"),
                FragmentMvpBehavior(this, this) { presenter },
                ToolbarContainerBehavior(customToolbarLayoutId = R.layout.toolbar_evolt_scans, viewHolder = toolbarComponents),
                BindViewBehavior(this),
                BindViewBehavior(components) {
                    // Only the item's bodyComposition reaches the presenter.
                    this.adapter = EvoltScansAdapter { item: EvoltScanItem -> presenter.onScanClicked(item.bodyComposition) }
                    layoutManger = LinearLayoutManager(activity)

                    this.scansListRecycler.setHasFixedSize(true)
                    this.scansListRecycler.layoutManager = layoutManger
                    this.scansListRecycler.adapter = this.adapter
                    // recyclerScrollListener is initialized after this init block, in declaration
                    // order, so this lambda has to run after construction for the listener to be
                    // set.
                    this.scansListRecycler.addOnScrollListener(recyclerScrollListener)
                },
                SnackbarBehavior { components.snackbar },
                SwipeToRefreshBehavior { presenter.reload() }
        )
    }

    // asks for the next page once the last visible item is within 10 of the end
    private fun loadMoreIfNearEnd() {
        // Despite its name, this holds the last visible index. For example, index 25 with 30 items
        // gives 35 >= 30 and triggers a load, while index 10 gives 20 < 30 and does not;
        // NO_POSITION (nothing laid out) is skipped.
        val firstVisiblePosition = layoutManger.findLastVisibleItemPosition()
        if (firstVisiblePosition != RecyclerView.NO_POSITION && firstVisiblePosition + 10 >= components.adapter.itemCount) {
            presenter.loadMoreEvoltScansIfNeed()
        }
    }

    private val recyclerScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Only downward scrolls check for more; upward scrolls and passes with dy of 0 never
            // trigger a page load.
            if (dy > 0) {
                loadMoreIfNearEnd()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_evolt_scans, container, false)
    }

    override fun showContent(content: EvoltScansViewModel) {
        // A null list is submitted as empty, which clears the adapter.
        components.adapter.submitList(content.evoltScanItem ?: emptyList())
    }

    override fun setContent(props: EvoltScansViewModel) {
        // Explicitly calls the default implementation from EvoltScansPresenter.View.
        super<EvoltScansPresenter.View>.setContent(props)
    }

    override fun showRefreshing(refreshing: Boolean) {
        components.progress.visibility = View.VISIBLE
        components.waitingScreenStateView.showMessage("")
    }

    /**#@+loading/display-models */
    override fun showEmpty() {
        // Runs the interface default first, then shows the empty-state view.
        super<EvoltScansPresenter.View>.showEmpty()
        components.emptyScreenStateView.showMessage("")
    }

    override fun hideEmpty() {
        super<EvoltScansPresenter.View>.hideEmpty()
        hide(components.emptyScreenStateView)
    }

    override fun showLoading() {
        components.scansListRecycler.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        components.scansListRecycler.visibility = View.GONE
    }

    override fun showError(error: Throwable) {

        // with no items yet the error fills the screen, otherwise it goes in a snackbar
        val screenError = components.adapter.currentItems.isEmpty()

        val message = ErrorType.fromThrowable(error).simpleDescription(requiredContext())
        // Any earlier error UI is cleared first, so a repeated error replaces the old snackbar or
        // screen instead of stacking on it.
        components.snackbar?.dismiss()
        hide(components.errorScreenStateView)
        if(screenError) {
            components.errorScreenStateView.showMessage(message)
        } else {
            // LENGTH_INDEFINITE keeps the bar until hideError, the next showError or its action
            // dismisses it; view!! throws if the fragment has no view at that point.
            components.snackbar = Snackbar.make(view!!, message, Snackbar.LENGTH_INDEFINITE).also {
                it.setActionTextColor(ContextCompat.getColor(requiredContext(), com.quanebex.app.R.color.worldPresenceColorControlActivated))
                // The retry does the same reload as swipe-to-refresh.
                it.setAction(R.string.try_again) { presenter.reload() }

                it.show()
            }
        }
    }

    override fun hideError() {
        components.snackbar?.dismiss()
        hide(components.errorScreenStateView)
    }
    /**#@-loading/display-models */

    override fun hideRefreshing() {
        // Hides both the progress indicator and the waiting view that showRefreshing shows.
        components.progress.visibility = View.GONE
        hide(components.waitingScreenStateView)
    }

    override fun injectComponent(daggerComponent: EvoltScansComponent) {
        // Fills the @Inject presenter, which has to happen before any behavior or callback uses
        // it.
        daggerComponent.inject(this)
    }

    override fun showMemberNotFound() {
        // Both routes go through the account routes' Evolt routes; a member not found is asked
        // to verify the account.
        RouteTo(this).accountRoutes.evolt.showVerifyAccount()
    }

    override fun showScanDetail(scan: BodyComposition) {
        // Passes the chosen scan unchanged to the scan results route.
        RouteTo(this).accountRoutes.evolt.showScanResults(scan)
    }
}
