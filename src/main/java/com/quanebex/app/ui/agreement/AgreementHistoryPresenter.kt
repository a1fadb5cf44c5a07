/*
 * Turns a user's agreement history from the repository into flat list rows for the view, with
 * LcePresenter running the load through createObservable. A refresh bypasses the cache. Clicks on
 * document rows are handed back to the view's openDocument.
 */
package com.quanebex.app.ui.agreement

import com.quanebex.app.api.models.User
import com.quanebex.app.domain.AgreementHistory
import com.quanebex.app.domain.AgreementRepo
import com.quanebex.app.domain.AgreementSummary
import com.quanebex.app.domain.CachePolicy
import com.quanebex.app.ui.agreement.view.AgreementHeaderItem
import com.quanebex.app.ui.agreement.view.AgreementItem
import com.quanebex.app.ui.agreement.view.ContractItem
import com.quanebex.app.ui.agreement.view.DocumentItem
import com.quanebex.app.ui.framework.LcePresenter
import com.quanebex.app.ui.framework.LceView
import com.quanebex.app.utils.kotlin.isTrueOrNull
import io.reactivex.Observable

class AgreementHistoryPresenter(
        private val agreementRepo: AgreementRepo,
        private val user: User
) : LcePresenter<List<AgreementItem>, AgreementHistoryPresenter.View>(true) {

    override val isContentEmpty: Boolean
        get() = content?.isEmpty().isTrueOrNull()

    /**
     * Header and contract rows ignore clicks; view is null when detached, so the call is skipped
     * then.
     */
    fun onItemClick(item: AgreementItem) {
        if (item is DocumentItem) {
            view?.openDocument(item.document)
        }
    }

    /**
     * A refresh uses CACHED_NEVER and any other load uses CACHED_PREFERRED; the single result is
     * mapped to rows and then converted to an Observable.
     */
    override fun createObservable(refreshing: Boolean): Observable<List<AgreementItem>> {
        return agreementRepo
                .history(user.membershipId, if(refreshing) CachePolicy.CACHED_NEVER else CachePolicy.CACHED_PREFERRED)
                .map(this::toItems)
                .toObservable()
    }

    /**
     * Rows go in this order: the active header, its contracts and its documents, then the same
     * triple for each past agreement. Example: an active agreement with 2 contracts and 1 document
     * plus one past agreement with 1 contract and no documents gives 1+2+1+1+1 = 6 rows. With no
     * agreements the list is empty.
     */
    private fun toItems(history: AgreementHistory): List<AgreementItem> {
        val items = ArrayList<AgreementItem>()

        val activeAgreement = history.activeAgreement
        if (activeAgreement != null) {
            items.add(AgreementHeaderItem(AgreementHeaderItem.Type.ACTIVE))
            items.addAll(activeAgreement.contracts.map(::ContractItem))
            items.addAll(activeAgreement.documents.map(::DocumentItem))
        }

        for (pastAgreement in history.pastAgreements) {
            items.add(AgreementHeaderItem(AgreementHeaderItem.Type.PAST))
            items.addAll(pastAgreement.contracts.map(::ContractItem))
            items.addAll(pastAgreement.documents.map(::DocumentItem))
        }

        return items
    }

    interface View : LceView<List<AgreementItem>> {
        fun openDocument(document: AgreementSummary.Document)
    }
}
