/*
 * Drives the agreement information screen: it reads the logged-in user and settings from the
 * session, loads the agreement and the club through Rx repositories, and pushes the results into
 * the attached View. Attaching renders at once from what is already known, then starts both
 * fetches. Each fetch's result lands on the main thread and re-renders or updates the club.
 * In-flight fetches share one CompositeDisposable that onPause clears, so each new attach starts
 * them again.
 */
package com.quanebex.app.ui.agreement

import com.quanebex.app.api.models.Club
import com.quanebex.app.api.models.User
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.Agreement
import com.quanebex.app.domain.AgreementRepo
import com.quanebex.app.domain.CachePolicy
import com.quanebex.app.domain.ClubRepo
import com.quanebex.app.domain.UserSettings
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.ErrorType
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class AgreementInformationPresenter(
        private val agreementRepo: AgreementRepo,
        private val userSession: UserSession,
        private val clubRepo: ClubRepo,
        private var agreement: Agreement? = null
) : MvpPresenter<AgreementInformationPresenter.View>() {

    /**
     * Built with callbacks that show and hide the view's progress indicator; both fetches are
     * routed through it with actionCounter().
     */
    private val actionCounter = ActionCounter({ view?.showProgress() }, { view?.hideProgress() })

    private val disposables = CompositeDisposable()
    /**
     * Holds the last known club so showClub can redraw it on any attach, even before fetchClub
     * returns.
     */
    private var clubVM = ClubVM()

    interface View : MvpView {
        fun showKeyfob(keyfob: String)
        fun hidePaymentMethod()
        fun showNoKeyfob()
        fun showAgreementHeader(agreement: Agreement)
        fun showAgreementSummary(agreement: Agreement)
        fun showContractInfo()
        fun openUrl(url: String)
        fun showLinkUnavailable()
        fun showContractSummary()
        fun showError(error: ErrorType)
        fun showRefreshing()
        fun clearErrors()
        fun resetViews()
        fun hideAgreementSummary()
        fun showUser(user: User)
        fun showPrintDialog()
        fun showHelp()
        fun showClub(club: Club)
        fun showProgress()
        fun hideProgress()
        fun showRenewalNotice()
        fun showPaymentMethod()
        fun showApiNotice()
    }

    data class ClubVM(val club: Club? = null)

    val user: User
        get() = userSession.getUser()!!
    
    /**
     * Looks the club up by session club id and the membership club's afNumber; on success it
     * replaces clubVM and redraws, on failure it shows an error and keeps the old club.
     */
    private fun fetchClub() {
        disposables.add(
                clubRepo.getClubWithProfile(userSession.clubId, userSession.requireUser().membership.club.afNumber)
                        .observeOn(AndroidSchedulers.mainThread())
                        .actionCounter(actionCounter)
                        .subscribeBy(
                                onError = {
                                    view?.showError(ErrorType.fromThrowable(it))
                                },
                                onSuccess = {
                                    clubVM = ClubVM(it)
                                    showClub()
                                })
        )
    }

    /**
     * Hides the optional sections first, then re-shows only those backed by current state, so
     * calling it repeatedly never leaves stale sections visible.
     */
    private fun renderView(view: View) {
        view.resetViews()
        view.clearErrors()
        view.hideAgreementSummary()
        view.hidePaymentMethod()
        // A null keyfob shows the no-keyfob state instead.
        user.membership.keyfob?.let {
            view.showKeyfob(it)
        } ?: view.showNoKeyfob()
        // While agreement is null, the header and summary stay hidden from the earlier hide call.
        agreement?.let {
            view.showAgreementHeader(it)
            view.showAgreementSummary(it)
        }
        val settings = userSession.settings
        if (settings.isPersonalInfoAvailable) {
            view.showContractInfo()
        }
        if (settings.isBillingInfoAvailable) {
            view.showPaymentMethod()
        }
    }

    private fun showClub() {
        clubVM.club?.let {
            view?.showClub(it)
        }
    }

    /**
     * A refresh bypasses the cache with CACHED_NEVER; a normal attach uses CACHED_PREFERRED and
     * may return cached data.
     */
    private fun fetchAgreement(refreshing: Boolean = false) {
        view?.showRefreshing()

        val policy = if (refreshing) CachePolicy.CACHED_NEVER else CachePolicy.CACHED_PREFERRED
        disposables.add(
                agreementRepo.get(user.membership.id, policy)
                        .observeOn(AndroidSchedulers.mainThread())
                        .actionCounter(actionCounter)
                        .subscribe(
                                {
                                    // Store the agreement before rendering, because renderView
                                    // reads the field rather than the emitted value.
                                    agreement = it
                                    view?.let { renderView(it) }
                                },
                                {
                                    view?.showError(ErrorType.fromThrowable(it))
                                }
                        )
        )
    }

    fun onContractSummaryClick() {
        view?.showContractSummary()
    }

    /**
     * Sources API and READ_ONLY get the unavailable notice; any other source opens personalInfoUrl
     * with the membership guid appended directly, with no separator added.
     */
    fun openAgreementLink() {
        userSession.settings.let {
            if (it.personalInfoSource == UserSettings.Source.API || it.personalInfoSource == UserSettings.Source.READ_ONLY) {
                view?.showLinkUnavailable()
            } else {
                view?.openUrl(it.personalInfoUrl.plus(user.membership.guid))
            }
        }
    }

    fun onOptionsClick() {
        view?.showPrintDialog()
    }

    fun showUserDetails() {
        view?.showUser(user)
    }

    /**
     * Mirrors openAgreementLink for billing, but only the API source shows a notice here.
     */
    fun openSupportLink() {
        userSession.settings.let {
            if (it.billingInfoSource == UserSettings.Source.API) {
                view?.showApiNotice()
            } else {
                view?.openUrl(it.billingInfoUrl.plus(user.membership.guid))
            }
        }
    }

    fun refresh() {
        fetchAgreement(true)
    }

    fun onHelpClick() {
        view?.showHelp()
    }

    /**
     * Only stores the value; the screen reflects it on the next renderView, after an attach or a
     * successful fetch.
     */
    fun setAgreement(agreement: Agreement?) {
        this.agreement = agreement
    }

    fun onRenewalNoticeCheck() {
        // The renewal notice shows the digital key row, so it follows the digital key flag.
        if (userSession.settings.features.isDigitalKeySupported) {
            view?.showRenewalNotice()
        }
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)

        if (isFirstAttach()) {
            // On the first attach, seed the club from the session's membership so something shows
            // before the network answers; later attaches keep the fetched club.
            clubVM = ClubVM(userSession.getUser()?.membership?.club)
        }

        // Order matters: draw from known state first, then start the fetches whose callbacks
        // redraw.
        renderView(view)
        showClub()
        fetchAgreement()
        fetchClub()
    }

    override fun onPause() {
        super<MvpPresenter>.onPause()
        // Disposes every in-flight fetch so no callback reaches a paused view; the composite stays
        // reusable for the next attach.
        disposables.clear()
    }
}
