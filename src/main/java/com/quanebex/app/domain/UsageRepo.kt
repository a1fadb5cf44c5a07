/*
 * Fetches a member's usages from the AF API, caches them in UsageRepoStore under the member and a
 * widened date range, and returns deduplicated lists. get pages through the API and emits a
 * growing list after each page, while listForMember makes one request. Unless the policy is
 * CACHED_NEVER, both read the store first.
 */
package com.quanebex.app.domain

import com.quanebex.afsdk.AF
import com.quanebex.afsdk.UsageResource
import io.reactivex.Observable
import io.reactivex.Single
import kotlin.math.abs
import org.joda.time.DateTime
import org.joda.time.Seconds

class UsageRepo(
    private val af : AF,
    private val store: UsageRepoStore) {

    private val firstPage = 1
    /**
     * Also the full-page size: a page with fewer items marks the end of the data.
     */
    private val pageSize = 200

    // max pages fetched by get(), i.e. up to 10k usage items
    private val pageLimit = 50

    /**
     * Requests one page with the club included and rethrows any failure wrapped in RepoException.
     */
    private fun getPage(
        memberId : Int,
        startDate : DateTime,
        endDate : DateTime,
        page : Int,
        pageSize : Int): Single<List<UsageResource>> = af.member.usages(
                memberId,
                startDate,
                endDate,
                page,
                pageSize,
                "club"
        ).onErrorResumeNext { throw RepoException(cause = it) }

    fun get(
        memberId: Int,
        startDate: DateTime,
        endDate: DateTime,
        cachePolicy: CachePolicy = CachePolicy.CACHED_PREFERRED):Observable<List<Usage>>
    {
        // widen the requested range; results are filtered back to startDate..endDate
        val min = startDate.minusDays(1).withTimeAtStartOfDay()
        // E.g. start 15:30 Monday and end 09:00 Wednesday give min midnight Sunday and max
        // midnight Friday.
        val max = endDate.plusDays(2).withTimeAtStartOfDay()

        // usages accumulated over all pages
        var usages: MutableList<Usage> = mutableListOf()

        // page numbers
        val pages = Observable.range(firstPage, pageLimit)

        // loads a single page
        val load = { p:Int -> this.getPage(memberId, min, max, p, pageSize).toObservable() }

        // concatMap keeps the pages in order; stop after the first partial page
        val apiPages = pages.concatMap { load(it) }
            .takeUntilPredicate { pg -> pg.size != pageSize }

        // apiPages still emits the short final page, so a full last page costs one extra, empty
        // request.
        val apiModels = apiPages.map { page ->
            page.map { it.toModel() }
        }

        // E.g. pages of 200 and 37 items give emissions of 200 and then 237 usages.
        val apiAccumulated = apiModels.scan(usages
        ){ acc , curr ->
            acc.addAll(curr)
            // Each emission carries every usage so far; the seed list itself grows through addAll.
            acc.toMutableList()
        }
        .skip(1) // skip the initial empty seed

        // Keeps the latest total so doOnComplete caches the whole result; if a page fails, nothing
        // is cached.
        var apiSource = apiAccumulated.map {
            usages = it
            it.toList()
        }
        .doOnComplete { store.setMany(UsageRepoStore.Key(memberId, min, max), usages) }

        when (cachePolicy) {
            CachePolicy.CACHED_NEVER -> { }
            else -> {
                // A cached list for the same key is emitted once without calling the API; an empty
                // store falls through to paging.
                apiSource = store.getMany(UsageRepoStore.Key(memberId,min,max))
                    .map { cache ->  cache.toList() }
                    .toObservable()
                    .switchIfEmpty(apiSource)
            }

        }
        // Keeps usages whose wall-clock time in their club zone lies within the requested
        // wall-clock start and end, inclusive.
        return apiSource.map { list -> list.filter { (startDate.toLocalDateTime()..endDate.toLocalDateTime()).contains(it.dateWithTimeZone.toLocalDateTime()) }.debounce() }
    }

    fun listForMember(
        memberId: Int,
        startDate: DateTime,
        endDate: DateTime,
        onlyVisits: Boolean = false,
        cachePolicy: CachePolicy = CachePolicy.CACHED_PREFERRED): Single<List<Usage>> {
        // the API is queried for a wider range than requested
        val min = startDate.minusDays(1).withTimeAtStartOfDay()
        val max = endDate.plusDays(2).withTimeAtStartOfDay()

        val cacheOp = store.getMany(UsageRepoStore.Key(memberId, min, max))
            .map { cache ->  cache.toList() }

        // results are filtered back to the requested dates
        var source = af.member.usages(memberId,min,max, firstPage, pageSize, "club")
            .map { it.map { it.toModel() } }
            .doOnSuccess {
                // A full page may cover only part of the range, so only shorter responses are
                // cached.
                if (it.size < pageSize) store.setMany(UsageRepoStore.Key(memberId, min, max), it)
            }


        when (cachePolicy) {
            CachePolicy.CACHED_NEVER -> { }
            else -> {
                // Get from cache
                source = cacheOp.switchIfEmpty(source)
            }
        }

        // filter visits
        source = source.map { list -> list.filter { (startDate.toLocalDateTime()..endDate.toLocalDateTime()).contains(it.dateWithTimeZone.toLocalDateTime()) }.debounce().filter { !onlyVisits || !it.isTanning } }

        return source
    }


}

/**
 * Keeps a usage only if it is over 60 seconds from the last kept usage of its kind, tanning or
 * not; gym entries at 10:00:00, 10:00:45 and 10:01:30 keep the first and third.
 */
fun List<Usage>.debounce(): List<Usage> {
  var lastTanningTime = DateTime(2000, 1, 1, 1, 1)
  var lastGymTime = DateTime(2000, 1, 1, 1, 1)

  val dedupedUsages = mutableListOf<Usage>()
  for (usage in this) {
    if (usage.isTanning) {
      if (abs(Seconds.secondsBetween(usage.dateWithTimeZone, lastTanningTime).seconds) > 60) {
        lastTanningTime = usage.dateWithTimeZone
        dedupedUsages.add(usage)
      }
    } else {
      if (abs(Seconds.secondsBetween(usage.dateWithTimeZone, lastGymTime).seconds) > 60) {
        lastGymTime = usage.dateWithTimeZone
        dedupedUsages.add(usage)
      }
    }
  }
  return dedupedUsages
}

/**
 * The zone comes from the converted club, so a usage without a club falls back to the default
 * zone.
 */
fun UsageResource.toModel(): Usage {
  val club = club?.let { it.toModel() }
  return Usage(date, club?.timeZone, club, door.isTanning)
}
