/*
 * Shows a user's custom client groups in a list and lets them open a group, create one or refresh.
 * The constructor registers behaviors for injection, title, analytics, MVP wiring, view binding,
 * snackbar, menu and swipe-to-refresh. The presenter drives the screen through the View methods:
 * setContent fills the adapter, the show/hide methods switch the empty, error, progress and list
 * views, and openGroup/openCreateGroup navigate. The adapter and recycler are set up only once
 * views are bound, so showError and setContent rely on that setup having run first.
 */
package com.quanebex.app.ui.clientgroups

import android.os.Bundle
import android.view.LayoutInflater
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
import com.quanebex.app.domain.ClientGroup
import com.quanebex.app.domain.SchedulingHttpException
import com.quanebex.app.domain.messageResId
import com.quanebex.app.domain.utility.simpleDescription
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.ui.clientgroups.view.CustomGroupsAdapter
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.ErrorType
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.MenuBehavior
import com.quanebex.app.ui.framework.SnackbarBehavior
import com.quanebex.app.ui.framework.SwipeToRefreshBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.hide
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.widget.ActionButtonVM
import com.quanebex.app.widget.DividerItemDecoration
import com.quanebex.app.widget.ScreenStateView
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

class CustomGroupsFragment : BehaviorFragment(),
    ScreenScopeInjectorBehavior.Injector<CustomGroupsComponent>,
    CustomGroupsPresenter.View,
    DefaultScrollBehavior {

    @BindView(R.id.emptyScreenStateView)
    lateinit var emptyScreenStateView: ScreenStateView

    @BindView(R.id.errorScreenStateView)
    lateinit var errorScreenStateView: ScreenStateView

    @Inject
    lateinit var presenter: CustomGroupsPresenter

    /**
     * Assigned in the BindViewBehavior configuration, not at construction, so reading it before
     * views are bound throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: CustomGroupsAdapter

    /**
     * Holds the current error snackbar so a later error or hideError can dismiss it;
     * SnackbarBehavior reads it through a lambda, so it always sees the latest value rather than
     * the null present at construction.
     */
    private var snackbar: Snackbar? = null

    @BindView(R.id.progress)
    lateinit var progress: ProgressBar

    @BindView(R.id.recycler)
    lateinit var recycler: RecyclerView

    /**
     * The presenter is passed as a lambda because it is a lateinit field, only filled once the
     * injector behavior has run injectComponent.
     */
    init {
        addBehaviors(
            ScreenScopeInjectorBehavior(this) { _ ->
                DaggerCustomGroupsComponent.builder()
                    .userComponent(App.getUserComponent(requiredContext()))
                    .customGroupsModule(CustomGroupsModule())
                    .build()
            },
            TitleBehavior(R.string.mytraining_custom_groups),
            AnalyticsBehavior("Custom Groups"),
            FragmentMvpBehavior(this, this) { presenter },

            BindViewBehavior(this, componentConfiguration = { _ ->
                adapter = CustomGroupsAdapter { group -> presenter.onGroupClick(group) }

                recycler.layoutManager = LinearLayoutManager(activity)
                recycler.addItemDecoration(DividerItemDecoration.create(requireContext(),
                    DividerItemDecoration.SeparateMode.DIVIDER_HOLDERS_ONLY))
                recycler.adapter = adapter

                errorScreenStateView.setPrimaryActionButton(ActionButtonVM(R.string.retry) {
                    // Retry calls refresh, which loads with refreshing=true, so the presenter
                    // skips the cache and fetches fresh groups.
                    presenter.refresh()
                })
            }),

            SnackbarBehavior({ snackbar }),
            MenuBehavior(R.menu.custom_program_cards, { menuItem ->
                when (menuItem.itemId) {
                    // Returning true marks the menu item as handled; any other item returns false
                    // so it is passed on to other handlers.
                    R.id.action_add -> {
                        presenter.onCreateClick()
                        true
                    }
                    else -> false
                }
            }),

            SwipeToRefreshBehavior(onRefresh = {
                presenter.refresh()
            })
        )
    }

    override fun injectComponent(component: CustomGroupsComponent) {
        component.inject(this)
    }

    /**
     * Replaces the adapter's items with the presenter's list, which arrives already sorted by
     * group name.
     */
    override fun setContent(content: List<ClientGroup>) {
        adapter.setItems(content)
    }

    /**
     * Resolved on first access from the arguments bundle; if arguments are null a crash message is
     * reported and the !! then throws.
     */
    private val user: User by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(User::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_clientgroup, container, false)
    }

    override fun showContent(content: List<ClientGroup>) {
    }

    override fun hideEmpty() {
        super.hideEmpty()
        emptyScreenStateView.hide()
    }

    override fun showLoading() {
        recycler.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        recycler.visibility = View.GONE
    }

    /**
     * An error is shown full-screen when the list has nothing to show, otherwise as a snackbar
     * over the existing list. For example, a failed refresh with five groups loaded keeps the five
     * rows and shows a snackbar with Retry.
     */
    override fun showError(throwable: Throwable) {
        val noContent = adapter.items.isEmpty()
        // SchedulingHttpException carries its own type mapped to a string resource; any other
        // throwable is classified through ErrorType for a generic description.
        val errorMessage = if (throwable is SchedulingHttpException) {
            requireContext().getString(throwable.type.messageResId)
        } else {
            ErrorType.fromThrowable(throwable)
                .simpleDescription(requiredContext())
        }

        // Clears both error surfaces first so at most one error indication is visible after this
        // call.
        snackbar?.dismiss()
        errorScreenStateView.hide()

        if (noContent) {
            errorScreenStateView.showMessage(errorMessage)
        } else {
            // LENGTH_INDEFINITE keeps it up until the next showError or hideError dismisses it or
            // the user taps Retry; view!! requires the fragment view to exist.
            snackbar = Snackbar.make(view!!, errorMessage, Snackbar.LENGTH_INDEFINITE)
                .apply {
                    setActionTextColor(ContextCompat.getColor(requiredContext(), R.color.PrimaryText))
                    setAction(R.string.retry) { presenter.refresh() }
                    show()
                }
        }
    }

    override fun setLoadingContent(content: List<ClientGroup>?, pullToRefresh: Boolean) {
        super.setLoadingContent(content, pullToRefresh)
    }

    /**
     * Hides both the snackbar and the full-screen error, since either may be showing depending on
     * whether content was loaded.
     */
    override fun hideError() {
        snackbar?.dismiss()
        errorScreenStateView.hide()
    }

    override fun showRefreshing(refreshing: Boolean) {
        progress.visibility = View.VISIBLE
    }

    override fun hideRefreshing() {
        progress.visibility = View.GONE
    }

    override fun openGroup(clientGroup: ClientGroup) {
        RouteTo(this).trainerRoutes.showCustomGroupDetails(clientGroup)
    }

    override fun openCreateGroup() {
        RouteTo(this).trainerRoutes.showSelectClients()
    }

    override fun showEmpty() {
        super.showEmpty()
        emptyScreenStateView.showMessageResId(R.string.no_inactive_members)
    }
}
