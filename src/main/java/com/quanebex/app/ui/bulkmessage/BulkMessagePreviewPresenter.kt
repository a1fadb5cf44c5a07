/*
 * Drives the bulk-message preview screen: on first attach it asks ChatRepo for a preview of the
 * bulk message, stores it, and gives the view a BulkMessagePreviewVM built from the recipients,
 * the current selection and the previewed messages. The selection starts as every recipient keyed
 * by user id. Callers may replace it with setSelectedClients, then call refreshSendState to toggle
 * sending and applySelectionFilter to show only messages for selected users. An ActionCounter in
 * the fetch chain shows and hides loading.
 */
package com.quanebex.app.ui.bulkmessage

import android.annotation.SuppressLint
import android.util.SparseArray

import com.quanebex.app.api.models.BulkMessage
import com.quanebex.app.api.models.SimpleClient
import com.quanebex.app.api.models.User
import com.quanebex.app.domain.BulkMessagePreview
import com.quanebex.app.domain.ChatRepo
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import com.quanebex.app.utils.kotlin.keyList

import io.reactivex.android.schedulers.AndroidSchedulers

class BulkMessagePreviewPresenter constructor(
        private val user: User,
        private var bulkMessage: BulkMessage,
        private val chatRepo: ChatRepo) : MvpPresenter<BulkMessagePreviewPresenter.View>() {

    interface View : MvpView {
        fun showPreview(messagePreviewVM : BulkMessagePreviewVM)
        fun showFilteredPreview(preview: BulkMessagePreview)

        fun showLoading()
        fun hideLoading()

        fun showError(error: ServiceError)

        fun enableSend()
        fun disableSend()
    }

    /**
     * Reads the fields when called, so messagePreviewList stays null until a fetch succeeds.
     */
    private fun buildViewModel() : BulkMessagePreviewVM {
        return BulkMessagePreviewVM(
                clients = bulkMessage.recipients,
                selectedClients = selectedClients,
                messagePreviewList = preview?.messages,
                previewUserIndex = previewUserIndex
        )
    }

    private var previewUserIndex: Int = 0

    private var preview: BulkMessagePreview? = null
    private val actionCounter = ActionCounter({ view?.showLoading() }, { view?.hideLoading() })
    private var selectedClients: SparseArray<SimpleClient>

    /**
     * Keyed by simpleUser id, so a repeated id keeps the last recipient with that id.
     */
    init {
        selectedClients = SparseArray<SimpleClient>().apply {
            bulkMessage.recipients.forEach {
                put(it.simpleUser.id, it)
            }
        }
    }

    /**
     * Swaps the reference only and does not update the view, so follow it with refreshSendState or
     * applySelectionFilter.
     */
    fun setSelectedClients(selectedClients: SparseArray<SimpleClient>) {
        this.selectedClients = selectedClients
    }

    fun refreshSendState() {
        if(selectedClients.size() == 0) {
            view?.disableSend()
        } else {
            view?.enableSend()
        }
    }

    /**
     * Does nothing before a preview arrives. The stored preview stays unfiltered and only a copy
     * is shown, so if ids 3 and 7 are selected, messages for user 5 are dropped.
     */
    fun applySelectionFilter() {
        preview?.let {
            val usersList = selectedClients.keyList()
            val previewFiltered = it.copy(messages = it.messages.filter {
                it.user.id in usersList
            })
            view?.showFilteredPreview(previewFiltered)
        }
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        actionCounter.dispatchListener()
        // Fetches once per presenter. A later attach reuses the stored preview.
        if(preview == null) {
            fetchMessagePreview()
        }
        // Shown at once, possibly with null messages, then shown again when the fetch succeeds.
        view.showPreview(buildViewModel())
    }

    /**
     * The subscription is not kept, so results go to whichever view is attached when they arrive,
     * or nowhere.
     */
    @SuppressLint("CheckResult")
    fun fetchMessagePreview() {
        chatRepo.previewBulkMessage(bulkMessage)
                .observeOn(AndroidSchedulers.mainThread())
                .actionCounter(actionCounter)
                .subscribe(
                        { preview ->
                            this.preview = preview
                            view?.showPreview(buildViewModel())
                        },
                        { error ->
                            view?.showError(ServiceError(ServiceError.Type.Reading, error))
                        }
                )
    }

}
