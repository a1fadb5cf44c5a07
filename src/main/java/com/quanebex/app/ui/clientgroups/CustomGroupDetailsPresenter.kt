/*
 * Drives the detail screen of one custom client group. It loads the user's clients with chats and
 * the group, then keeps a CustomGroupModel of the group's clients, the displayed subset and the
 * user's selection. createObservable produces the model on each load. buildCustomGroupModel
 * rebuilds it from the current content plus any overrides, and most UI actions go through it.
 * While attached, the presenter reloads on later client-list emissions and on group-store CHANGED
 * events until onPause clears those subscriptions. Rename and delete call the repo, with
 * actionCounter driving the view's progress indicator.
 */
package com.quanebex.app.ui.clientgroups

import android.annotation.SuppressLint
import android.util.SparseArray
import com.quanebex.app.api.models.Client
import com.quanebex.app.api.models.SimpleClient
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.CachePolicy
import com.quanebex.app.domain.ClientGroup
import com.quanebex.app.domain.ClientGroupHttpErrorType
import com.quanebex.app.domain.ClientGroupHttpException
import com.quanebex.app.domain.ClientGroupRepo
import com.quanebex.app.domain.ClientsRepo
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.domain.store.DataStoreEvent
import com.quanebex.app.domain.utility.toSimpleUser
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.LcePresenter
import com.quanebex.app.ui.framework.LceView
import com.quanebex.app.utils.kotlin.hasSameElements
import com.quanebex.app.utils.kotlin.valueList
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

/**
 * The clientGroup constructor argument only seeds the mutable clientGroup property, which later
 * fetches and renames replace.
 */
