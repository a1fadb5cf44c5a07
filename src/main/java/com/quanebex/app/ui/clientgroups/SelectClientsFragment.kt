/*
 * Shows a searchable list of clients to choose members of a client group, and sends each user
 * action to a presenter that answers through the View methods below. Injection, MVP wiring, title,
 * analytics, view binding, state saving and the menu are all handled by behaviors registered in
 * the init block. Adapter selection changes go to presenter.onSelectionChanged and search edits go
 * to onSearchTextChanged. The presenter then calls showClients, showLoading, showError,
 * onGroupSaved or closeScreen to update the screen or leave it.
 */
package com.quanebex.app.ui.clientgroups

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.Client
import com.quanebex.app.api.models.SimpleClient
import com.quanebex.app.domain.ClientGroup
import com.quanebex.app.domain.utility.toSimpleUser
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.clientgroups.view.ClientsAdapter
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.MenuBehavior
import com.quanebex.app.ui.framework.SavedInstanceStateBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.utils.kotlin.valueList
import com.quanebex.app.widget.DividerItemDecoration
import com.quanebex.app.widget.ServiceErrorDialogFragment
import com.quanebex.app.widget.SpinWaitDialogFragment
import javax.inject.Inject

class SelectClientsFragment :
        BehaviorFragment(), SelectClientsPresenter.View,
        ScreenScopeInjectorBehavior.Injector<SelectClientsComponent>,
        DefaultScrollBehavior {
    @Inject lateinit var presenter : SelectClientsPresenter

    /**
     * Read lazily because arguments are not set at construction time; the injector lambda below
     * reads this when it builds the component. If arguments is null the crash message is reported
     * and the !! then throws anyway.
     */
    val clientGroup : ClientGroup by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(ClientGroup::class.java)
    }

    /**
     * Assigned in BindViewBehavior's configuration. State restore, showClients and closeScreen all
     * assume that has already happened.
     */
    private lateinit var clientsAdapter : ClientsAdapter

    private var searchText : String? = null

    val components = Components()

    inner class Components {
        @BindView(R.id.clientSelect)
        lateinit var recyclerView : RecyclerView

        @BindView(R.id.clientSelectEmpty)
        lateinit var emptyView : View

        // Holds the action_save item, and newGroupMenuItem holds action_back (see the menu
        // onCreate below).
        var existingGroupMenuItem : MenuItem? = null
        var newGroupMenuItem : MenuItem? = null
    }

    init {
        addBehaviors(
                ScreenScopeInjectorBehavior<SelectClientsComponent>(this) {
                    // Builds the screen component from the app's user component plus a module
                    // carrying clientGroup, which is how the presenter receives the group.
                    DaggerSelectClientsComponent.builder()
                            .userComponent(App.getUserComponent(requireContext()))
                            .selectClientsModule(SelectClientsModule(clientGroup = clientGroup))
                            .build()
                },
                FragmentMvpBehavior(this, this) { presenter },
                TitleBehavior(R.string.clients), AnalyticsBehavior("Select Members"),
                BindViewBehavior(components,
                                 componentConfiguration = { _ ->

                                     clientsAdapter = ClientsAdapter(null, true) { selectedClients ->
                                         presenter.onSelectionChanged(selectedClients)
                                     }
                                     components.recyclerView.layoutManager = LinearLayoutManager(requireContext())
                                     components.recyclerView.adapter = clientsAdapter
                                     components.recyclerView.addItemDecoration(DividerItemDecoration.create(requireContext(), DividerItemDecoration.SeparateMode.DIVIDER_HOLDERS_ONLY))
                                 }),
                SavedInstanceStateBehavior(onRestoreState = { bundle -> clientsAdapter.restoreState(bundle) },
                                           onSaveState = { bundle -> clientsAdapter.saveState(bundle) }),
                MenuBehavior(R.menu.menu_empty_check,
                        onSelected = { item ->
                            when (item.itemId) {
                                // Returning true marks the item as handled; the else branch
                                // returns false so other handlers may still consume it.
                                R.id.action_back -> {
                                    presenter.onBackClicked()
                                    true
                                }
                                R.id.action_save -> {
                                    presenter.onSaveClicked()
                                    true
                                }
                                else -> false
                            }
                        },
                        onCreate = { menu ->
                            setupSearchView(menu.findItem(R.id.menu_search))

                            components.newGroupMenuItem = menu.findItem(R.id.action_back)
                            components.existingGroupMenuItem = menu.findItem(R.id.action_save)
                            updateSelection()
                        }))
    }



    /**
     * The menu item's actionView must be a SearchView, or the cast throws ClassCastException.
     */
    private fun setupSearchView(searchMenu : MenuItem) {
        val searchView = searchMenu.actionView as SearchView
        searchView.queryHint = getString(R.string.search)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to the SearchView's default handling; filtering
            // happens on each text change instead.
            override fun onQueryTextSubmit(query : String?) = false

            override fun onQueryTextChange(newText : String?) : Boolean {
                if (!newText.equals(searchText)) {
                    // Trims the text and turns a null query into an empty string before passing it
                    // to the presenter.
                    presenter.onSearchTextChanged(newText?.trim()?.toString().orEmpty())
                }
                return true
            }
        })
    }

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?,
                              savedInstanceState : Bundle?) : View? =
            inflater.inflate(R.layout.fragment_client_select, container, false)

    override fun injectComponent(component : SelectClientsComponent) {
        component.inject(this)
    }

    /**
     * Shows exactly one of the two items; for a new group only action_back is visible, and for an
     * existing group only action_save.
     */
    override fun updateSelection() {
        components.newGroupMenuItem?.isVisible = clientGroup.isNewGroup
        components.existingGroupMenuItem?.isVisible = !clientGroup.isNewGroup
    }

    override fun showClients(clients : List<Client>, selectedClients : List<Client>) {
        // Items are set before the selection is replaced, so the selection applies to the new
        // list.
        clientsAdapter.setItems(clients)
        clientsAdapter.replaceSelection(selectedClients)
        // The empty view follows only the size of the clients list, not the selection.
        components.emptyView.visibility = if (clients.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun showLoading(show : Boolean) {
        SpinWaitDialogFragment.setVisible(childFragmentManager, show)
    }

    override fun showError(error : ServiceError) {
        ServiceErrorDialogFragment.showServiceError(context, childFragmentManager, error)
    }

    override fun onGroupSaved() {
        // POP_BACK_STACK_INCLUSIVE also removes the entry with this tag, not just the entries
        // above it. Nothing happens if the fragment has no fragmentManager.
        fragmentManager?.popBackStack("tag_create_custom_group",
                                      FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * Turns the adapter's selected clients into SimpleClient values (chat id plus simplified user)
     * and passes them to the create-custom-group screen.
     */
    override fun closeScreen() {
        RouteTo(this).trainerRoutes
                .showCreateCustomGroup(clientsAdapter.selectedClients.valueList()
                                               .map { SimpleClient(it.chatId,
                                                                   simpleUser = it.user.toSimpleUser()) })
    }
}
