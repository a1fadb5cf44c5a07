/*
 * Shows the session user's clients as a searchable list and opens a chat, personal info, an invite
 * dialog or the invite screen for a chosen client. Behaviors registered in init inject
 * dependencies, bind views into Components, wire the search menu and pull-to-refresh. A cursor
 * loader reads client rows and passes them to the presenter. The presenter answers through the
 * View methods: showState redraws every panel, the menu item, spinners and the snackbar from one
 * view model, and showClients runs a one-time startup action taken from the arguments. Components
 * is shared by the binding callback, menu setup and showState, so showState and restoreState need
 * binding to have run first.
 */
package com.quanebex.app.ui.chat

import android.database.Cursor
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.Client
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.utility.simpleDescription
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.member.ChattingMessagesActivity
import com.quanebex.app.provider.AnytimeContract
import com.quanebex.app.ui.chat.view.ClientListAdapter
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.MenuBehavior
import com.quanebex.app.ui.framework.RestorableBehavior
import com.quanebex.app.ui.framework.SnackbarBehavior
import com.quanebex.app.ui.framework.SwipeToRefreshBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.kotlin.isTrueOrNull
import com.quanebex.app.utils.kotlin.isTrue
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.widget.ActionButtonVM
import com.quanebex.app.widget.DividerItemDecoration
import com.quanebex.app.widget.EmptyRecyclerView
import com.quanebex.app.widget.MessageDialogFragment
import com.quanebex.app.widget.Restorable
import com.quanebex.app.widget.ScreenStateView
import com.quanebex.app.widget.SpinWaitDialogFragment
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import timber.log.Timber

