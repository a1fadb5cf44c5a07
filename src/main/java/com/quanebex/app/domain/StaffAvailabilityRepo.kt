/*
 * Loads a staff member's bookable slots and a user's assigned staff from the AFA API, caches them
 * in stores, and books slots. schedule fetches availability page by page, converts it to
 * Availability models, keeps slots touching the requested days, and emits the growing list after
 * every page. It writes the complete list to the store only when paging finishes. get reruns
 * schedule from the network to find one slot, and book clears both stores after a successful
 * booking. Each network path turns an HTTP error body that parses as AfaErrorResponse into a
 * SchedulingHttpException where it can.
 */
package com.quanebex.app.domain

import com.quanebex.afasdk.AFA
import com.quanebex.afasdk.AfaErrorResponse
import com.quanebex.afasdk.AvailabilityListResource
import com.quanebex.afasdk.AvailabilityResource
import com.quanebex.afasdk.BookAvailabilityResource
import com.quanebex.afasdk.StaffResource
import com.quanebex.app.analytics.Analytics
import com.quanebex.app.analytics.AnalyticsEvent
import com.quanebex.app.domain.store.DataStoreEvent
import com.quanebex.app.ui.framework.findHttpException
import com.quanebex.app.utils.kotlin.withZoneOrDefault
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import java.util.TimeZone
import org.joda.time.DateTime

/**
 * Keeps each slot from which a booking of duration minutes can start, counting that slot plus the
 * following contiguous slots. Only later entries in list order are examined. Example: 30-minute
 * slots at 9:00, 9:30 and 10:30 with duration 60 keep 9:00 (30+30=60). They drop 9:30, because
 * 10:30 does not start at 10:00, and drop 10:30, because nothing follows it. A single 60-minute
 * slot with duration 30 is kept.
 */
internal fun List<Availability>.filterByBookingDuration(duration: Int): List<Availability> {
    return filterIndexed { index, availability ->
        var currentDuration = availability.durationInMinutes
        // Slots the user already attends only count when they match the duration exactly
        if (availability.isCurrentUserAnAttendee && currentDuration != duration) return@filterIndexed false
        // previous is the last slot added, so the next one must start exactly where previous ends.
        var i = index + 1
        var previous = availability
        // Stops as soon as enough minutes are gathered, so no further slots are examined.
        while (currentDuration < duration) {
            val next = this.getOrNull(i++)
            // A slot the user attends breaks the chain, and so does any gap or overlap between
            // slots.
            val isContiguous =
                next != null && !next.isCurrentUserAnAttendee && next.startDateWithTimeZone == previous.startDateWithTimeZone.plusMinutes(
                    previous.durationInMinutes
                )
            if (!isContiguous) break
            // next is non-null here, because a null next makes isContiguous false and exits the
            // loop.
            currentDuration += next!!.durationInMinutes
            previous = next
        }
        currentDuration >= duration
    }
}

/**
 * Copies only the first name, last name and user id. The id is converted with toLong.
 */
internal fun ClubStaff.toGymEmployeeModel(): GymEmployee {
    return GymEmployee(user.firstName, user.lastName, id = user.id.toLong())
}

/**
 * The local id combines the staff id with the start date in the club's zone, or the default zone.
 * endDate is start plus duration, so 9:00 with 45 minutes gives 9:45. A missing bookByDate falls
 * back to the start date.
 */
internal fun AvailabilityResource.toModel(afa: AFA, timeZone: TimeZone?, staffResource: StaffResource): Availability {
    // Only the URL of the photo request is used.
    val photoUrl = afa.users.photo(staffResource.id).request().url()

    return Availability(
            Availability.generateLocalId(staffResource.id.toString(), startDate.withZoneOrDefault(timeZone)),
            sessionId,
            durationInMins,
            types,
            staffResource.toModel(),
            startDate,
            endDate = startDate.plusMinutes(durationInMins),
            bookByDate = bookByDate ?: startDate,
            timeZone = timeZone,
            assignedToPhotoUrl = photoUrl.toString()
            )
}

/**
 * The stores are internal properties. book clears both store and appointmentStore after a
 * successful booking.
 */
