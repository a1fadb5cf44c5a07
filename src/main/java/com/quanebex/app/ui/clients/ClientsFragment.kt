/*
 * Shows a searchable, selectable client list and starts bulk messaging for the chosen clients. The
 * init block registers behaviors that build the injected component from model, wire the presenter,
 * bind the views, create the adapter and set up the menu. Search text is stored in query and
 * passed to the presenter, which responds through showFilteredClients and setAllSelected.
 * Selection changes flow from the adapter back to the presenter. The action_select_all menu item
 * opens BulkMessageActivity for a result, and an OK result is forwarded to the presenter; a
 * separate path confirms a client list through a dialog and passes it on in onPositiveClicked.
 */
package com.quanebex.app.ui.clients

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.BulkMessage
import com.quanebex.app.api.models.Client
import com.quanebex.app.api.models.ClientsBucketType
import com.quanebex.app.api.models.SimpleClient
import com.quanebex.app.api.models.User
import com.quanebex.app.domain.utility.toSimpleUser
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.member.ClientFilter
import com.quanebex.app.ui.bulkmessage.BulkMessageActivity
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.MenuBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.DO_NOTHING
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.widget.DividerItemDecoration
import com.quanebex.app.widget.MessageDialogFragment
import javax.inject.Inject

class ClientsFragment :
    BehaviorFragment(),
    ClientsPresenter.View,
    ScreenScopeInjectorBehavior.Injector<ClientsComponent>,
    MessageDialogFragment.MessageDialogListener,
    DefaultScrollBehavior {

    companion object {

        /**
         * The two request codes keep the bulk-message activity result in onActivityResult apart
         * from the confirmation dialog's click in onPositiveClicked.
         */
        private const val REQUEST_CODE_SEND_BULK_MESSAGE = 1
        private const val REQUEST_CODE_CONFIRM_BULK_MESSAGE = 2
    }

    @Inject
    lateinit var presenter: ClientsPresenter

    /**
     * This is assigned in the BindViewBehavior block, so updateMenuVisibility, the checkbox
     * listener, onActivityResult and showFilteredClients must not run before the views are bound,
     * or the lateinit access throws.
     */
    lateinit var clientListAdapter: ClientListAdapter
    /**
     * This is set when the menu is created and stays null before that, in which case
     * updateMenuVisibility does nothing.
     */
    var menuItem: MenuItem? = null
    /**
     * This holds the last trimmed search text and is null until the user types; the adapter reads
     * it lazily through getFilterText.
     */
    var query: String? = null
        private set

    val components = Components()

    /**
     * Because it is lazy, arguments are read on first use rather than at construction. If
     * arguments are null, a crash message is reported and the !! still throws.
     */
    val model: ClientsModel by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage(
                "Arguments were null. " +
                    "Did you try to access them in the Fragment's constructor?"
            )
        }
        arguments!!.requireFromBundle(ClientsModel::class.java)
    }

    val bucketType get() = model.bucketType
    val clientFilter get() = model.clientFilter
    val title get() = model.title
    val user get() = model.user

    /**
     * This is true while the search action view is expanded, and it hides menuItem.
     */
    var searchExpanded = false

    private fun updateMenuVisibility() {
        menuItem?.run {
            // The item is visible only when search is collapsed and at least one client is
            // selected. For example, with search expanded and three clients selected, it stays
            // hidden.
            isVisible = !searchExpanded && clientListAdapter.getSelectedClients().isNotEmpty()
        }
    }

    private fun setupSearchMenu(searchMenu: MenuItem) {
        searchMenu.isVisible = true
        // Returning true from both callbacks lets the action view expand and collapse.
        searchMenu.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                searchExpanded = true
                updateMenuVisibility()
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                searchExpanded = false
                updateMenuVisibility()
                return true
            }
        })
        // The cast requires menu_search to use the appcompat SearchView as its action view.
        val searchView = searchMenu.actionView as SearchView
        searchView.queryHint = getString(R.string.search_for_client)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to the default handling, because filtering already
            // happens on every text change.
            override fun onQueryTextSubmit(query: String?): Boolean = false
            override fun onQueryTextChange(newText: String?): Boolean {
                // A null value becomes an empty string, and "  ann " is stored and sent as "ann".
                val q = newText?.trim()?.toString() ?: ""
                this@ClientsFragment.query = q
                presenter.onSearchTextChanged(q)
                return true
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_clients, container, false)

    override fun injectComponent(component: ClientsComponent) = component.inject(this)

    /**
     * This runs during construction, before arguments exist. The behaviors receive lambdas, so
     * model is first evaluated only when the component builder lambda is invoked.
     */
    init {
        addBehaviors(
            ScreenScopeInjectorBehavior(
                this,
                {
                    DaggerClientsComponent.builder()
                        .userComponent(App.getUserComponent(requiredContext()))
                        .clientsModule(ClientsModule(model))
                        .build()
                }
            ),
            FragmentMvpBehavior(this, this) { presenter },
            TitleBehavior({ if (!TextUtils.isEmpty(title)) title else getString(R.string.clients_title) }),
            AnalyticsBehavior("Clients"),
            BindViewBehavior(components) {
                // The checked state is toggled explicitly and then read, so the branch follows the
                // new state. The select-on-load flag is cleared before the manual choice is
                // applied.
                components.selectAllCheckbox.setOnClickListener {
                    components.selectAllCheckbox.toggle()
                    clientListAdapter.setSelectAllOnLoad(false)
                    if (components.selectAllCheckbox.isChecked) {
                        clientListAdapter.selectAllClients()
                    } else {
                        clientListAdapter.deselectEligibleClients()
                    }
                    updateMenuVisibility()
                }
                // The adapter starts from the presenter's selectedClients and reports every
                // selection change back through updateSelection.
                clientListAdapter = ClientListAdapter(
                    context = requiredContext(),
                    selectedClients = presenter.selectedClients,
                    getFilterText = { query },
                    onSelectedClientsChanged = { selected, selectAll ->
                        presenter.updateSelection(selected, selectAll)
                    }
                )
                recyclerView.layoutManager = LinearLayoutManager(context)
                recyclerView.adapter = clientListAdapter
                recyclerView.addItemDecoration(
                    DividerItemDecoration.create(requiredContext(), DividerItemDecoration.SeparateMode.ALL)
                )
            },
            MenuBehavior(
                R.menu.menu_clients,
                onCreate = { menu ->
                    menuItem = menu.findItem(R.id.action_select_all)
                    val searchMenu = menu.findItem(R.id.menu_search)
                    setupSearchMenu(searchMenu)
                },
                onSelected = {
                    when (it.itemId) {
                        // Each selected Client is mapped to a SimpleClient built from its chatId
                        // and simplified user. If context is null, nothing is launched, but the
                        // event is still consumed.
                        R.id.action_select_all -> {
                            val clients = ArrayList(
                                clientListAdapter.getSelectedClients()
                                    .map { client -> SimpleClient(client.chatId, client.user.toSimpleUser()) }
                            )
                            context?.let { ctx ->
                                startActivityForResult(
                                    BulkMessageActivity.createIntent(ctx, user, clients),
                                    REQUEST_CODE_SEND_BULK_MESSAGE
                                )
                            }
                            true
                        }
                        else -> false
                    }
                }
            )
        )
    }

    /**
     * Only an OK result from the bulk-message activity is handled. The presenter is notified only
     * when bucketType is non-null and the BulkMessage extra, keyed by its class name, is present.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_SEND_BULK_MESSAGE && resultCode == Activity.RESULT_OK) {
            clientListAdapter.setSelectAllOnLoad(true)

            val type = bucketType
            val bulkMessage = data?.getParcelableExtra<BulkMessage?>(BulkMessage::class.java.name)

            if (type != null && bulkMessage != null) {
                presenter.onBulkMessageSent(
                    type,
                    clientFilter,
                    bulkMessage,
                    user.membership.clubId
                )
            }
        }
    }

    /**
     * Exactly one of notEmptyGroup and emptyView is visible: an empty list hides the group and
     * shows emptyView.
     */
    override fun showFilteredClients(clients: List<Client>) {
        clientListAdapter.setClients(clients)
        components.notEmptyGroup.visibility = if (clients.isNotEmpty()) View.VISIBLE else View.GONE
        components.emptyView.visibility = if (clients.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * The client list travels as the dialog payload and returns with
     * REQUEST_CODE_CONFIRM_BULK_MESSAGE in onPositiveClicked.
     */
    override fun showBulkMessageClients(clients: List<SimpleClient>) {
        MessageDialogFragment.Builder(requireContext())
            .setTitleRes(R.string.dialog_send_selected_clients)
            .setMessageRes(R.string.dialog_proceed)
            .setPositiveButtonRes(R.string.action_proceed)
            .setNegativeButtonRes(R.string.dialog_cancel)
            .setPayload(clients)
            .setRequestCode(REQUEST_CODE_CONFIRM_BULK_MESSAGE)
            .show(childFragmentManager, null)
    }

    /**
     * This starts the activity without requesting a result, so onActivityResult never sees it.
     */
    override fun showSimpleClients(clients: List<SimpleClient>) {
        startActivity(BulkMessageActivity.createIntent(requiredContext(), user, ArrayList(clients)))
    }

    /**
     * Setting isChecked programmatically does not fire the checkbox click listener, so the
     * presenter's call causes no selection feedback loop.
     */
    override fun setAllSelected(checked: Boolean) {
        components.selectAllCheckbox.isChecked = checked
        updateMenuVisibility()
    }

    override fun onPositiveClicked(requestCode: Int, payload: Any?) {
        when (requestCode) {
            // The unchecked cast relies on the payload being the list set in
            // showBulkMessageClients.
            REQUEST_CODE_CONFIRM_BULK_MESSAGE -> presenter.onClientsSelected(payload as List<SimpleClient>)
            else -> DO_NOTHING
        }
    }

    /**
     * This model is read from the fragment arguments. A null bucketType makes onActivityResult
     * skip the presenter call.
     */
    data class ClientsModel(
        val user: User,
        val clientFilter: ClientFilter,
        val title: String,
        val bucketType: ClientsBucketType?
    )

    inner class Components {

        @BindView(R.id.not_empty_group)
        lateinit var notEmptyGroup: Group

        @BindView(R.id.select_all_checkbox)
        lateinit var selectAllCheckbox: CheckedTextView

        @BindView(R.id.recycler_view)
        lateinit var recyclerView: RecyclerView

        @BindView(R.id.empty_view)
        lateinit var emptyView: View
    }
}
