/*
 * Keeps a user's coach in step between the remote API, the in-memory CoachStore and the content
 * provider. fetchCoach loads the coach and the user's chats together, pairs the coach with its
 * chat and hands the result to updateStore. updateStore stores a found coach, or clears the entry
 * when there is none. get and the has* checks read CoachStore and go to the network only when the
 * stored entry is expired or has no chat session.
 */
package com.quanebex.app.domain

import android.content.ContentProviderOperation
import android.content.ContentResolver
import com.quanebex.afasdk.AFA
import com.quanebex.afsdk.AF
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.auth.LoginManager
import com.quanebex.app.domain.store.optionalValue
import com.quanebex.app.provider.AnytimeContract
import com.quanebex.app.provider.Clients
import com.quanebex.app.ui.framework.ErrorType
import com.quanebex.app.ui.framework.onHttpNotFoundComplete
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.rxkotlin.zipWith

class CoachRepo(
    private val af:AF,
    private val afa:AFA,
    private val chatsStore: ChatSessionsStore,
    private val coachStore:CoachStore,
    private val chatRepo: ChatRepo,
    internal val userSettingsRepo:UserSettingsRepo,
    internal val userSession: UserSession,
    internal val loginManager: LoginManager,
    private val contentResolver: ContentResolver
){
    // Mirrors an emitted coach into the stores (and optionally the provider); clears them when nothing is emitted.
    private fun updateStore(maybe:Maybe<Coach>,userId:Int,applyBatch:Boolean):Maybe<Coach> {
        // Store writes are subscribed and not awaited, while applyBatch blocks the thread that
        // emits the coach.
        return maybe.doOnSuccess {
            coachStore.set(userId,it).subscribe()
            it.chatSession?.let { chatsStore.set(it.id,it).subscribe() }
            if (applyBatch) contentResolver.applyBatch("com.quanebex.app.provider.AnytimeProvider", batch(userId, it))
        }.doOnComplete {
                coachStore.remove(userId).subscribe()
                if (applyBatch) contentResolver.applyBatch("com.quanebex.app.provider.AnytimeProvider", batch(userId,null))
        }
    }
    /**
     * With a coach, this writes the coach's user rows, deletes this user's client rows that point
     * to a different coach and inserts the current link. With null, it deletes every client row of
     * the user. For example, user 12 with coach 7 and chat 40 deletes rows (12, coach ≠ 7) and
     * inserts (12, 7, 40).
     */
    fun batch(userId: Int, coach:Coach?):ArrayList<ContentProviderOperation> =
        ArrayList<ContentProviderOperation>().apply {
        if (coach != null)  {
            addAll(AnytimeContract.USERS.buildInsertOperations(coach.user))
            AnytimeContract.CLIENTS.apply {
                add(
                    ContentProviderOperation.newDelete(baseUri)
                        .withSelection(Clients.Field.COACH_ID.column()+"!= ? AND " + Clients.Field.USER_ID+"== ?",arrayOf(coach.user.id.toString(),userId.toString()))
                        .build()
                )
                add(
                    ContentProviderOperation.newInsert(baseUri)
                        .withValue(Clients.Field.USER_ID.column(), userId)
                        .withValue(Clients.Field.COACH_ID.column(), coach.user.id)
                        .withValue(Clients.Field.CHAT_ID.column(), coach.chatSession?.id)
                        .build()
                )
            }
        } else {
            add(ContentProviderOperation.newDelete(AnytimeContract.CLIENTS.baseUri)
                    .withSelection(Clients.Field.USER_ID.column()+"== ?", arrayOf(userId.toString()))
                    .build())
        }
    }

    /**
     * Fetches only when hasValidCoach fails. Otherwise it answers from the store, and completes
     * empty when the stored entry is null.
     */
    fun get(userId:Int):Maybe<Coach> {
        val coach = getCoachPublisher(userId).optionalValue
        return if (!hasValidCoach(userId))
            fetchCoach(userId)
        else
            if (coach!=null) Maybe.just(coach)
            else Maybe.empty()
    }
    fun getChangesTracker() = coachStore.trackingPublisher
    fun getCoachFromStore(userId: Int) = coachStore.getInternalValue(userId)
    fun getCoachPublisher(userId: Int) = coachStore.get(userId)
    fun hasCoach(userId: Int) = getCoachFromStore(userId).let {
        !coachStore.isExpiredOrEmpty(userId) && it!=null && it.chatSession != null
    }
    /**
     * A stored null counts as valid, meaning the user is known to have no coach. A stored coach
     * without a chat session does not count, so get fetches it again.
     */
    fun hasValidCoach(userId: Int) = getCoachFromStore(userId).let {
        !coachStore.isExpiredOrEmpty(userId) && (it==null || it.chatSession!=null)
    }
    fun removeCoach(userId: Int): Completable {
        return af.user.removeCoach(userId)
            .doOnComplete{
                coachStore.remove(userId).subscribe()
            }
    }
    /**
     * The returned Coach has no chat session and is stored without a provider batch, so
     * hasValidCoach is false for it and the next get fetches it again.
     */
    fun updateCoach(userId: Int, clubStaff: ClubStaff): Single<Coach> {
        return af.user.updateCoach(userId,clubStaff.toIdResource())
            .map{ Coach(it.toModel(afa),null,it.bio) }
            .doOnSuccess{ updateCoachStore(userId,it,false) }
    }
    fun updateCoachStore(userId: Int,coach: Coach,applyBatch:Boolean=true) {
        Maybe.just(coach)
            .let { updateStore(it,userId,applyBatch) }
            .subscribe()
    }
    @JvmOverloads
    fun fetchCoach(userId: Int, applyBatch:Boolean=true, fetchSettings:Boolean=true):Maybe<Coach> {
        val currentCoach = getCoachPublisher(userId).optionalValue
        return af.user.coach(userId)
            .let {
                val chats = chatRepo.chats(userId.toString(),CachePolicy.CACHED_NEVER).toMaybe()
                it.zipWith(chats).onHttpNotFoundComplete()
            }
            .map {
                val coachResource = it.first
                // Picks the first chat that lists the coach as a member. For example, coach 7 with
                // chats A (users 3, 5) and B (users 3, 7) gets B. If no chat matches, the step
                // below raises an error.
                val chatSession = it.second.firstOrNull { chat ->
                    chat.chatUsers.any { chatUser -> chatUser.userId == coachResource.coach.id }
                }
                coachResource.toModel(afa,chatSession)
            }
            .flatMap {
                if (it.chatSession != null) Maybe.just(it)
                else Maybe.error(RepoException("Coach is not valid, chatSession is null",Throwable(ErrorType.CHAT_SESSION_NULL.toString())))
            }
            .let{ it.toOptionalSingle() }
            .flatMap {
                val coach = it.value
                // Settings are reloaded only when the coach appears or disappears compared with
                // the stored value; switching from one coach to another does not reload them.
                if (fetchSettings && ((currentCoach == null && coach != null) || (currentCoach != null && coach == null))) {
                    userSettingsRepo.get().flatMap{
                        userSettings ->
                            loginManager.setUserSettings(userSettings)
                            userSession.setUserSettings(userSettings)
                            Single.just(it)
                    }
                }
                else Single.just(it)

            }
            .let { updateStore(it.toMaybeFromOptional(),userId,applyBatch) }
    }
}
