/*
 * Sends an invitation for the client's coach through InvitationRepo. It reports progress, success
 * or failure to the attached View, if any.
 */
package com.quanebex.app.ui.sendinvite

import android.content.Context
import android.text.TextUtils
import com.quanebex.app.api.models.Client
import com.quanebex.app.domain.InvitationRepo
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import com.quanebex.app.utils.BranchUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class SendInvitePresenter(private val client: Client,
                          private val invitationRepo: InvitationRepo) : MvpPresenter<SendInvitePresenter.View>() {
    interface View : MvpView {
        fun showInviteSentDialog()
        fun showServiceError(serviceError: ServiceError)
        fun showSpinner()
        fun hideSpinner()
    }

    fun sendInvite(context: Context, email: String?, phone: String?) {
        // The share link's last argument is true only when the email is non-empty. Results are
        // observed on the main thread. The spinner shows on subscribe and hides on both success
        // and error. Completion opens the success dialog, and any error is wrapped as a Saving
        // ServiceError. If no view is attached, these updates are dropped. The returned
        // subscription is not kept.
        invitationRepo.sendInvitation(client.coach.id, email, phone, BranchUtils.buildShareLink(context, client.user, !TextUtils.isEmpty(email)))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { _ -> view?.showSpinner() }
                .doOnTerminate { view?.hideSpinner() }
                .subscribe(Action { view?.showInviteSentDialog() },
                        Consumer { t -> view?.showServiceError(ServiceError(ServiceError.Type.Saving, t)) })
    }
}
