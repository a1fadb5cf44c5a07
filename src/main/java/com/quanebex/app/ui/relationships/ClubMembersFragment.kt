/*
 * Shows a searchable, refreshable list of club members and forwards user actions to a presenter,
 * which updates the screen through the View callbacks. Behaviors registered at construction handle
 * injection, presenter attachment, analytics, title, view binding, swipe refresh and the search
 * menu. The behaviors receive lambdas instead of running them here, so the presenter and the views
 * are read only when a behavior calls them. The binding step creates the adapter, so the callbacks
 * that use it depend on binding having run. Search text goes to the presenter on every change and
 * is restored from the presenter when the menu is built.
 */
package com.quanebex.app.ui.relationships

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.domain.ClubMember
import com.quanebex.app.domain.utility.simpleDescription
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.MenuBehavior
import com.quanebex.app.ui.framework.SwipeToRefreshBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.framework.toErrorType
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.ui.relationships.view.MembersListAdapter
import com.quanebex.app.utils.kotlin.hide
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.widget.ActionButtonVM
import com.quanebex.app.widget.DividerItemDecoration
import com.quanebex.app.widget.ScreenStateView

import com.google.android.material.snackbar.Snackbar

import javax.inject.Inject

class ClubMembersFragment : BehaviorFragment(),
        ClubMembersPresenter.View,
        ScreenScopeInjectorBehavior.Injector<ClubMembersComponent>,
        DefaultScrollBehavior {

    /**
     * Set by injectComponent; the behaviors read it only through lambdas, so nothing touches it
     * before injection.
     */
    @Inject
    lateinit var presenter: ClubMembersPresenter

    /**
     * Holds the bound views and the search menu references, and is handed to the binding behavior.
     */
    private val components = Components()
    /**
     * Created in the binding block; showContent and showError read it, so they rely on that block
     * having run first.
     */
    lateinit var membersListAdapter : MembersListAdapter
    /**
     * Kept so that a later showError or hideError can dismiss the snackbar currently on screen.
     */
    private var snackbar: Snackbar? = null

    init {
        addBehaviors(
                ScreenScopeInjectorBehavior(this) {
                    // Builds the screen component from the app's user component plus a new module;
                    // that component supplies the presenter.
                    DaggerClubMembersComponent.builder()
                            .userComponent(App.getUserComponent(requiredContext()))
                            .clubMembersModule(ClubMembersModule())
                            .build()
                },
                FragmentMvpBehavior(this, this) { presenter },
                AnalyticsBehavior("Club Members"),
                TitleBehavior(R.string.club_members_title),
                BindViewBehavior(components) {
                    // Row clicks pass the tapped member straight to the presenter.
                    membersListAdapter = MembersListAdapter { presenter.onMemberClicked(it) }
                    recyclerView.run {
                        addItemDecoration(DividerItemDecoration.create(requiredContext(), DividerItemDecoration.SeparateMode.DIVIDER_HOLDERS_ONLY, DividerItemDecoration.DividerOrientation.BOTTOM))
                        // Inside run, this is the RecyclerView, so the fragment's context needs
                        // the qualified this@ClubMembersFragment.
                        layoutManager = LinearLayoutManager(this@ClubMembersFragment.context)
                        adapter = membersListAdapter
                    }

                    errorView.run {
                        // Passes true to loadContent, the same call that swipe-to-refresh and the
                        // snackbar retry make.
                        setPrimaryActionButton(ActionButtonVM(R.string.retry) {
                            presenter.loadContent(true)
                        }
                        )
                    }
                },
                SwipeToRefreshBehavior(onRefresh = { presenter.loadContent(true) }),
                MenuBehavior(
                        menuRes = R.menu.menu_search,
                        onCreate = { menu ->
                            setupSearchView(menu.findItem(R.id.menu_search))
                        }
                )
        )
    }

    private fun setupSearchView(searchMenu: MenuItem) {
        // Made visible here, whatever the menu resource declares.
        searchMenu.isVisible = true
        components.searchMenuItem = searchMenu

        // The cast assumes menu_search uses the AndroidX SearchView as its action view; any other
        // class throws ClassCastException.
        components.searchView = (searchMenu.actionView as SearchView).apply {
            setQueryHint(getString(R.string.club_member_search_hint))
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Returning false lets SearchView run its default submit handling, since filtering
                // already happens on each change.
                override fun onQueryTextSubmit(query: String?): Boolean {
                    return false
                }
                override fun onQueryTextChange(newText: String?): Boolean {
                    // Every change, including clearing the field, reaches the presenter; newText
                    // may be null.
                    presenter.onFilterTextChanged(newText)
                    return true
                }
            })
        }

        // Restores the filter the presenter holds, so a rebuilt menu shows the same search.
        applySearchFilter(presenter.getFilterText())
    }

    private fun applySearchFilter(filterText: String?) {
        // The field is expanded even when no filter is saved, so the search box is open whenever
        // the menu is built.
        components.searchMenuItem?.expandActionView()

        // Null or blank text is not written back, which leaves the expanded field empty; passing
        // false sets the query without submitting it.
        if (!filterText.isNullOrBlank()) {
            components.searchView?.setQuery(filterText, false)
        }
    }

    inner class Components {
        var searchMenuItem : MenuItem? = null
        var searchView : SearchView? = null
        @BindView(R.id.recycler_view) lateinit var recyclerView : RecyclerView
        @BindView(R.id.screen_state_layout) lateinit var screenStateLayout : View
        @BindView(R.id.empty_view) lateinit var emptyView : ScreenStateView
        @BindView(R.id.errorView) lateinit var errorView : ScreenStateView
        @BindView(R.id.progress_bar) lateinit var progress : View
    }

    override fun injectComponent(component: ClubMembersComponent) {
        component.inject(this)
    }

    /**
     * Picks the empty view's title and icon from the list size, the loading flag and the filter
     * length; a null list leaves everything unchanged.
     */
    override fun setLoadingContent(content: List<ClubMember>?, loading: Boolean) {
        val list = content ?: return
        // The order matters: a too-short filter wins over loading. An empty list with loading true
        // and a short filter shows the minimum-filter text; with a long enough filter it shows the
        // loading text. A non-empty list clears the title.
        if (list.isEmpty() && !presenter.hasMinimumFilterLength()) {
            components.emptyView.title.text = requiredContext().getText(R.string.club_members_min_filter)
            components.emptyView.iconView.setIconCodeWithTypeface(R.string.af_icon_cloud, R.string.icon_secondary)
        } else if (list.isEmpty() && loading) {
            components.emptyView.title.text = requiredContext().getText(R.string.club_members_loading)
            components.emptyView.iconView.setIconCodeWithTypeface(R.string.af_icon_cloud, R.string.icon_secondary)
        } else if (list.isEmpty() && !loading) {
            components.emptyView.title.text = requiredContext().getText(R.string.club_members_empty)
            components.emptyView.iconView.setIconCodeWithTypeface(R.string.af_icon_wave, R.string.icon_secondary)
        } else {
            components.emptyView.title.text = ""
        }
    }

    override fun showContent(clubMembers: List<ClubMember>) {
        membersListAdapter.setItems(clubMembers)
    }

    override fun showRefreshing(isRefreshing: Boolean) {
        components.progress.visibility = View.VISIBLE
    }

    override fun hideRefreshing() {
        components.progress.visibility = View.GONE
    }

    override fun hideError() {
        components.errorView.hide()
        snackbar?.dismiss()
    }

    override fun showError(errorInfo: Throwable) {
        // Whether items are already listed decides the style: with items on screen the error
        // becomes a snackbar over them, otherwise it fills the error view.
        val items = membersListAdapter.items
        val showSnackBar = items.isNotEmpty()

        val errorType = errorInfo.toErrorType()

        // Both earlier indicators are cleared first, so only one error display is left.
        snackbar?.dismiss()
        components.errorView.hide()
        if (showSnackBar) {
            // LENGTH_INDEFINITE keeps the snackbar until it is dismissed by its retry action,
            // hideError or the next showError.
            snackbar = Snackbar.make(view!!, errorType.simpleDescription(requiredContext()), Snackbar.LENGTH_INDEFINITE).apply {
                setActionTextColor(ContextCompat.getColor(requiredContext(), R.color.action))
                setAction(R.string.retry) {
                    presenter.loadContent(true)
                }
                show()
            }
        } else {
            // Shows the error for this type; its retry button was set up during binding.
            components.errorView.showError(errorType)
        }
    }

    /**
     * Gives the list and the screen-state layout opposite visibilities; hideLoading reverses them.
     */
    override fun showLoading() {
        components.recyclerView.visibility = View.VISIBLE
        components.screenStateLayout.visibility = View.GONE
    }

    override fun hideLoading() {
        components.recyclerView.visibility = View.GONE
        components.screenStateLayout.visibility = View.VISIBLE
    }

    override fun showEmpty() = components.emptyView.showMessage("")
    override fun showMemberDetails(clubMember: ClubMember) {
        // Routes to member details and passes the member twice: wrapped in a new MemberManageModel
        // and on its own.
        RouteTo(this).memberRelationshipRoutes.openMemberDetails(MemberManageModel(member = clubMember), clubMember)
    }

    override fun hideEmpty() = components.emptyView.hide()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_members, container, false)
    }

}