class StaffAvailabilityRepo constructor(
    internal val afa: AFA,
    private val clubRepo: ClubRepo,
    internal val store: AvailabilityStore,
    internal val appointmentStore: AppointmentStore,
    private val assignedStaffStore: AssignedStaffStore,
    private val analytics: Analytics
) {

    /**
     * CACHED_ONLY reads only the store and CACHED_NEVER reads only the network. Any other policy
     * reads the store and falls back to the network when the store is empty.
     */
    fun schedule(
        clubId: String,
        staffId: String,
        startDate: DateTime = DateTime(),
        endDate: DateTime = DateTime().plusDays(DEFAULT_PERIOD_DAYS),
        cachePolicy: CachePolicy = CachePolicy.CACHED_PREFERRED
    ): Observable<List<Availability>> {
        // Request one extra day on each side of the requested range.
        val apiStart = startDate.minusDays(1).withTimeAtStartOfDay()
        // The API window is padded by one day on each side and snapped to midnight. Tuesday 14:00
        // to Thursday 10:00 becomes Monday 00:00 to Friday 00:00.
        val apiEnd = endDate.plusDays(1).withTimeAtStartOfDay()
        // The padded bounds form the cache key that doOnComplete writes, so each distinct range is
        // cached separately.
        val storedQuery = store.getMany(AvailabilityStore.Key(clubId, staffId, apiStart, apiEnd)).map { it.toList() }
        val clubQuery = clubRepo.get(clubId).flatMapObservable { club ->
            val modelStartDate = startDate.withZoneOrDefault(club.timeZone).withTimeAtStartOfDay()
            val modelEndDate = endDate.withZoneOrDefault(club.timeZone).withTimeAtStartOfDay()
            // A slot is kept when either its start or its end falls inside this inclusive range,
            // so a slot straddling a bound still counts.
            val dateRange = modelStartDate..modelEndDate
            // A new accumulator is created for each club emission. scan and doOnComplete share it,
            // so the store receives the list that was emitted last.
            val accumulator = ArrayList<Availability>()

            // Pages are requested one at a time from page 1. takeUntilPredicate passes on the
            // short page that ends paging, so pages of 250, 250 and 17 cause three requests. If
            // the last page is exactly full, one more request returns a shorter page and paging
            // stops. The range caps paging at PAGE_LIMIT.
            Observable.range(1, PAGE_LIMIT)
                .concatMap { idx -> getPage(clubId, staffId, apiStart, apiEnd, idx, PAGE_SIZE).toObservable() }
                .takeUntilPredicate { it.availabilities.size != PAGE_SIZE }
                .map { resource -> resource.availabilities.map { it.toModel(afa, club.timeZone, resource.staff) } }
                .map { list -> list.filter { it.startDateWithTimeZone in dateRange || it.endDateWithTimeZone in dateRange } }
                .scan(accumulator) { acc, list -> acc.also { it.addAll(list) } }
                .skip(1) // skip seed that was passed to scan
                .map { it.toList() }
                .onErrorResumeNext(Function<Throwable, Observable<List<Availability>>> { throwable ->
                    val httpException = throwable.findHttpException()
                    // If an HTTP cause's body parses, the error becomes the mapped
                    // SchedulingHttpException, or the HTTP exception when mapping gives null.
                    // Otherwise the original throwable passes on unchanged.
                    when (httpException != null) {
                        true -> {
                            val response = httpException.response()?.errorBody()?.string()
                            // runCatching turns a parse failure into null, and a null body also
                            // parses to null. Both cases re-emit the original error.
                            when (val schedulingResponse = runCatching { afa.gson.fromJson(response, AfaErrorResponse::class.java) }.getOrNull()) {
                                null -> Observable.error(throwable)
                                else -> Observable.error(schedulingResponse.toSchedulingHttpException() ?: httpException)
                            }
                        }
                        else -> Observable.error(throwable)
                    }
                })
                .doOnComplete {
                    // Runs only on completion, so an error part-way through paging leaves the
                    // store unchanged.
                    store.setMany(AvailabilityStore.Key(clubId, staffId, apiStart, apiEnd), accumulator)
                }
        }

        return when (cachePolicy) {
            CachePolicy.CACHED_ONLY -> storedQuery.toObservable()
            CachePolicy.CACHED_NEVER -> clubQuery
            else -> storedQuery.toObservable().switchIfEmpty(clubQuery)
        }
    }

    fun publisher(): Observable<DataStoreEvent<Availability?>> {
        return store.groupPublisher
    }

    /**
     * Always fetches the default window from the network and searches the last emitted list, which
     * is the complete one. An empty stream searches an empty list and yields an empty Optional.
     */
    fun get(clubId: String, staffId: String, availabilityLocalId: String): Single<Optional<Availability>> {
        return schedule(clubId, staffId, cachePolicy = CachePolicy.CACHED_NEVER)
            .last(emptyList())
            .map { Optional(it.firstOrNull { it.id == availabilityLocalId }) }
    }

    /**
     * Success and failure are both logged to analytics with BOOKED status, and a failure also logs
     * its throwable. The request sends the inventory id, duration and type along with the slot's
     * zoned start.
     */
    fun book(clubId: String, availability: Availability, inventory: Inventory): Single<Appointment> {
        // Fails with RepoException before any club lookup or network call when no staff is
        // assigned.
        val staffId = availability.assignedTo?.id?.toString()
            ?: return Single.error(RepoException("Attempt to book availability without assigned staff. Check assigned staff before book call"))

        return clubRepo.get(clubId)
            .flatMap { club ->
                afa.staff.book(
                    clubId,
                    staffId,
                    BookAvailabilityResource(
                        inventory.id,
                        availability.startDateWithTimeZone,
                        inventory.duration,
                        inventory.type.toResource()
                    )
                ).map { it.toModel(afa, club.timeZone) }
                    .doOnSuccess {
                        // Runs only on success, so a failed booking leaves cached slots and
                        // appointments untouched.
                        store.clear()
                        appointmentStore.clear()
                    }
            }
            .onErrorResumeNext(Function<Throwable, Single<Appointment>> { throwable ->
                val httpException = throwable.findHttpException()
                when (httpException != null) {
                    true -> {
                        val response = httpException.response()?.errorBody()?.string()
                        when (val schedulingResponse = runCatching { afa.gson.fromJson(response, AfaErrorResponse::class.java) }.getOrNull()) {
                            null -> Single.error(throwable)
                            else -> Single.error(schedulingResponse.toSchedulingHttpException() ?: httpException)
                        }
                    }
                    else -> Single.error(throwable)
                }
            })
            .doOnSuccess { analytics.logEvent(AnalyticsEvent.personalSchedule(Analytics.ScheduleStatus.BOOKED, clubId)) }
            .doOnError { analytics.logEvent(AnalyticsEvent.personalSchedule(Analytics.ScheduleStatus.BOOKED, clubId, it)) }
    }

    /**
     * Uses the same policies as schedule, except that CACHED_ONLY yields an empty list when
     * nothing is cached. A network result is saved under the user id.
     */
    fun getAssignedStaffForUser(
        userId: String,
        cachePolicy: CachePolicy = CachePolicy.CACHED_PREFERRED
    ): Single<List<ClubStaff>> {
        val cachedQuery = assignedStaffStore.get(userId)
        val networkQuery = afa.staff.assignedStaffForUser(userId)
            .map { it.staff.map { it.toClubStaff(afa) } }
            .onErrorResumeNext(Function<Throwable, Single<List<ClubStaff>>> { throwable ->
                val httpException = throwable.findHttpException()
                when {
                    httpException != null -> {
                        val response = httpException.response()?.errorBody()?.string()
                        when (val schedulingResponse = runCatching { afa.gson.fromJson(response, AfaErrorResponse::class.java) }.getOrNull()) {
                            null -> Single.error(throwable)
                            else -> Single.error(schedulingResponse.toSchedulingHttpException() ?: httpException)
                        }
                    }
                    else -> Single.error(throwable)
                }
            })
            .doOnSuccess { assignedStaffStore.set(userId, it) }

        return when (cachePolicy) {
            CachePolicy.CACHED_NEVER -> networkQuery
            CachePolicy.CACHED_ONLY -> cachedQuery.toSingle(emptyList())
            else -> cachedQuery.switchIfEmpty(networkQuery)
        }
    }

    /**
     * page is 1-based as schedule calls it.
     */
    internal fun getPage(
        clubId: String,
        staffId: String,
        startDate: DateTime,
        endDate: DateTime,
        page: Int,
        pageSize: Int
    ): Single<AvailabilityListResource> {
        return afa.staff.availabilities(clubId, staffId, startDate, endDate, page = page, pageSize = pageSize)
    }

    companion object {
        /**
         * Together with PAGE_SIZE this caps one schedule fetch at 100 pages of 250, or 25,000
         * slots.
         */
        private const val PAGE_LIMIT = 100
        private const val PAGE_SIZE = 250

        /**
         * Default window length for schedule, and therefore for get.
         */
        const val DEFAULT_PERIOD_DAYS = 28
    }
}