class CustomGroupDetailsPresenter(
        private val userSession: UserSession,
        val clientGroupRepo: ClientGroupRepo,
        clientGroup: ClientGroup,
        private val clientsRepo: ClientsRepo
) : LcePresenter<CustomGroupModel, CustomGroupDetailsPresenter.View>(true) {

    /**
     * The view is null-checked because a repo call can start or finish while no view is attached.
     */
    private val actionCounter = ActionCounter(
            startListener = { view?.setActionInProgress(true) },
            stopListener = { view?.setActionInProgress(false) }
    )
    /**
     * Holds the latest known group. Its requiredId drives every fetch, and rename and delete act
     * on whatever it holds at that moment.
     */
    var clientGroup: ClientGroup = clientGroup
    /**
     * Uses clear() rather than dispose(), so the same container can accept new subscriptions on
     * the next attach.
     */
    private var disposables = CompositeDisposable()

    interface View : LceView<CustomGroupModel> {

        fun setActionInProgress(show: Boolean)

        fun showError(error: ServiceError)

        fun showAddClients(clientGroup: ClientGroup)

        fun showDeleteGroupConfirmation(clientGroup: ClientGroup)

        fun showFilterPreview(clientsFilter: ClientsFilter, previewFilteredGroupsSizes: List<Pair<ClientsFilter.Type, Int>>)

        fun showRenameGroupDialog(clientGroup: ClientGroup)

        fun showSimpleClients(clients: List<SimpleClient>)

        fun showGroupDeleted()

        fun showDuplicateNameError()
    }

    /**
     * Counts as empty both when there is no content and when a search or filter leaves no
     * displayed clients.
     */
    override val isContentEmpty get() = content?.displayedClients?.isNotEmpty() != true

    override fun onAttachView(view: View) {
        super.onAttachView(view)

        // The first emission is skipped, so only later client-list emissions trigger a reload. An
        // error becomes an empty list and ends the stream instead of reaching subscribeBy's error
        // path.
        clientsRepo.getClientsWithChats(userSession.userId)
                .skip(1)
                .onErrorReturnItem(emptyList())
                .observeOn(AndroidSchedulers.mainThread())
                .let { disposables.add(it.subscribeBy { loadContent() }) }

        clientGroupRepo.changesPublisher()
                .observeOn(AndroidSchedulers.mainThread())
                .let {
                    disposables.add(it.subscribeBy {
                        // Other event types are ignored. refreshing = false lets the reload use
                        // cached data.
                        if (it.type == DataStoreEvent.StoreEventType.CHANGED) {
                            loadContent(refreshing = false)
                        }
                    })
                }
    }

    override fun onPause() {
        super.onPause()
        // Both reload subscriptions stop here and are only recreated by the next onAttachView.
        disposables.clear()
    }

    public override fun createObservable(refreshing: Boolean): Observable<CustomGroupModel> {
        // An explicit refresh bypasses the cache. Other loads prefer cached data.
        val cachePolicy = if (refreshing) CachePolicy.CACHED_NEVER else CachePolicy.CACHED_PREFERRED

        // Takes only the current client list as a Single, or an empty list if the stream completes
        // without emitting.
        val clients = clientsRepo.getClientsWithChats(userSession.userId).first(emptyList())

        return clients.flatMap { clients ->
            clientGroupRepo.fetchGroup(clientGroup.requiredId, cachePolicy)
                    .doOnSuccess { clientGroup = it }
                    .map { clientGroup ->
                        val groupClients = clients.filter { it.user.id in clientGroup.members }

                        // we need to use "keep selection" logic only when we already have the data.
                        val selectedClients = if (clientGroup.members.hasSameElements(content?.group?.members)) {
                            content?.selectedClients ?: groupClients // items selected/unselected by user
                        } else {
                            groupClients // new group to be displayed - change selected items to all group clients
                        }

                        // Filter, search text and search-menu state are not passed, so they
                        // default to the current content and survive a reload.
                        buildCustomGroupModel(
                                group = clientGroup,
                                groupClients = groupClients,
                                selectedClients = selectedClients
                        )
                                ?: CustomGroupModel(clientGroup, groupClients, groupClients, selectedClients)
                    }
        }.toObservable()
    }

    /**
     * Each parameter defaults to the matching field of the current content, so callers pass only
     * what changes. The result is null only when there is neither a passed group nor content.
     */
    internal fun buildCustomGroupModel(
            group: ClientGroup? = content?.group,
            groupClients: List<Client> = content?.groupClients ?: emptyList(),
            selectedClients: List<Client> = content?.selectedClients ?: groupClients,
            filter: ClientsFilter? = content?.clientsFilter,
            searchText: String = content?.searchText ?: "",
            isSearchMenuExpanded: Boolean = content?.isSearchMenuExpanded ?: false
    ): CustomGroupModel? {

        // A null filter keeps every client.
        val groupClientsAfterFilter = groupClients.filter { filter == null || filter.matches(it) }

        // Search is a case-insensitive substring match on full name, and empty text matches
        // everyone. The stable descending sort on a Boolean puts active, non-stub clients first
        // and keeps their order otherwise. For example, [stub A, active B, active C] becomes [B,
        // C, A].
        val displayedClients = groupClientsAfterFilter
                .filter { it.user.fullName.contains(searchText, ignoreCase = true) }
                .sortedByDescending { it.user.hasActiveMembership() && !it.user.isStub }

        val activeSelectedClients = selectedClients.filter {
            it.user.hasActiveMembership() && !it.user.isStub
        }

        // Search text is not applied here. The button shows when at least one active, non-stub
        // selected client passes the filter and the search menu is collapsed.
        val isClearSelectionButtonShown = activeSelectedClients
                .filter { filter == null || filter.matches(it) }
                .isNotEmpty() && !isSearchMenuExpanded

        return group?.let {
            // The last argument is true when every displayed client is selected, matched by user
            // id. It is also true when nothing is displayed.
            CustomGroupModel(
                    it,
                    groupClients,
                    displayedClients,
                    selectedClients,
                    filter,
                    searchText,
                    groupClientsAfterFilter.size,
                    isClearSelectionButtonShown,
                    isSearchMenuExpanded,
                    displayedClients
                            .filter { client -> selectedClients.none { it.user.id == client.user.id } }
                            .isEmpty()
            )
        }
    }

    fun reload() {
        loadContent(refreshing = true)
    }

    /**
     * Drops the filter and keeps the selection, search text and menu state.
     */
    fun rebuildModel() {
        buildCustomGroupModel(filter = null)?.let { setContent(it) }
    }

    fun showDeleteGroupConfirmation() {
        view?.showDeleteGroupConfirmation(clientGroup)
    }

    fun collapseSearchMenu() {
        buildCustomGroupModel(isSearchMenuExpanded = false)?.let { setContent(it) }
    }

    fun renameGroup(newName: String) {
        renameCustomGroup(newName)
    }

    fun expandSearchMenu() {
        buildCustomGroupModel(isSearchMenuExpanded = true)?.let { setContent(it) }
    }

    fun updateSearchText(newText: String) {
        // Skips the rebuild when the text has not changed.
        if (newText != content?.searchText) {
            buildCustomGroupModel(searchText = newText)?.let { setContent(it) }
        }
    }

    /**
     * Only displayed clients are added or removed. Selected clients hidden by search or filter
     * keep their state, and distinct() prevents the same client being added twice.
     */
    fun toggleSelectAll(isSelectAllChecked: Boolean) {
        content?.let { model ->
            buildCustomGroupModel(
                    selectedClients = if (isSelectAllChecked) {
                        (model.selectedClients + model.displayedClients).distinct()
                    } else {
                        (model.selectedClients - model.displayedClients)
                    }
            )?.let { setContent(it) }
        }
    }

    fun showAddClients() {
        view?.showAddClients(clientGroup)
    }

    fun openRenameGroupDialog() {
        view?.showRenameGroupDialog(clientGroup)
    }

    /**
     * The array's values replace the whole selection.
     */
    fun updateSelectedClients(selectedClients: SparseArray<Client>) {
        buildCustomGroupModel(selectedClients = selectedClients.valueList())?.let { setContent(it) }
    }

    /**
     * Counts run over all group clients, ignoring search and the current filter, and are 0 with no
     * content. For example, 5 group clients of which 2 satisfy a type give that type the pair
     * (type, 2).
     */
    fun updatePreviewFilterSizes() {
        val previewSizes = ClientsFilter.Type.values().map { filterType ->
            val count = content?.groupClients?.count { filterType.apply(it) } ?: 0
            filterType to count
        }
        view?.showFilterPreview(content?.clientsFilter ?: ClientsFilter(), previewSizes)
    }

    fun applyFilter(filter: ClientsFilter) {
        // A filter without a type is treated as no filter at all.
        val filterToApply = if (filter.filterType != null) filter else null
        buildCustomGroupModel(filter = filterToApply)?.let { setContent(it) }
    }

    fun notifySelectedChatClients() {
        // Does nothing when there is no content.
        val allClients = content?.selectedClients ?: return

        // The clients passed on are selected, active, non-stub and matching the filter, with
        // search text ignored. The view is not called when none remain.
        val simpleClients = allClients
                .filter { it.user.hasActiveMembership() && !it.user.isStub }
                .filter { content?.clientsFilter?.matches(it) ?: true }
                .map { SimpleClient(it.chatId, it.user.toSimpleUser()) }

        if (simpleClients.isNotEmpty()) {
            view?.showSimpleClients(simpleClients)
        }
    }

    fun deleteGroup() = deleteCustomGroup()

    @SuppressLint("CheckResult")
    private fun deleteCustomGroup() {
        // This subscription is not added to disposables, so onPause does not cancel it.
        clientGroupRepo
                .deleteGroup(clientGroup)
                .observeOn(AndroidSchedulers.mainThread())
                .actionCounter(actionCounter)
                .subscribeBy(
                        onError = { view?.showError(ServiceError(ServiceError.Type.Saving, it)) },
                        onComplete = { view?.showGroupDeleted() }
                )
    }

    @SuppressLint("CheckResult")
    private fun renameCustomGroup(newName: String) {
        // The local group takes the new name before the server answers. On error it goes back to
        // the previous group.
        val previousGroup = clientGroup
        val updatedGroup = clientGroup.copy(name = newName)
        clientGroup = updatedGroup
        clientGroupRepo
                .updateGroup(updatedGroup)
                .observeOn(AndroidSchedulers.mainThread())
                .actionCounter(actionCounter)
                .subscribeBy(onError = { error ->
                    if (clientGroup === updatedGroup) {
                        // The rollback happens only if clientGroup is still this rename's
                        // instance, so a newer fetch or a later rename is not overwritten.
                        clientGroup = previousGroup
                    }
                    if (error is ClientGroupHttpException && error.type == ClientGroupHttpErrorType.DUPLICATE_NAME) {
                        // A duplicate name gets its own message. Any other error is reported as a
                        // Saving error.
                        view?.showDuplicateNameError()
                    } else {
                        view?.showError(ServiceError(ServiceError.Type.Saving, error))
                    }
                })
    }
}
