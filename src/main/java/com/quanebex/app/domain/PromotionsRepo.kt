package com.quanebex.app.domain

import com.quanebex.afasdk.AFA
import com.quanebex.afasdk.BannerResource
import com.quanebex.app.domain.store.makeHot
import com.quanebex.app.ui.framework.findHttpException
import io.reactivex.Maybe
import io.reactivex.Single

class PromotionsRepo(
  val afa: AFA,
  val store: BannerStore
) {

  fun banner(
    clubId: String,
    cachePolicy: CachePolicy = CachePolicy.CACHED_PREFERRED
  ): Single<Optional<Banner>> {
    val bannerInStore = store.get(clubId)
    val storedBanner =
          if (cachePolicy == CachePolicy.CACHED_NEVER)
            Maybe.empty<Optional<Banner>>()
          else
            bannerInStore
    val remoteBanner = afa.promotions.banner()
        .map { it.toModel() }
        .flatMap { latestBanner ->
          // We need to determine if this banner's text/promo/imageUrl is new, in which
          // case the isDismissed flag should be false.
          store.get(clubId)
              .toSingle(Optional()) // Let's assume its new if we have a cache miss
              .map { (cachedBanner) ->
                if (latestBanner.info == cachedBanner?.info) {
                  // Same text, promo and image as the cached banner keeps the user's dismissal.
                  // Any change shows the banner again.
                  latestBanner.copy(isDismissed = cachedBanner!!.isDismissed)
                } else {
                  latestBanner
                }
              }
        }
        .map { Optional(it) }
        .onErrorResumeNext { err ->
          val http404 = err.findHttpException()?.let { it.code() == 404 } ?: false
          // A 404 means the club has no banner. It becomes an empty Optional, which is then
          // cached.
          if (http404) {
            Single.just(Optional())
          } else {
            Single.error(err)
          }
        }
        .doOnSuccess { store.set(clubId, it) }
    // Cache first: the network fetch runs only when the store yields nothing or CACHED_NEVER skips
    // it. A fetched result, including an empty one, is written back.
    return storedBanner.switchIfEmpty(remoteBanner)
  }

  // Clears the dismissed flag of the banner cached for this club.
  fun resetDismissedBannerState(clubId: String?) {
    // A null clubId does nothing.
    clubId?.let { nnId ->
      store.get(nnId)
          .flatMap { (banner) ->
            store.set(nnId, Optional(banner?.copy(isDismissed = false)))
          }
          .makeHot() // This is a maybe, so we make it _hot_
    }
  }

  /**
   * Overwrites the cached banner, including its dismissed flag.
   */
  fun updateBanner(clubId: String, banner: Banner) {
    store.set(clubId, Optional(banner))
  }
}

fun BannerResource.toModel(): Banner =
  Banner(
    info = BannerInfo(
      text = this.text,
      promoUrl = this.promoUrl,
      imageUrl = this.imageUrl
    )
  )
