/*
 * Sends a friend invitation in three steps. It first builds a Branch short link on the IO
 * scheduler. It then wraps that link with the sender and recipient contacts in an invite resource
 * and posts it through the AF user client. The returned Completable completes when that post
 * completes, and it fails with NoInternetException when no link can be produced.
 */
package com.quanebex.app.domain

import com.quanebex.afsdk.AF
import com.quanebex.afsdk.UserInviteResource
import com.quanebex.app.NoInternetException
import io.branch.referral.Branch
import io.branch.referral.BranchShortLinkBuilder
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class InvitationRepo(val af: AF) {
    fun sendInvitation(senderUserId: Int, recipientEmail: String?,
                       recipientPhone: String?, recipientInviteUrlBuilder: BranchShortLinkBuilder): Completable {
        return Single.fromCallable<String> {
            var inviteUrl = recipientInviteUrlBuilder.getShortUrl()
            // A null first result triggers one call on Branch.getInstance() and a single rebuild
            // before giving up.
            if (inviteUrl == null) {
                Branch.getInstance().initSession()
                inviteUrl = recipientInviteUrlBuilder.getShortUrl()
            }
            // Throwing inside fromCallable turns a missing link into an error signal, so the map
            // and post steps below never run.
            inviteUrl ?: throw NoInternetException("Branch short URL is null. probably, no internet connection")
        }
            .subscribeOn(Schedulers.io())
            .map { inviteUrl -> UserInviteResource(senderUserId, recipientEmail, recipientPhone, inviteUrl) }
            .flatMapCompletable { invite -> af.user.inviteFriend(senderUserId, invite) }
    }
}
