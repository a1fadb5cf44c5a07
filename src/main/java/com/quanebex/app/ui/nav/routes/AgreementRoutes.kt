/*
 * Starts the billing, contact and agreement screens. The agreement routes attach the User through
 * withArgs before startFragment, and the document route also attaches the selected
 * AgreementSummary.Document.
 */
package com.quanebex.app.ui.nav.routes

import androidx.annotation.IdRes
import com.quanebex.app.api.models.User
import com.quanebex.app.domain.AgreementSummary
import com.quanebex.app.ui.agreement.AgreementDocumentFragment
import com.quanebex.app.ui.agreement.AgreementHistoryFragment
import com.quanebex.app.ui.agreement.AgreementInformationFragment
import com.quanebex.app.ui.billinginfo.BillingInfoFragment
import com.quanebex.app.ui.contactinfo.ContactInfoFragment
import com.quanebex.app.ui.nav.NavManager
import com.vi.datasdk.R

class AgreementRoutes(private val navManager: NavManager) {

    fun openBillingInfo() {
        navManager.startFragment(R.id.container, BillingInfoFragment())
    }

    fun openContactInfo() {
        navManager.startFragment(R.id.container, ContactInfoFragment())
    }

    fun openAgreementDocument(user: User, document: AgreementSummary.Document) {
        // Both user and document go into one withArgs call, in that order, ahead of startFragment.
        navManager.withArgs(user, document)
            .startFragment(R.id.container, AgreementDocumentFragment())
    }

    fun openAgreementHistory(user: User) {
        navManager.withArgs(user)
            .startFragment(R.id.container, AgreementHistoryFragment())
    }

    /**
     * The other routes here always use R.id.container, but this one places
     * AgreementInformationFragment in whatever container id the caller passes.
     */
    fun openAgreementInformation(@IdRes containerId: Int, user: User) {
        navManager.withArgs(user)
            .startFragment(containerId, AgreementInformationFragment())
    }
}
