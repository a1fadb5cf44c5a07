/*
 * Shows the clients of one custom group in a selectable list, with search, filtering, select-all,
 * messaging of the selected clients, adding clients, renaming and deleting the group. Setup
 * happens in init through behaviors: a Dagger component is built from the group in the fragment
 * arguments, the presenter is attached as MVP presenter, views and listeners are bound, and the
 * menu, swipe refresh and saved state are wired. User actions go to the presenter, which calls
 * back through the View methods here: setContent toggles menu items and header rows, showContent
 * fills the adapter, and setLoadingContent configures the empty state. The adapter selection and
 * the search text survive recreation through the saved-state bundle, and setupSearchView puts the
 * restored text back into the search field.
 */
package com.quanebex.app.ui.clientgroups

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.SimpleClient
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.ClientGroup
import com.quanebex.app.domain.SchedulingHttpException
import com.quanebex.app.domain.messageResId
import com.quanebex.app.domain.utility.simpleDescription
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.bulkmessage.BulkMessageActivity
import com.quanebex.app.ui.clientgroups.view.ClientsAdapter
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.ErrorType
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.MenuBehavior
import com.quanebex.app.ui.framework.SavedInstanceStateBehavior
import com.quanebex.app.ui.framework.SwipeToRefreshBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.hide
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.widget.ActionButtonVM
import com.quanebex.app.widget.DividerItemDecoration
import com.quanebex.app.widget.IconFontDrawable
import com.quanebex.app.widget.MessageDialogFragment
import com.quanebex.app.widget.ScreenStateView
import com.quanebex.app.widget.ServiceErrorDialogFragment
import com.quanebex.app.widget.SpinWaitDialogFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

