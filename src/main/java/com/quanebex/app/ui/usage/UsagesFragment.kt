/*
 * Shows the usage list for one user under a filter, with progress, error, empty and snackbar
 * states driven by a presenter. The init block registers behaviors for Dagger injection, the
 * presenter lifecycle, title, analytics, view binding, the options menu and the snackbar. The
 * UsagesModel (user plus mutable filter) comes from the fragment arguments and is the same
 * instance handed to UsagesModule. It is written back into the arguments on save. Each filter
 * change, from the dialog or the first bind, goes through onFilterUpdated. That updates the model
 * and adapter and then asks the presenter to load. The presenter reports results through
 * showUsages and showScreen, and showScreen picks which of the state view, snackbar or list is
 * visible.
 */
package com.quanebex.app.ui.usage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.domain.Usage
import com.quanebex.app.domain.utility.simpleDescription
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.MenuBehavior
import com.quanebex.app.ui.framework.SnackbarBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.login.healthy.LoginActivity
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.hide
import com.quanebex.app.utils.kotlin.putObject
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.show
import com.quanebex.app.utils.ui.recycle.StickyHeaderRecyclerViewBase
import com.quanebex.app.widget.ActionButtonVM
import com.quanebex.app.widget.ScreenStateView
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

class UsagesFragment : BehaviorFragment(),
        ScreenScopeInjectorBehavior.Injector<UsagesComponent>,
        UsagesPresenter.View,
        DefaultScrollBehavior,
        UsagesFilterDialogFragment.OnUsagesFilterUpdatedListener {

    @BindView(R.id.all_usages_recycler_view)
    lateinit var allUsagesRecyclerView: StickyHeaderRecyclerViewBase

    @BindView(R.id.progress_bar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.screen_state_view)
    lateinit var screenStateView: ScreenStateView

    @Inject
    lateinit var presenter: UsagesPresenter

    /**
     * Assigned only inside the BindViewBehavior callback, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var allUsagesRecyclerAdapter: UsageRecycleAdapter

    // Read lazily from the fragment arguments, which are not available in the constructor
    private val model: UsagesModel by lazy {
        if (arguments == null) {
            // Reporting only records the message; the `!!` below still throws NullPointerException
            // when arguments are missing.
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(UsagesModel::class.java)
    }

    /**
     * Kept so showScreen can dismiss the previous snackbar, and read on demand by SnackbarBehavior
     * through its lambda, which always sees the current value.
     */
    var snackbar: Snackbar? = null
        private set

    init {
        addBehaviors(
                ScreenScopeInjectorBehavior(this) {
                    // Builds the screen component from the app's user component plus a
                    // UsagesModule holding the host activity and this fragment's model;
                    // `activity!!` throws if the lambda runs while detached.
                    DaggerUsagesComponent
                            .builder()
                            .userComponent(App.getUserComponent(requiredContext()))
                            .usagesModule(UsagesModule(activity!!, model))
                            .build()
                },
                FragmentMvpBehavior(this, this) { presenter },
                TitleBehavior(R.string.title_usages),
                AnalyticsBehavior("Visits & Tans"),
                BindViewBehavior(this) { _: Bundle? ->

                    allUsagesRecyclerView.setLayoutManager(LinearLayoutManager(activity))
                    // The last two lambdas let the adapter trigger email and print with its own
                    // filter and usage list, forwarding straight to the presenter.
                    allUsagesRecyclerAdapter = UsageRecycleAdapter(
                            requiredContext(),
                            model.filter,
                            presenter.getOwnProfile(),
                            model.user,
                            { filter, usages -> presenter.emailUsages(filter, usages) },
                            { filter, usages -> presenter.printUsages(filter, usages) }
                    )
                    allUsagesRecyclerView.setAdapter(allUsagesRecyclerAdapter)
                    allUsagesRecyclerAdapter.updateFilter(model.filter)

                    // Runs the shared filter-update path so the first load starts once the adapter
                    // exists; onFilterUpdated dereferences the adapter, so this must follow its
                    // assignment.
                    onFilterUpdated(model.filter)
                },
                MenuBehavior(R.menu.usages_menu, { item ->
                    when (item.itemId) {
                            R.id.email -> {
                                // Email and print act on whatever usages the adapter currently
                                // holds, paired with the model's filter.
                                presenter.emailUsages(model.filter, allUsagesRecyclerAdapter.getUsages())
                                true
                            }
                            R.id.filter -> {
                                showFilterDialog()
                                true
                            }
                            R.id.print -> {
                                presenter.printUsages(model.filter, allUsagesRecyclerAdapter.getUsages())
                                true
                            }
                            else -> false
                        }
                },
                        onCreate = {
                            it.findItem(R.id.print)?.isVisible = true
                        }),
                SnackbarBehavior { snackbar }
                )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_usages_list, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the current model, including any changed filter, back into the arguments. That
        // way the lazy model of a recreated fragment reads the latest filter rather than the one
        // it was created with.
        arguments?.putObject(model)
    }

    private fun showFilterDialog() {
        // Shown on the child fragment manager and tagged with the dialog class name, seeded with
        // the current filter.
        UsagesFilterDialogFragment.newInstance(model.filter)
                .show(childFragmentManager, UsagesFilterDialogFragment::class.java.getName())
    }

    override fun injectComponent(component: UsagesComponent) {
        component.inject(this)
    }

    override fun showUsages(usages: List<Usage>) {
        allUsagesRecyclerAdapter.setUsages(usages)
    }

    override fun showProgress() {
        progressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    override fun showMessage() {
        // Opens the login screen with a relink intent, labelled with the same string used for
        // analytics.
        requiredContext().startActivity(LoginActivity.createRelinkIntent(requiredContext(), "Visits & Tans"))
    }

    override fun showScreen(screenVM: ScreenVM) {
        if (screenVM.isLoading) {
            showProgress()
        } else {
            hideProgress()
        }

        val type = screenVM.error
        // The three flags are mutually exclusive. With error set, not loading and no content, only
        // showErrorState is true. The same case with content gives only showErrorSnackbar. No
        // error, not loading and no content gives showEmpty. While loading all three are false.
        val showErrorState = type != null && !screenVM.isLoading && !screenVM.hasContent
        val showErrorSnackbar = screenVM.error != null && !screenVM.isLoading && screenVM.hasContent
        val showEmpty = screenVM.error == null && !screenVM.isLoading && !screenVM.hasContent

        // Each call first clears the state view and any indefinite snackbar, so only the branch
        // below decides what ends up visible.
        hide(screenStateView)

        snackbar?.dismiss()
        snackbar = null

        // The `type != null` check repeats what showErrorState implies, but it lets the compiler
        // smart-cast type for showError(type).
        if (type != null && showErrorState) {
            hide(allUsagesRecyclerView)
            screenStateView.iconView.setIconCode(R.string.icon_usages_error)
            screenStateView.title.text = requiredContext().getString(R.string.msg_error_hit_refresh_to_try_again)
            screenStateView.setPrimaryActionButton(ActionButtonVM(R.string.retry) {
                presenter.refreshUsages(model.filter)
            })
            screenStateView.setSecondaryActionButton(null)
            screenStateView.showError(type)
        } else if (showEmpty) {
            hide(allUsagesRecyclerView)
            screenStateView.iconView.setIconCode(R.string.icon_usages_empty)
            screenStateView.title.text = requiredContext().getString(R.string.generic_no_usages_title)

            var secondaryActionButton: ActionButtonVM? = null
            // The dismiss action is offered only when viewing one's own usages; otherwise the
            // secondary button is cleared.
            if (screenVM.isSelfView) {
                secondaryActionButton = ActionButtonVM(
                        requiredContext().getString(R.string.usages_dismiss),
                        { presenter.onMessageDismissed() }
                )
            }

            val errorMessage =
                    if (screenVM.isSelfView) R.string.msg_no_usages_empty_own_profile
                    else R.string.msg_no_usages_empty_foreign_profile

            // The empty state always offers the filter dialog as its primary action.
            screenStateView.setPrimaryActionButton(
                    ActionButtonVM(
                            R.string.filter,
                            { showFilterDialog() }
                    )

            )
            screenStateView.setSecondaryActionButton(secondaryActionButton)
            screenStateView.showMessage(requiredContext().getString(errorMessage))
        } else if (showErrorSnackbar) {
            show(allUsagesRecyclerView)
            // The indefinite snackbar stays until the next showScreen dismisses it; its retry
            // refreshes with the current filter, and `view!!` throws if no view exists.
            snackbar = Snackbar
                    .make(
                            view!!,
                            type?.simpleDescription(requiredContext()) ?: "",
                            Snackbar.LENGTH_INDEFINITE
                    ).apply {
                        setActionTextColor(ContextCompat.getColor(requiredContext(), R.color.colorSecondary))
                        setAction(R.string.generic_retry) { presenter.refreshUsages(model.filter) }
                    }
            snackbar?.show()
        } else if (!screenVM.hasContent) {
            hide(allUsagesRecyclerView)
        } else {
            show(allUsagesRecyclerView)
        }
    }

    override fun onFilterUpdated(filter: UsageFilter) {
        // The model is updated first so onSaveInstanceState persists the new filter and the
        // presenter, which shares this model, sees it before loading.
        model.filter = filter
        allUsagesRecyclerAdapter.updateFilter(filter)
        presenter.initialLoad(filter)
    }
}
