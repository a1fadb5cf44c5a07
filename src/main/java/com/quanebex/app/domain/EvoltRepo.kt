/*
 * Fetches a user's body compositions from the AFA client's evolt API, merges each fetched page
 * into the list held in EvoltStore, and returns either that stored list or a network fetch
 * depending on CachePolicy. Each successful fetch writes the merged list back to the store, whose
 * per-user subject is exposed by changes, and a 404 response becomes
 * EvoltHttpException.MemberNotFound.
 */
package com.quanebex.app.domain

import com.quanebex.afasdk.AFA
import com.quanebex.app.domain.store.optionalValue
import com.quanebex.app.ui.framework.findHttpException
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import retrofit2.HttpException

class EvoltRepo(private val afa: AFA, private val evoltStore: EvoltStore) {
    companion object {
        const val SERVER_QUERY_PAGE_SIZE = 25
    }

    fun bodyCompositions(
        userId: Int,
        page: Int,
        pageSize: Int = SERVER_QUERY_PAGE_SIZE,
        cachePolicy: CachePolicy = CachePolicy.CACHED_PREFERRED
    ): Single<List<BodyComposition>> {
        // The store is read once, when bodyCompositions is called rather than on subscription, and
        // an absent stored list gives an empty Maybe.
        val cached = evoltStore.get(userId).optionalValue?.let { Maybe.just(it) } ?: Maybe.empty()
        val network = afa.evolt.bodyCompositions(userId, page, pageSize)
            .map { resources -> resources.bodyCompositions.map { it.toModel() } }
            .map { newBodyCompositions ->
                val bodyCompositions = (evoltStore.get(userId).optionalValue ?: listOf()).toMutableList() // mutableList to allow removing previously cached body compositions
                // Stored entries that share a createdDateTime with any fetched entry are dropped,
                // so stored [A@t1, B@t2] plus fetched [B'@t2, C@t3] yields [A, B', C].
                newBodyCompositions.map { bodyComposition -> bodyCompositions.removeAll { it.createdDateTime == bodyComposition.createdDateTime } } // Remove any bodyCompositions with duplicate created dates as the retrieved body compositions
                bodyCompositions.addAll(newBodyCompositions) // Append all new body compositions.
                bodyCompositions.toList() // return as non mutable list
            }
            .onErrorResumeNext { error: Throwable ->
                Single.error(if (error.findHttpException()?.code() == 404) EvoltHttpException.MemberNotFound() else error)
            }
            .doOnSuccess { bodyCompositions -> evoltStore.set(userId, bodyCompositions).subscribe() }

        return when (cachePolicy) {
            CachePolicy.CACHED_NEVER -> network
            // Maybe.toSingle fails with NoSuchElementException when nothing is stored, while the
            // default policy uses the network only when the store is empty.
            CachePolicy.CACHED_ONLY -> cached.toSingle()
            else -> cached.switchIfEmpty(network)
        }
    }

    /**
     * Here a 404 maps to MemberNotFound only when the error itself is an HttpException.
     */
    fun linkEvoltAccount(userId: Int, evoltVerificationData: EvoltVerificationData): Completable =
        afa.evolt.linkEvoltAccount(userId, evoltVerificationData.toResource())
            .onErrorResumeNext { error ->
                Completable.error(if (error is HttpException && error.code() == 404) EvoltHttpException.MemberNotFound() else error)
            }

    fun changes(userId: Int): BehaviorSubject<Optional<List<BodyComposition>>> = evoltStore.get(userId)
}