class CustomGroupDetailsFragment:
    BehaviorFragment(), CustomGroupDetailsPresenter.View,
    ScreenScopeInjectorBehavior.Injector<CustomGroupDetailsComponent>,
    DefaultScrollBehavior, MessageDialogFragment.MessageDialogListener,
    RenameCustomGroupDialogFragment.OnGroupRenameListener, ClientsFilterDialogFragment.OnClientsFilterSelectedListener {

    /**
     * Holds the views bound by BindViewBehavior plus the menu items captured in MenuBehavior's
     * onCreate; the views can be used only after binding.
     */
    val components = Components()

    inner class Components {
        @BindView(R.id.progress)
        lateinit var progress: ProgressBar
        @BindView(R.id.screen_state_header)
        lateinit var screenStateLayout: View
        @BindView(R.id.filter_group)
        lateinit var filterGroup: Group
        @BindView(R.id.cancel_filter)
        lateinit var cancelFilter: View
        @BindView(R.id.selected_filter_text_view)
        lateinit var selectedFilterTextView: TextView
        @BindView(R.id.select_all_checkbox)
        lateinit var selectAllCheckbox: CheckedTextView
        @BindView(R.id.top_divider)
        lateinit var topDivider: View
        @BindView(R.id.error_screen_state)
        lateinit var errorScreenStateView: ScreenStateView
        @BindView(R.id.empty_screen_state)
        lateinit var emptyScreenStateView: ScreenStateView
        @BindView(R.id.recycler_view)
        lateinit var recyclerView: RecyclerView
        @BindView(R.id.message_fab)
        lateinit var messageFab: FloatingActionButton
        // The menu items stay null until the options menu is created, so setContent reaches them
        // only through safe calls.
        var filterItem: MenuItem? = null
        var editItem: MenuItem? = null
        var renameItem: MenuItem? = null
        var searchItem: MenuItem? = null
        var deleteItem: MenuItem? = null
    }

    @Inject
    lateinit var userSession: UserSession
    @Inject
    lateinit var presenter: CustomGroupDetailsPresenter

    private var snackbar: Snackbar? = null
    private lateinit var clientsAdapter: ClientsAdapter

    /**
     * The current trimmed query, "" when there is no search. It is saved under SEARCH_KEY and
     * restored, and setupSearchView re-expands the search item when it is not blank.
     */
    private var searchString: String = ""

    // The group is read lazily from the fragment arguments.
    val clientGroup: ClientGroup by lazy {
        // With null arguments a crash message is reported and the !! below then throws, so
        // clientGroup must not be read before the arguments are attached.
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(ClientGroup::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.custom_group_details_fragment, container, false)

    override fun injectComponent(component: CustomGroupDetailsComponent) {
        component.inject(this)
    }

    /**
     * The injector lambda reads clientGroup, so the component can only be built once the fragment
     * has its arguments.
     */
    init {
        addBehaviors(
                ScreenScopeInjectorBehavior(this) {
                    DaggerCustomGroupDetailsComponent.builder()
                            .userComponent(App.getUserComponent(requiredContext()))
                            .customGroupDetailsModule(CustomGroupDetailsModule(clientGroup))
                            .build()
                },
                FragmentMvpBehavior(this, this) { this.presenter },
                AnalyticsBehavior("Custom Group Details"),
                BindViewBehavior(components) { _ ->
                    clientsAdapter = ClientsAdapter(
                            selectedClients = null,
                            selectableMode = true,
                            selectedClientsListener = { presenter.updateSelectedClients(it) }
                    )
                    // Clearing the filter rebuilds the presenter's model, the same action the
                    // empty state's "view all clients" button uses.
                    cancelFilter.setOnClickListener {
                        presenter.rebuildModel()
                    }

                    recyclerView.apply {
                        layoutManager = LinearLayoutManager(this@CustomGroupDetailsFragment.context)
                        adapter = clientsAdapter
                    }
                    recyclerView.addItemDecoration(DividerItemDecoration.create(
                            requiredContext(),
                            DividerItemDecoration.SeparateMode.DIVIDER_HOLDERS_ONLY))
                    messageFab.setImageDrawable(
                            IconFontDrawable(requireContext(), R.string.anytime_icon_outline_chat, R.dimen.icon_size_default, android.R.color.white))
                    messageFab.setOnClickListener {
                        presenter.notifySelectedChatClients()
                    }
                    // This is the default for the empty state. setLoadingContent replaces or clears it
                    // depending on search and filter state.
                    emptyScreenStateView.setPrimaryActionButton(ActionButtonVM(R.string.shared_add_clients) { presenter.showAddClients() })
                    // A CheckedTextView does not toggle itself on click, so it is toggled by hand
                    // and the presenter receives the new checked state.
                    components.selectAllCheckbox.setOnClickListener {
                        components.selectAllCheckbox.toggle()
                        presenter.toggleSelectAll(components.selectAllCheckbox.isChecked)
                    }
                },
                MenuBehavior(R.menu.fragment_menu_custom_group,
                        onSelected = {
                            when(it.itemId) {
                                // Requests preview sizes; the presenter answers through
                                // showFilterPreview, and the chosen filter returns via
                                // onClientsFilterSelected.
                                R.id.menu_filter -> {
                                    presenter.updatePreviewFilterSizes()
                                    true
                                }
                                // This item is the one stored as deleteItem; it opens the delete
                                // confirmation, whose OK button reaches onPositiveClicked.
                                R.id.menu_create_group -> {
                                    presenter.showDeleteGroupConfirmation()
                                    true
                                }
                                // This item is the one stored as renameItem; the new name comes
                                // back through onGroupRenamed.
                                R.id.menu_message -> {
                                    presenter.openRenameGroupDialog()
                                    true
                                }
                                R.id.menu_edit -> {
                                    presenter.showAddClients()
                                    true
                                }
                                else -> false
                            }
                        },
                        onCreate = {
                            components.filterItem = it.findItem(R.id.menu_filter)
                            components.editItem = it.findItem(R.id.menu_edit)
                            components.renameItem = it.findItem(R.id.menu_message)
                            components.searchItem = it.findItem(R.id.menu_search)
                            components.deleteItem = it.findItem(R.id.menu_create_group)

                            val searchMenu = it.findItem(R.id.menu_search)
                            setupSearchView(searchMenu)
                        }),
                SwipeToRefreshBehavior { presenter.reload() },
                SavedInstanceStateBehavior(
                        onRestoreState = {
                            clientsAdapter.restoreState(it)
                            searchString = it.getString(SEARCH_KEY, searchString)
                        },
                        onSaveState = {
                            clientsAdapter.saveState(it)
                            it.putString(SEARCH_KEY, searchString)
                        }
                )
        )
    }

    private fun setupSearchView(searchMenu: MenuItem) {
        searchMenu.isVisible = true
        // Expansion state is forwarded to the presenter, and the model's isSearchMenuExpanded then
        // drives setContent and setLoadingContent. Returning true lets the expand or collapse go
        // ahead.
        searchMenu.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                presenter.collapseSearchMenu()
                return true
            }

            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                presenter.expandSearchMenu()
                return true
            }
        })
        val view = searchMenu.actionView as SearchView
        view.queryHint = getString(R.string.shared_search)
        // After recreation, the saved query is put back into an expanded search field without
        // submitting it. The text listener is attached only afterwards, so this setQuery does not
        // reach onQueryTextChange.
        if (searchString.isNotBlank()) {
            searchMenu.expandActionView()
            view.setQuery(searchString, false)
        }
        view.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                // Null text becomes "" and other text is trimmed, so "  Ann " is stored and sent
                // as "Ann"; the saved value and the presenter's value match.
                searchString = if (newText == null) "" else newText.trim()
                presenter.updateSearchText(newText?.trim() ?: "")
                return true
            }

            // Returning false leaves submit handling to the SearchView; filtering happens on every
            // text change instead.
            override fun onQueryTextSubmit(query: String?): Boolean = false
        })
    }

    /**
     * Only reconfigures the empty-state view, leaving the list alone; null content is ignored. The
     * three branches give the empty state for an active search, an active filter, and a group with
     * no clients.
     */
    override fun setLoadingContent(content: CustomGroupModel?, isLoading: Boolean) {
        content ?: return
        // While searching, the empty state is compact and has no action button, since adding
        // clients or clearing a filter does not apply to the query.
        if (content.isSearchMenuExpanded) {
            components.emptyScreenStateView.title.text = getString(R.string.clientGroupDetails_noSearchResults)
            components.emptyScreenStateView.setCompactModeEnabled(true)
            components.emptyScreenStateView.setPrimaryActionButton(null)
        } else {
            // A filter that matches nobody offers a button that rebuilds the model, dropping the
            // filter.
            if (content.clientsFilter != null) {
                components.emptyScreenStateView.title.text = getString(R.string.clientGroupDetails_noSearchResults)
                components.emptyScreenStateView.setCompactModeEnabled(false)
                components.emptyScreenStateView.setPrimaryActionButton(ActionButtonVM(R.string.shared_view_all_clients) {
                    presenter.rebuildModel()
                })
            } else {
                // An unfiltered, unsearched empty group restores the same "add clients" button set
                // up during view binding.
                components.emptyScreenStateView.title.text = getString(R.string.clientGroupDetails_add_clients)
                components.emptyScreenStateView.setCompactModeEnabled(false)
                components.emptyScreenStateView.setPrimaryActionButton(ActionButtonVM(R.string.shared_add_clients) { presenter.showAddClients() })
            }
        }
    }

    override fun setContent(content: CustomGroupModel) {
        // Rename, delete and edit are hidden while the search field is expanded.
        components.renameItem?.isVisible = !content.isSearchMenuExpanded
        components.deleteItem?.isVisible = !content.isSearchMenuExpanded
        // Search depends on the displayed clients, so a filter that leaves zero clients also hides
        // search.
        components.searchItem?.isVisible = content.displayedClients.isNotEmpty()
        components.editItem?.isVisible = !content.isSearchMenuExpanded
        // Filter needs the search collapsed and a non-empty group; a group of 5 with search
        // collapsed shows it, even when a filter currently displays none.
        components.filterItem?.isVisible = !content.isSearchMenuExpanded && content.groupClients.isNotEmpty()
        components.selectAllCheckbox.isVisible = !content.isSearchMenuExpanded && content.displayedClients.isNotEmpty()
        components.filterGroup.isVisible = content.clientsFilter != null
        // With no filter, filterType is null and the text is empty; otherwise the label shows
        // filteredGroupSize, for example 3 clients who replied today.
        components.selectedFilterTextView.text =
                when (content.clientsFilter?.filterType) {
                    null -> ""
                    ClientsFilter.Type.REPLIED_TODAY -> getString(R.string.clientGroupDetails_clients_confirmed, content.filteredGroupSize)
                    ClientsFilter.Type.NOT_REPLIED_TODAY -> getString(R.string.clientGroupDetails_clients_not_confirmed, content.filteredGroupSize)
                }

        components.messageFab.isVisible = content.showSendButton
        components.selectAllCheckbox.isChecked = content.isSelectAllChecked
        // Computed after both rows above have their visibility set, so the divider shows exactly
        // when the select-all row or the filter row is visible.
        components.topDivider.isVisible = components.selectAllCheckbox.isVisible || components.filterGroup.isVisible
    }

    override fun showError(error: ServiceError) {
        ServiceErrorDialogFragment.showServiceError(context, childFragmentManager, error)
    }

    override fun showSimpleClients(clients: List<SimpleClient>) {
        // Opens bulk messaging for the current user with a new ArrayList of the given clients.
        startActivity(BulkMessageActivity.createIntent(requireContext(), userSession.requireUser(), ArrayList(clients)))
    }

    override fun showFilterPreview(clientsFilter: ClientsFilter, previewFilteredGroupsSizes: List<Pair<ClientsFilter.Type, Int>>) {
        ClientsFilterDialogFragment.newInstance(clientsFilter, previewFilteredGroupsSizes).show(childFragmentManager, ClientsFilterDialogFragment::class.java.name)
    }

    override fun showAddClients(clientGroup: ClientGroup) {
        RouteTo(this).trainerRoutes.showSelectClients(clientGroup)
    }

    override fun showRenameGroupDialog(clientGroup: ClientGroup) {
        RouteTo(this).trainerRoutes.showRenameCustomGroupDialog(clientGroup)

    }

    override fun showDuplicateNameError() {
        with(MessageDialogFragment.Builder(requireContext())
                .setTitleRes(R.string.shared_error_duplicateGroupName)
                .setMessageRes(R.string.shared_error_groupAlreadyExists)
                .setPositiveButtonRes(R.string.shared_ok)) {
            show(this@CustomGroupDetailsFragment)
        }
    }

    /**
     * The request code routes a tap on OK back to onPositiveClicked, which then deletes the group.
     */
    override fun showDeleteGroupConfirmation(clientGroup: ClientGroup) {
        val message = requireContext().getString(R.string.clientGroupDetails_delete_group_body, clientGroup.name)
        MessageDialogFragment.Builder(this)
                .setMessage(message)
                .setTitleRes(R.string.clientGroupDetails_delete_group_title)
                .setPositiveButtonRes(R.string.shared_ok_exclamation)
                .setNegativeButtonRes(R.string.shared_Cancel)
                .setRequestCode(CONFIRM_DELETE_GROUP)
                .show(childFragmentManager, null)
    }

    /**
     * Only CONFIRM_DELETE_GROUP is acted on; any other request code does nothing.
     */
    override fun onPositiveClicked(requestCode: Int, payload: Any?) {
        when(requestCode) {
            CONFIRM_DELETE_GROUP -> presenter.deleteGroup()
        }
    }

    override fun setActionInProgress(inProgress: Boolean) {
        SpinWaitDialogFragment.setVisible(childFragmentManager, inProgress)
    }

    /**
     * After deletion the fragment removes itself by popping the back stack.
     */
    override fun showGroupDeleted() {
        fragmentManager?.popBackStack()
    }

    override fun showRefreshing(refreshing: Boolean) {
        components.progress.visibility = View.VISIBLE
    }

    override fun hideRefreshing() {
        components.progress.visibility = View.GONE
    }

    override fun showEmpty() {
        super.showEmpty()
        // The base handling runs first, then the empty-state view is shown with an empty message;
        // its title and button come from setLoadingContent.
        components.emptyScreenStateView.showMessage("")
    }

    override fun hideEmpty() {
        super.hideEmpty()
        // The base handling runs first, then the empty-state view is hidden.
        hide(components.emptyScreenStateView)
    }

    override fun showLoading() {
        components.recyclerView.visibility = View.VISIBLE
        components.screenStateLayout.visibility = View.GONE
    }

    /**
     * Hides the list, select-all row and message button, and shows the screen-state header
     * instead.
     */
    override fun hideLoading() {
        components.recyclerView.visibility = View.GONE
        components.selectAllCheckbox.visibility = View.GONE
        components.messageFab.visibility = View.GONE
        components.screenStateLayout.visibility = View.VISIBLE
    }

    /**
     * The activity title follows the group name. Items are replaced before the selection, so the
     * selection is applied to the current list.
     */
    override fun showContent(content: CustomGroupModel) {
        requireActivity().title = content.group.name
        clientsAdapter.setItems(content.displayedClients)
        clientsAdapter.replaceSelection(content.selectedClients)
    }

    /**
     * Clients already in the list keep the list on screen and show the error as an indefinite
     * snackbar with retry. With an empty list, the full error view is shown instead. A
     * SchedulingHttpException uses the message resource of its type; other errors use a generic
     * description.
     */
    override fun showError(throwable: Throwable) {
        val hasContent = clientsAdapter.items.isNotEmpty()
        val message = if (throwable is SchedulingHttpException) {
            requireContext().getString(throwable.type.messageResId)
        } else {
            ErrorType.fromThrowable(throwable).simpleDescription(requiredContext())
        }
        // Any earlier snackbar and the error view are cleared first, so at most one error surface
        // is visible.
        snackbar?.dismiss()
        hide(components.errorScreenStateView)
        if (hasContent) {
            // view!! requires the fragment to still have its view when the error arrives.
            snackbar = Snackbar.make(view!!, message, Snackbar.LENGTH_INDEFINITE).apply {
                setActionTextColor(ContextCompat.getColor(requiredContext(), R.color.secondary_light))
                setAction(R.string.shared_retry) { onRetryClick(it) }
                show()
            }
        } else {
            components.errorScreenStateView.showMessage(message)
        }
    }

    override fun hideError() {
        snackbar?.dismiss()
        hide(components.errorScreenStateView)
    }

    /**
     * Retry reloads through the presenter, the same path as swipe to refresh; the clicked view is
     * unused.
     */
    private fun onRetryClick(view: View?) {
        presenter.reload()
    }

    override fun onClientsFilterSelected(filter: ClientsFilter) {
        presenter.applyFilter(filter)
    }

    override fun onGroupRenamed(name: String) {
        presenter.renameGroup(name)
    }

    companion object {
        /**
         * Request code of the delete confirmation dialog, matched in onPositiveClicked.
         */
        const val CONFIRM_DELETE_GROUP = 1
        /**
         * Bundle key for the search text in the saved instance state.
         */
        const val SEARCH_KEY = "SEARCH_KEY"
    }
}
