/*
 * Loads, cancels and caches a member's appointments, keeping the appointment, club-session and
 * staff-availability stores consistent with what the scheduling API returns. Each read first looks
 * up the club through clubRepo so API resources can be converted with the club's time zone. The
 * range query reads the cache or pages through the API, and the paged results are written to the
 * store only once paging completes. The next and nextInDay methods reduce that range to the
 * earliest upcoming day. Cancel converts HTTP error bodies into scheduling exceptions and logs
 * analytics on success.
 */
package com.quanebex.app.domain

import com.quanebex.afasdk.AFA
import com.quanebex.afasdk.AfaErrorResponse
import com.quanebex.afasdk.AppointmentResource
import com.quanebex.afsdk.AF
import com.quanebex.app.analytics.Analytics
import com.quanebex.app.analytics.AnalyticsEvent
import com.quanebex.app.domain.store.DataStoreEvent
import com.quanebex.app.domain.store.makeHot
import com.quanebex.app.ui.framework.findHttpException
import com.quanebex.app.utils.kotlin.DO_NOTHING
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Interval

class AppointmentRepo(
    val af: AF,
    val afa: AFA,
    val clubRepo: ClubRepo,
    val clubSessionRepo: ClubSessionRepo,
    val availabilityRepo: StaffAvailabilityRepo,
    val store: AppointmentStore,
    val clubSessionStore: ClubSessionStore,
    val availabilityStore: AvailabilityStore,
    private val analytics: Analytics
) {

    companion object {
        /**
         * Default length of the range query window, counted from now.
         */
        private const val SCHEDULE_DAYS = 28

        /**
         * Maximum number of pages requested per range query, so at most 50 × 250 = 12,500
         * resources are read.
         */
        private const val PAGE_LIMIT = 50
        private const val PAGE_SIZE = 250

        /**
         * Default look-ahead horizon for next and nextInDay.
         */
        private const val SCHEDULE_NEXT_APPOINTMENT_DAYS = 7
    }

    /**
     * The API call starts only after the club resolves, because its time zone is needed for
     * toModel; a failing club lookup fails the whole call.
     */
    fun get(userId: String, clubId: String, appointmentId: String): Single<Appointment> {
        return clubRepo.get(clubId)
            .flatMap { club ->
                afa.schedule.appointment(userId, clubId, appointmentId)
                    .map { it.appointment.toModel(afa, club.timeZone) }
                    .onSuccessUpdateStores(appointmentId)
            }
    }

    fun cancel(userId: String, clubId: String, eventId: String): Single<Appointment> {
        return clubRepo.get(clubId)
            .flatMap { club ->
                afa.schedule.cancel(userId, clubId, eventId)
                    .map { it.toModel(afa, club.timeZone) }
                    .onSuccessUpdateStores(eventId)
            }
            .onErrorResumeNext { throwable: Throwable ->
                val exception = throwable.findHttpException()
                if (exception != null) {
                    // A missing response or error body gives null, which runCatching turns into a
                    // null error, so the original throwable is rethrown unchanged.
                    val errorBodyResponse = exception.response()?.errorBody()?.string()
                    val error = runCatching { afa.gson.fromJson(errorBodyResponse, AfaErrorResponse::class.java) }.getOrNull()
                    if (error != null) {
                        // When the parsed body maps to no scheduling exception, the bare HTTP
                        // exception is emitted rather than the wrapping throwable.
                        Single.error(error.toSchedulingHttpException() ?: exception)
                    } else {
                        Single.error(throwable)
                    }
                } else {
                    Single.error(throwable)
                }
            }
            .doOnSuccess {
                // Runs only after a successful cancel. Types other than the three listed log
                // nothing.
                when (it.type) {
                    Appointment.Type.PERSONAL_TRAINING -> analytics.logEvent(
                        AnalyticsEvent.personalSchedule(Analytics.ScheduleStatus.CANCELED, clubId)
                    )
                    Appointment.Type.GROUP_TRAINING,
                    Appointment.Type.GENERAL           -> analytics.logEvent(
                        AnalyticsEvent.groupSchedule(Analytics.ScheduleStatus.CANCELED, clubId)
                    )
                    else                               -> DO_NOTHING
                }
            }.doOnError { }
    }

    fun groupPublisher(): Observable<DataStoreEvent<Appointment?>> {
        return store.groupPublisher
    }

    fun next(
        userId: Int,
        clubId: String?,
        limit: DateTime = DateTime().plusDays(SCHEDULE_NEXT_APPOINTMENT_DAYS),
        cachePolicy: CachePolicy = CachePolicy.CACHED_PREFERRED
    ): Maybe<Appointment> {
        // nextInDay returns its list sorted by start time, so the first element is the earliest;
        // an empty list completes without a value.
        return nextInDay(userId, clubId, limit, cachePolicy).flatMapMaybe {
            if (it.isEmpty()) {
                Maybe.empty<Appointment>()
            } else {
                Maybe.just(it.first())
            }
        }
    }

    fun nextInDay(
        userId: Int,
        clubId: String?,
        limit: DateTime = DateTime().plusDays(SCHEDULE_NEXT_APPOINTMENT_DAYS),
        cachePolicy: CachePolicy = CachePolicy.CACHED_PREFERRED
    ): Single<List<Appointment>> {
        if (clubId == null) {
            return Single.error(RepoException("User without clubId provided"))
        }
        // The window opens at the current instant. An appointment that has already started still
        // qualifies if its end lies after now.
        val startDate = DateTime(DateTimeZone.UTC)
        val endDate = limit.toDateTime(DateTimeZone.UTC)

        val interval = Interval(startDate, endDate)

        // The range query can emit several growing snapshots (one per page). last keeps only the
        // final, complete list, and an empty stream yields an empty list.
        return get(userId, clubId, endDate = limit, cachePolicy = cachePolicy).last(emptyList())
            .flatMap { list ->
                return@flatMap list.filter {
                    !it.isCanceled &&
                        (interval.contains(it.startDateWithTimeZone) ||
                            interval.contains(it.endDateWithTimeZone))
                }.sortedBy {
                    it.startDateWithTimeZone
                }.let {
                    // Keeps only appointments whose start falls on the same day of month as the
                    // earliest. For example, starts on the 5th at 09:00, the 5th at 17:00 and the
                    // 6th give the two on the 5th. An empty list gives a null day, which matches
                    // nothing.
                    val firstPT = it.firstOrNull()
                    val firstPTDayOfMonth = firstPT?.startDateWithTimeZone?.dayOfMonth
                    return@let it.filter { it.startDateWithTimeZone.dayOfMonth == firstPTDayOfMonth }
                }.let {
                    Single.just(it)
                }
            }
    }

    fun get(
        userId: Int,
        clubId: String?,
        startDate: DateTime = DateTime(),
        endDate: DateTime = DateTime().plusDays(SCHEDULE_DAYS),
        cachePolicy: CachePolicy = CachePolicy.CACHED_PREFERRED
    ): Observable<List<Appointment>> {
        if (clubId == null) {
            return Observable.error(RepoException("User without clubId provided"))
        }

        // The fetch range is padded and snapped to midnight. For example, a start of the 10th at
        // 14:00 and an end of the 20th at 09:00 become the 8th 00:00 and the 21st 00:00. These
        // padded bounds also form the cache key.
        val realStartDate = startDate.minusDays(2).withTimeAtStartOfDay()
        val realEndDate = endDate.plusDays(1).withTimeAtStartOfDay()
        // Filtering uses the caller's unpadded bounds, so the extra padded days are fetched and
        // cached but not emitted.
        val interval = Interval(startDate, endDate)

        val cache =
            store.getMany(AppointmentStore.Key(userId, realStartDate, realEndDate)).map { it.toList() }
        // Accumulates all fetched pages; written to the store once paging completes
        val fullList = ArrayList<Appointment>()
        val networkObservable: Observable<List<Appointment>> =
            clubRepo.get(clubId).flatMapObservable { club ->
                Observable.range(1, PAGE_LIMIT)
                    .concatMap { page ->
                        return@concatMap getPage(
                            userId,
                            clubId,
                            realStartDate,
                            realEndDate,
                            page,
                            PAGE_SIZE
                        ).toObservable()
                    }
                    .takeUntilPredicate {
                        // The first page shorter than 250 is still emitted, then paging stops. If
                        // a page holds exactly 250, one more (possibly empty) page is requested.
                        // If every page is full, paging stops after page 50.
                        val smallerThanPageSize = it.size != PAGE_SIZE
                        smallerThanPageSize
                    }
                    .map { list ->
                        return@map list.filter {
                            // Multi-day and invalid-date resources are dropped. An appointment is
                            // kept if either its start or its end lies inside the requested
                            // interval.
                            !it.isMultiDayEvent() && it.isValidDates() &&
                                (interval.contains(it.startDate) || interval.contains(it.getEndDate()))
                        }
                            .map { it.toModel(afa, club.timeZone) }
                    }
                    .scan(
                        fullList,
                        BiFunction<ArrayList<Appointment>, List<Appointment>, ArrayList<Appointment>> { acc, list ->
                            return@BiFunction acc.apply { addAll(list) }
                        }
                    )
                    .skip(1)
                    .map { list -> list.toList() }
                    .onErrorResumeNext { throwable: Throwable ->
                        val exception = throwable.findHttpException()
                        if (exception != null) {
                            val errorBodyResponse = exception.response()?.errorBody()?.string()
                            val error =
                                runCatching { afa.gson.fromJson(errorBodyResponse, AfaErrorResponse::class.java) }.getOrNull()
                            if (error != null) {
                                val schedulingException = error.toSchedulingHttpException()
                                when {
                                    // An unknown user is treated as having an empty schedule.
                                    // Because the resumed stream completes, doOnComplete still
                                    // runs and stores whatever fullList holds.
                                    schedulingException?.type == SchedulingHttpErrorType.USER_NOT_FOUND -> Observable.just<List<Appointment>>(
                                        emptyList()
                                    )
                                    schedulingException != null                                         -> Observable.error(
                                        schedulingException
                                    )
                                    else                                                                -> Observable.error(
                                        exception
                                    )
                                }
                            } else {
                                Observable.error(throwable)
                            }
                        } else {
                            Observable.error(throwable)
                        }
                    }
                    .doOnComplete {
                        // Runs only on completion, so a failed page leaves the store untouched.
                        store.setMany(
                            AppointmentStore.Key(userId, realStartDate, realEndDate),
                            fullList
                        )
                        // Each appointment is also synced into any cached club session with the
                        // same id.
                        fullList.forEach {
                            updateClubSessionStore(it.id, it)
                        }
                    }
            }

        // With any policy other than CACHED_ONLY or CACHED_NEVER, the network is queried only when
        // the cache yields nothing for this exact padded key.
        return when (cachePolicy) {
            CachePolicy.CACHED_ONLY  -> cache.toObservable()
            CachePolicy.CACHED_NEVER -> networkObservable
            else                     -> cache.toObservable().switchIfEmpty(networkObservable)
        }
    }

    @Suppress("LongParameterList")
    internal fun getPage(
        memberId: Int,
        clubId: String,
        startDate: DateTime,
        endDate: DateTime,
        page: Int,
        pageSize: Int
    ): Single<List<AppointmentResource>> {
        // onErrorReturn throws inside its handler, so every API failure surfaces as a
        // RepoException whose cause is the original error.
        return afa.schedule.appointments(memberId, clubId, startDate, endDate, page, pageSize)
            .map { it.appointments }
            .onErrorReturn { throw RepoException(cause = it) }
    }

    /**
     * The appointment is stored under both the requested id and its own id, since the API response
     * may carry a different id.
     */
    private fun Single<Appointment>.onSuccessUpdateStores(appointmentId: String): Single<Appointment> {
        return this.doOnSuccess { appointment ->
            updateClubSessionStore(appointmentId, appointment)
            updateAvailabilityStore(appointment)
            store.set(appointmentId, appointment)
            store.set(appointment.id, appointment)
        }
    }

    /**
     * Only cancelled appointments matter here. If the cached availability slot at the
     * appointment's staff and start time points to this appointment, the entire availability store
     * is cleared rather than that single entry.
     */
    private fun updateAvailabilityStore(appointment: Appointment) {
        if (appointment.isCanceled) {
            // If there is no assigned staff member or no id, the chain stops and nothing is looked
            // up.
            appointment.assignedTo?.id?.toLong()?.toString()?.let { staffStoreId ->
                Availability.generateLocalId(staffStoreId, appointment.startDateWithTimeZone)
                    .let { localId ->
                        availabilityStore.get(localId).doOnSuccess {
                            if (it.sessionId == appointment.id) {
                                availabilityStore.clear()
                            }
                        }.makeHot()
                    }
            }
        }
    }

    @Suppress("UnsafeCallOnNullableType")
    internal fun updateClubSessionStore(eventId: String, appointment: Appointment) {
        // If no session is cached under eventId, doOnSuccess never runs and no session is written.
        clubSessionStore.get(eventId).doOnSuccess {
            // A user cancel frees the session back to ACTIVE, a club cancel marks it CANCELED, and
            // anything else keeps the cached status.
            val newStatus = when {
                appointment.isCanceledByUser -> ClubSession.Status.ACTIVE
                appointment.isCanceledByClub -> ClubSession.Status.CANCELED
                else                         -> it.status
            }
            // A user cancel always removes attendance; otherwise the cached flag is kept.
            val isAttendee =
                if (appointment.isCanceledByUser) false else it.isCurrentUserAnAttendee
            val updatedClubSession = it.copy(
                id = appointment.id,
                status = newStatus,
                isCurrentUserAnAttendee = isAttendee
            )
            // Written under both keys so that lookups by the old event id and by the returned
            // appointment id see the same session.
            clubSessionStore.set(eventId, updatedClubSession)
            clubSessionStore.set(appointment.id, updatedClubSession)
        }.makeHot()
    }
}