class ChatClientsFragment : BehaviorFragment(),
    ChatClientsPresenter.View,
    ScreenScopeInjectorBehavior.Injector<ChatClientsComponent>,
    LoaderManager.LoaderCallbacks<Cursor>,
    DefaultScrollBehavior,
    Restorable {
    /**
     * Created in the binding callback, so it stays null until views are bound; showState reaches
     * it with a safe call for that reason.
     */
    private var clientListAdapter: ClientListAdapter? = null
    /**
     * Snackbar that showState last put up, kept so the next state can dismiss it and
     * SnackbarBehavior can reach it.
     */
    private var snackbar: Snackbar? = null

    val components = Components()

    @Inject
    lateinit var userSession: UserSession

    @Inject
    lateinit var presenter: ChatClientsPresenter

    /**
     * The presenter is handed over as a lambda, so the lateinit field is read only after the
     * injector behavior has filled it.
     */
    init {
        addBehaviors(
            ScreenScopeInjectorBehavior(this) {
                DaggerChatClientsComponent.builder()
                    .userComponent(App.getUserComponent(requiredContext()))
                    .chatClientsModule(ChatClientsModule(ChatClientsLegacyModule(requiredContext())))
                    .build()
            },
            FragmentMvpBehavior(this, this) { presenter },
            TitleBehavior(R.string.chat_label),
            AnalyticsBehavior("Chat List"),
            BindViewBehavior(components) { _ ->
                clientListAdapter = ClientListAdapter(requiredContext(), userSession.getUser()) { client ->
                    handleClientAction(client, 0, false)
                }

                // Adapter taps report action 0 with startupAction false, so tapping a stub user
                // opens the invite screen rather than the invited dialog.
                recyclerView!!.layoutManager = LinearLayoutManager(context)
                recyclerView!!.adapter = clientListAdapter
                recyclerView!!.addItemDecoration(
                    DividerItemDecoration.create(
                        requiredContext(),
                        DividerItemDecoration.SeparateMode.ALL
                    )
                )
                // Retry on the error panel, swipe-to-refresh and the snackbar action all call
                // resetFilter.
                errorView!!.setPrimaryActionButton(ActionButtonVM(R.string.retry) { presenter.resetFilter() })
            },
            MenuBehavior(R.menu.clients) { menu: Menu ->
                components.menuItem = menu.findItem(R.id.menu_client_search)
                // The search view is wired only when the inflated menu contains the search item;
                // otherwise searchView stays null.
                if (components.menuItem != null) {
                    setupSearchView()
                }
            },
            SwipeToRefreshBehavior {
                presenter.resetFilter()
            },
            RestorableBehavior(),
            SnackbarBehavior { snackbar }
        )
    }

    // action 0 opens the chat, 1 opens the personal info
    private fun handleClientAction(client: Client, action: Int, startupAction: Boolean) {
        // A client without a user is ignored. For a user that is not a stub, action 0 opens the
        // chat only when a chat session exists, and 1 opens personal info.
        val user = client.user
        if (user != null) {
            if (!user.isStub) {
                when (action) {
                    0 -> {
                        val chatSession = client.chatSession
                        if (chatSession != null) {
                            startActivity(ChattingMessagesActivity.createIntent(activity, user, chatSession))
                        }
                    }
                    1 -> RouteTo(activity)
                        .accountRoutes
                        .userInfo
                        .showPersonalInfo(user, "Personal Info", true)
                }
            } else {
                // Stub users react only to action 0: a startup action shows a dialog naming the
                // invited user, while a tap opens the send-invite screen; action 1 does nothing
                // for them.
                if (action == 0) {
                    if (startupAction) {
                        MessageDialogFragment.Builder(this)
                            .setTitleRes(R.string.personal_invited_title)
                            .setMessageFormat(R.string.personal_invited_format, user.fullName)
                            .show(this, null)
                    } else {
                        RouteTo(this)
                            .trainerRoutes
                            .showSendInvite(client)
                    }
                }
            }
        }
    }

    private fun setupSearchView() {
        // The safe cast leaves searchView null if the action view is not a SearchView, and
        // getSearchQuery then returns null.
        components.searchView = components.menuItem?.actionView as? SearchView
        components.searchView?.queryHint = getString(R.string.enter_name_or_email)
        components.searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String): Boolean {
                // Returning false leaves submit to the SearchView's own handling; filtering is
                // driven by text changes.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Every edit, including clearing the field to an empty string, goes straight to
                // the presenter.
                presenter.applySearchQuery(newText)
                return true
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_client_list, container, false)
    }

    override fun injectComponent(component: ChatClientsComponent) {
        component.inject(this)
    }

    /**
     * Turns false once showClients has removed the key, and is also false when there are no
     * arguments.
     */
    fun hasStartupAction(): Boolean {
        return arguments?.containsKey(STARTUP_ACTION).isTrue()
    }

    override fun restoreState() {
        // Throws if called before the views are bound.
        components.recyclerView!!.smoothScrollToPosition(0)
    }

    override fun showClients(clients: List<Client>) {
        // Missing values read as 0. Example: arguments with action 1 and id 42 open personal info
        // for the first listed client whose user id is 42.
        val startupAction = arguments?.getInt(STARTUP_ACTION, 0) ?: 0
        val startupClientId = arguments?.getInt(STARTUP_CLIENT_ID, 0) ?: 0
        // Actions should be handled only once
        arguments?.remove(STARTUP_ACTION)
        // Both keys are removed before searching, so the action is dropped even when no client
        // matches and is never retried on a later list.
        arguments?.remove(STARTUP_CLIENT_ID)
        for (client in clients) {
            if (client.user?.id == startupClientId) {
                handleClientAction(client, startupAction, true)
                break
            }
        }
    }

    override fun initClientsLoader(reload: Boolean) {
        if (reload) {
            // restartLoader discards the current loader and queries again, while initLoader reuses
            // an existing loader id 0 and its last result.
            loaderManager.restartLoader(0, null, this@ChatClientsFragment)
        } else {
            loaderManager.initLoader(0, null, this@ChatClientsFragment)
        }
    }

    override fun getSearchQuery(): String? {
        return components.searchView?.query?.toString()
    }

    /**
     * Example: an empty list with a filter, not loading, shows the filtered-empty state in
     * screenStateLayout and keeps search visible so the query can be changed. A non-empty list
     * with an error, not loading, hides the error panel and shows a retry snackbar. An empty list
     * without a filter, not loading and with an error, shows the error panel.
     */
    override fun showState(chatClientsVM: ChatClientsVM) {
        // Blocking loading counts as loading for every visibility rule, but only isLoading shows
        // the inline progress; blocking loading shows a wait dialog instead.
        val loading = chatClientsVM.isLoading || chatClientsVM.isBlockingLoading
        val clients = chatClientsVM.clients
        val error = chatClientsVM.error
        val hasFilter = chatClientsVM.hasFilter
        val emptyVisible = clients?.isEmpty().isTrue()
        val clientsVisible = clients?.isNotEmpty().isTrue()
        val errorVisible = clients?.isEmpty().isTrueOrNull() && !hasFilter && !loading && error != null
        val snackbarVisible = (clientsVisible || hasFilter) && !loading && error != null
        val emptyFilteredVisible = hasFilter && emptyVisible
        val selectEmptyVisible = !hasFilter && emptyVisible && !loading && error == null
        val searchVisible = clientsVisible || (emptyVisible && hasFilter)
        clientListAdapter?.setClients(clients ?: emptyList())
        components.recyclerView!!.visibility = if (clientsVisible) View.VISIBLE else View.GONE
        components.screenStateLayout!!.visibility =
            if (errorVisible || emptyFilteredVisible) View.VISIBLE else View.GONE
        components.emptyView!!.visibility = if (selectEmptyVisible) View.VISIBLE else View.GONE
        components.emptyFilteredView!!.visibility = if (emptyFilteredVisible) View.VISIBLE else View.GONE
        components.errorView!!.visibility = if (errorVisible) View.VISIBLE else View.GONE
        // menuItem is null until the menu is created, so the menu update is skipped before then.
        if (components.menuItem != null) {
            val wasVisible = components.menuItem!!.isVisible
            components.menuItem!!.isVisible = searchVisible
            // Collapsing on hide stops an expanded search field from staying open behind an item
            // that is no longer shown.
            if (wasVisible && !searchVisible) components.menuItem!!.collapseActionView()
        }

        // The error panel gets its content only when it is visible.
        if (errorVisible && error != null) {
            components.errorView!!.showError(error)
        } else {
            components.errorView!!.visibility = View.GONE
        }

        components.progress!!.visibility = if (chatClientsVM.isLoading) View.VISIBLE else View.GONE
        if (chatClientsVM.isBlockingLoading) {
            SpinWaitDialogFragment.showDefault(childFragmentManager)
        } else {
            SpinWaitDialogFragment.dismissDefault(childFragmentManager)
        }
        // The previous snackbar is always dismissed and replaced only when a new one is needed, so
        // each state shows at most one.
        snackbar?.dismiss()
        var snackbarNew: Snackbar? = null
        if (snackbarVisible) {
            val snackbarView = view!!
            val snackbarText = error?.simpleDescription(requiredContext()) ?: ""
            // Indefinite length keeps it up until the next showState dismisses it.
            snackbarNew = Snackbar.make(snackbarView, snackbarText, Snackbar.LENGTH_INDEFINITE)
            snackbarNew.setActionTextColor(ContextCompat.getColor(requiredContext(), R.color.red))
            snackbarNew.setAction(R.string.retry) { presenter.resetFilter() }
            snackbarNew.show()
        }
        snackbar = snackbarNew
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // Queries client rows for the session user id; the rows are turned into clients in
        // onLoadFinished.
        return AnytimeContract.USER_CLIENTS_AGGREGATED.queryByCoachOptionalStubs(userSession.userId, true).createLoader(activity)
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
        val clients = AnytimeContract.USER_CLIENTS.readAll(data)
        presenter.setClients(clients)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        // Clearing here keeps the presenter from holding rows of a cursor that the loader is
        // releasing.
        presenter.clearClients()
    }

    /**
     * searchView and menuItem are set during menu setup; the other fields are filled from the
     * fragment_client_list layout by binding and reset to null on unbind.
     */
    inner class Components {
        var searchView: SearchView? = null
        var menuItem: MenuItem? = null

        @JvmField
        @BindView(R.id.client_list)
        var recyclerView: EmptyRecyclerView? = null

        @JvmField
        @BindView(R.id.suggest_select_trainer_layout)
        var emptyView: View? = null

        @JvmField
        @BindView(R.id.suggest_select_trainer_text)
        var emptyMessage: TextView? = null

        @JvmField
        @BindView(R.id.screen_state_layout)
        var screenStateLayout: View? = null

        @JvmField
        @BindView(R.id.empty_state)
        var emptyFilteredView: ScreenStateView? = null

        @JvmField
        @BindView(R.id.error_state)
        var errorView: ScreenStateView? = null

        @JvmField
        @BindView(R.id.progress_indicator)
        var progress: View? = null
    }

    companion object {
        private const val STARTUP_ACTION = "STARTUP_ACTION"
        private const val STARTUP_CLIENT_ID = "STARTUP_CLIENT_ID"

        /**
         * Returns null unless the action is non-null and the trimmed id parses as an Int. Example:
         * (1, " 42 ") gives a bundle with action 1 and id 42, while (0, "abc") logs a warning and
         * gives null.
         */
        fun createStartupArguments(startupAction: Int?, clientId: String): Bundle? {
            var result: Bundle? = null
            if (startupAction != null && !TextUtils.isEmpty(clientId)) {
                try {
                    // Test id parsing
                    val clientIdInt = clientId.trim().toInt()
                    result = Bundle()
                    result.putInt(STARTUP_ACTION, startupAction)
                    result.putInt(STARTUP_CLIENT_ID, clientIdInt)
                } catch (e: NumberFormatException) {
                    Timber.w("Unable to parse startup client id %1\$s", clientId)
                }
            }
            return result
        }

        /**
         * A null bundle leaves the fragment without arguments, so hasStartupAction is false and
         * showClients finds no startup action.
         */
        fun newInstance(startupVars: Bundle?): ChatClientsFragment {
            val fragment = ChatClientsFragment()
            fragment.arguments = startupVars
            return fragment
        }
    }
}
