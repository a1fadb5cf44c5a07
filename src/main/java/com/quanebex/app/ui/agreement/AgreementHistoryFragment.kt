/*
 * Shows a user's agreement history as a list by registering behaviors in init that inject a
 * screen-scoped Dagger component, attach the MVP presenter, bind views and handle title,
 * analytics, swipe-to-refresh and snackbars. The presenter drives the screen through the View
 * callbacks, and the fragment renders them into the views held by Components. When a load fails,
 * the full-screen error view shows if the list is empty, and otherwise an indefinite snackbar
 * shows. The retry actions and pull-to-refresh all call loadContent(true). The user comes from the
 * arguments bundle and is used both to build the injection module and to route to documents.
 */
package com.quanebex.app.ui.agreement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.User
import com.quanebex.app.domain.AgreementSummary
import com.quanebex.app.domain.utility.simpleDescription
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.ui.agreement.view.AgreementHistoryAdapter
import com.quanebex.app.ui.agreement.view.AgreementItem
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.SnackbarBehavior
import com.quanebex.app.ui.framework.SwipeToRefreshBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.framework.toErrorType
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.hide
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.widget.ActionButtonVM
import com.quanebex.app.widget.DividerItemDecoration
import com.quanebex.app.widget.ScreenStateView
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

class AgreementHistoryFragment : BehaviorFragment(),
        ScreenScopeInjectorBehavior.Injector<AgreementHistoryComponent>,
        AgreementHistoryPresenter.View,
        DefaultScrollBehavior {


    /**
     * Resolved on first access, so arguments must already be attached; if they are null, a crash
     * message is reported and then the !! throws.
     */
    val user: User by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(User::class.java)
    }

    @Inject
    lateinit var presenter: AgreementHistoryPresenter
    /**
     * Assigned inside the BindViewBehavior block, so it is unset until the views are bound;
     * showError reads its items to choose how to show an error.
     */
    lateinit var adapter: AgreementHistoryAdapter

    /**
     * Holds the error snackbar that is on screen so hideError can dismiss it; SnackbarBehavior
     * reads it through a lambda so it always sees the current value.
     */
    private var snackbar: Snackbar? = null

    private val components = Components()

    /**
     * The lambdas here run later, not during construction, so the injector's read of user happens
     * after the arguments are set, and the presenter lambda reads the injected field only once
     * injection has filled it.
     */
    init {
        addBehaviors(
                ScreenScopeInjectorBehavior(this) {
                    DaggerAgreementHistoryComponent.builder()
                            .userComponent(App.getUserComponent(requiredContext()))
                            .agreementHistoryModule(AgreementHistoryModule(user))
                            .build()
                },
                FragmentMvpBehavior(this, this, { presenter }),
                TitleBehavior(R.string.agreement_history_title),
                AnalyticsBehavior("Agreement History"),
                BindViewBehavior(components) {
                    // Row clicks go to the presenter, which only acts on document rows.
                    adapter = AgreementHistoryAdapter(
                            clickListener = { presenter.onItemClick(it) }
                    )
                    recyclerView.layoutManager = LinearLayoutManager(context)
                    recyclerView.adapter = adapter
                    // Dividers are drawn only between view holders and are placed at the top of
                    // each one.
                    recyclerView.addItemDecoration(DividerItemDecoration.create(requiredContext(),
                            DividerItemDecoration.SeparateMode.DIVIDER_HOLDERS_ONLY,
                            DividerItemDecoration.DividerOrientation.TOP))

                    // Passing true makes the presenter bypass the cache.
                    errorView.setPrimaryActionButton(ActionButtonVM(R.string.retry) {
                        presenter.loadContent(true)
                    })
                },
                SwipeToRefreshBehavior(onRefresh = { presenter.loadContent(true) }),
                SnackbarBehavior({ snackbar })
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.screen_agreement_history, container, false)
    }

    override fun injectComponent(component: AgreementHistoryComponent) {
        component.inject(this)
    }

    /**
     * Used as the snackbar action via a method reference; the clicked view is ignored.
     */
    private fun onRetryClick(view: View) {
        presenter.loadContent(true)
    }

    override fun showContent(content: List<AgreementItem>) {
        adapter.setItems(content)
    }

    override fun showLoading() {
        components.recyclerView.visibility = View.VISIBLE
    }

    override fun showRefreshing(refreshing: Boolean) {
        components.progress.visibility = View.VISIBLE
    }

    override fun openDocument(document: AgreementSummary.Document) {
        RouteTo(this).accountRoutes.agreement.openAgreementDocument(user = user, document = document)
    }

    override fun hideLoading() {
        components.recyclerView.visibility = View.GONE
    }

    override fun hideRefreshing() {
        components.progress.visibility = View.GONE
    }

    override fun hideError() {
        components.errorView.hide()
        snackbar?.dismiss()
        snackbar = null
    }

    override fun showError(throwable: Throwable) {
        // Clearing any earlier error first means only one error view or snackbar is on screen at a
        // time.
        hideError()
        val errorType = throwable.toErrorType()
        // For example, if a refresh fails while five rows are shown, the rows stay visible and the
        // error goes to a snackbar; with zero rows, the full-screen error view is used instead.
        if (adapter.items.isEmpty()) {
            components.errorView.showError(errorType)
        } else {
            val view = this.view!!
            // LENGTH_INDEFINITE keeps the snackbar up until hideError dismisses it or its retry
            // action is tapped.
            val newSnackbar = Snackbar.make(view, errorType.simpleDescription(requiredContext()), Snackbar.LENGTH_INDEFINITE)
            newSnackbar.setActionTextColor(ContextCompat.getColor(requiredContext(), R.color.atf_blue))
            newSnackbar.setAction(R.string.all_retry, ::onRetryClick)
            newSnackbar.show()
            snackbar = newSnackbar
        }
    }

    /**
     * Targets for BindViewBehavior; the fields are lateinit, so reading one before binding throws
     * UninitializedPropertyAccessException.
     */
    inner class Components {
        @BindView(R.id.recyclerView) lateinit var recyclerView: RecyclerView
        @BindView(R.id.swipeRefreshLayout) lateinit var swipeRefreshLayout: SwipeRefreshLayout
        @BindView(R.id.errorView) lateinit var errorView: ScreenStateView
        @BindView(R.id.progress) lateinit var progress: ProgressBar
    }
}
