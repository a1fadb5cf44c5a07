/*
 * Converts scheduling API responses into ClubSession models, and loads, books and caches sessions
 * for a club. Each public call first loads the club to get its time zone. clubSchedule then serves
 * a cached list or fetches pages in order, emitting the growing list after each page. get and book
 * save the returned session under both ids and update the matching appointment. HTTP error bodies
 * are parsed into SchedulingHttpException where the body can be read as AfaErrorResponse.
 */
package com.quanebex.app.domain

import androidx.annotation.StringRes
import com.quanebex.afasdk.AFA
import com.quanebex.afasdk.AfaErrorResponse
import com.quanebex.afasdk.BookUserResource
import com.quanebex.afasdk.BookingInfoResource
import com.quanebex.afasdk.SessionResource
import com.quanebex.afasdk.StaffResource
import com.quanebex.app.R
import com.quanebex.app.analytics.Analytics
import com.quanebex.app.analytics.AnalyticsEvent
import com.quanebex.app.domain.CachePolicy.CACHED_NEVER
import com.quanebex.app.domain.CachePolicy.CACHED_ONLY
import com.quanebex.app.domain.CachePolicy.CACHED_PREFERRED
import com.quanebex.app.domain.store.DataStoreEvent
import com.quanebex.app.domain.store.makeHot
import com.quanebex.app.ui.framework.findHttpException
import com.quanebex.app.utils.kotlin.withZoneOrDefault
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import java.util.TimeZone
import org.joda.time.DateTime

/**
 * This when has no else branch, so the compiler requires a branch for every error type. Adding a
 * type also needs a branch in shortMessageResId.
 */
val SchedulingHttpErrorType.messageResId: Int
    @StringRes get() {
        return when (this) {
            SchedulingHttpErrorType.ALREADY_REGISTERED -> R.string.session_register_already_registered
            SchedulingHttpErrorType.REGISTRATION_CLOSED -> R.string.session_register_closed
            SchedulingHttpErrorType.SESSION_CANCELED -> R.string.session_register_canceled
            SchedulingHttpErrorType.SESSION_FULL -> R.string.session_register_full
            SchedulingHttpErrorType.MEMBER_ALREADY_CANCELED -> R.string.session_cancel_already_canceled
            SchedulingHttpErrorType.PAST_CANCEL_BY_DATE -> R.string.session_cancel_charge
            SchedulingHttpErrorType.OUT_OF_INVENTORY -> R.string.session_cancel_out_of_inventory
            SchedulingHttpErrorType.USER_NOT_FOUND -> R.string.session_user_not_found
            SchedulingHttpErrorType.UNKNOWN -> R.string.error_message_default
        }
    }

/**
 * Same mapping as messageResId, except USER_NOT_FOUND and UNKNOWN, which use shorter strings.
 */
val SchedulingHttpErrorType.shortMessageResId: Int
    @StringRes get() {
        return when (this) {
            SchedulingHttpErrorType.ALREADY_REGISTERED -> R.string.session_register_already_registered
            SchedulingHttpErrorType.REGISTRATION_CLOSED -> R.string.session_register_closed
            SchedulingHttpErrorType.SESSION_CANCELED -> R.string.session_register_canceled
            SchedulingHttpErrorType.SESSION_FULL -> R.string.session_register_full
            SchedulingHttpErrorType.MEMBER_ALREADY_CANCELED -> R.string.session_cancel_already_canceled
            SchedulingHttpErrorType.PAST_CANCEL_BY_DATE -> R.string.session_cancel_charge
            SchedulingHttpErrorType.OUT_OF_INVENTORY -> R.string.session_cancel_out_of_inventory
            SchedulingHttpErrorType.USER_NOT_FOUND -> R.string.session_user_not_found_short
            SchedulingHttpErrorType.UNKNOWN -> R.string.error_message_short_default
        }
    }

/**
 * True only for PAST_CANCEL_BY_DATE and OUT_OF_INVENTORY.
 */
val SchedulingHttpErrorType.isNeedContactSupport: Boolean
    get() {
        return this == SchedulingHttpErrorType.PAST_CANCEL_BY_DATE ||
                this == SchedulingHttpErrorType.OUT_OF_INVENTORY
    }

/**
 * endDate is startDate plus durationInMins, so 18:00 plus 45 gives 18:45. A missing bookByDate
 * falls back to startDate. A cancel date equal to or after the start, such as 19:00 for an 18:00
 * start, also becomes startDate. The photo URL is built only when staff is present.
 */
fun SessionResource.toModel(afa: AFA, timeZone: TimeZone?): ClubSession {
    val photoUrl = staff?.let { afa.users.photo(it.id).request().url().toString() }

    return ClubSession(
        id = this.id,
        name = TrainingClassType.formatName(this.name) ?: this.name,
        startDate = this.startDate,
        endDate = this.startDate.plusMinutes(this.durationInMins),
        assignedTo = this.staff?.toModel(),
        isBookable = this.bookingInfo.isBookable,
        notBookableReason = this.bookingInfo.notBookableReason.toModel(),
        bookByDate = this.bookByDate ?: this.startDate,
        spotsRemaining = this.spotsRemaining,
        status = this.status.toModel(),
        // Use the start date unless the cancel date lies before it.
        cancelByDate = this.cancelByDate
            .let { if (this.startDate.isAfter(it)) it else null } ?: this.startDate,
        isCurrentUserAnAttendee = this.isCurrentUserAnAttendee,
        isCurrentUserCanceledCharged = this.isCurrentUserCanceledCharged ?: false,
        inventoryTypes = this.inventoryTypes ?: emptyList(),
        assignedToPhotoUrl = photoUrl,
        timeZone = timeZone
    )
}

/**
 * Only the code of the first exception in the list is used. first() throws on an empty list.
 */
fun AfaErrorResponse.toSchedulingHttpException(): SchedulingHttpException? {
    val actualException = exceptions.first()
    val type = SchedulingHttpErrorType.findByCode(actualException.code)
    return SchedulingHttpException(type)
}

/**
 * A null status becomes NOT_SPECIFIED, so ClubSession always holds a non-null status.
 */
private fun SessionResource.Status?.toModel(): ClubSession.Status {
    return when (this) {
        SessionResource.Status.CANCELED -> ClubSession.Status.CANCELED
        SessionResource.Status.ACTIVE -> ClubSession.Status.ACTIVE
        null -> ClubSession.Status.NOT_SPECIFIED
    }
}

/**
 * A null reason becomes NOT_SPECIFIED.
 */
private fun BookingInfoResource.NotBookableReason?.toModel(): ClubSession.NotBookableReason {
    return when (this) {
        BookingInfoResource.NotBookableReason.FULL -> ClubSession.NotBookableReason.FULL
        BookingInfoResource.NotBookableReason.CANCELED -> ClubSession.NotBookableReason.CANCELED
        null -> ClubSession.NotBookableReason.NOT_SPECIFIED
    }
}

/**
 * The third and fourth GymEmployee arguments are left null, and the staff id is converted with
 * toLong.
 */
fun StaffResource.toModel(): GymEmployee {
    return GymEmployee(
        this.firstName,
        this.lastName,
        null,
        null,
        this.id.toLong()
    )
}

class ClubSessionRepo(
    private val afa: AFA,
    private val clubRepo: ClubRepo,
    private val store: ClubSessionStore,
    private val appointmentStore: AppointmentStore,
    private val analytics: Analytics
) {

    /**
     * With the default CACHED_PREFERRED policy, this emits the cached list and fetches from the
     * network only when the cache yields nothing. The default range runs from now to
     * DEFAULT_PERIOD_DAYS ahead.
     */
    fun clubSchedule(
        clubId: String,
        sessionType: SessionType,
        startDate: DateTime = DateTime(),
        endDate: DateTime = DateTime().plusDays(DEFAULT_PERIOD_DAYS),
        cachePolicy: CachePolicy = CACHED_PREFERRED
    ): Observable<List<ClubSession>> =
        clubRepo.get(clubId)
            .flatMapObservable { club ->
                val fetched = mutableListOf<ClubSession>()
                // Both bounds are moved to the club's zone and truncated to midnight. A 14:00 end
                // date therefore becomes 00:00 of that day.
                val lhd = startDate.withZoneOrDefault(club.timeZone).withTimeAtStartOfDay()
                val rhd = endDate.withZoneOrDefault(club.timeZone).withTimeAtStartOfDay()
                // DateTime is Comparable, so this is a closed range, and contains includes both
                // midnights.
                val dateRangeInterval = lhd..rhd
                // The store key uses the truncated bounds, so requests that differ only in time of
                // day share one cache entry.
                val saved =
                    store.getMany(ClubSessionStore.Key(clubId, sessionType, lhd, rhd)).map { it.toList() }
                // concatMap requests pages 1 to PAGE_LIMIT one after another. takeUntilPredicate
                // emits each page and stops after the first page whose size is not PAGE_SIZE. At
                // most 50 × 250 = 12,500 sessions are read. scan appends every filtered page to
                // the one shared fetched list, and each emission is a copy of that list.
                val source =
                    Observable.range(1, PAGE_LIMIT)
                        .concatMap { pageNumber ->
                            getPage(clubId, sessionType, lhd, rhd, pageNumber, PAGE_SIZE, club.timeZone)
                                .toObservable()
                        }
                        .takeUntilPredicate { page -> page.size != PAGE_SIZE }
                        .map { page ->
                            // Keep only sessions that start or end inside the requested range
                            page.filter { clubSession ->
                                dateRangeInterval.contains(clubSession.startDateWithTimeZone) ||
                                        dateRangeInterval.contains(clubSession.endDateWithTimeZone)
                            }
                        }
                        .scan(fetched) { fetched, page -> fetched.addAll(page); fetched }
                        .skip(1) // Skip scan's default list
                        .map { fetched -> fetched.toList() } // return a copy
                        .onErrorResumeNext(Function { err ->
                            err.findHttpException()?.let { httpErr ->
                                val afaErr = httpErr.response()
                                    ?.errorBody()
                                    ?.string()
                                    ?.let { runCatching { afa.gson.fromJson(it, AfaErrorResponse::class.java) }.getOrNull() }
                                // A parsed error body is replaced by a SchedulingHttpException
                                // built from its first code.
                                if (afaErr != null) {
                                    Observable.error(afaErr.toSchedulingHttpException() ?: httpErr)
                                } else {
                                    // When the body is missing or not valid JSON, the original
                                    // error is passed on rather than the HTTP exception found
                                    // inside it.
                                    Observable.error(err)
                                }
                            } ?: Observable.error(err)
                        })
                        .doOnComplete {
                            // This runs only when every page succeeds, so a failed fetch caches
                            // nothing. The list is saved under the same key that saved reads.
                            store.setMany(ClubSessionStore.Key(clubId, sessionType, lhd, rhd), fetched)
                            // Each fetched session also refreshes its appointment, if one is
                            // stored.
                            fetched.forEach { session -> updateAppointmentStore(session.id, session) }
                        }
                // CACHED_ONLY never touches the network, and CACHED_NEVER never reads the cache.
                when (cachePolicy) {
                    CACHED_ONLY -> saved.toObservable()
                    CACHED_NEVER -> source
                    else -> saved.toObservable().switchIfEmpty(source)
                }
            }

    /**
     * The session is converted with the club's zone, then written to the stores before it reaches
     * the subscriber.
     */
    fun get(clubId: String, sessionId: String): Single<ClubSession> =
        clubRepo.get(clubId).flatMap { club ->
            afa.clubSessions.groupSession(clubId, sessionId)
                .map { session -> session.toModel(afa, club.timeZone) }
                .onSuccessSaveToStore(sessionId)
        }

    /**
     * Steps run in this order: save the session, clear all appointments, map the HTTP error, then
     * log analytics. Because doOnError comes after onErrorResumeNext, it logs the mapped error.
     * Success and failure both log status BOOKED, and only the error event carries the throwable.
     */
    fun book(userId: String, eventId: String, clubId: String): Single<ClubSession> =
        clubRepo.get(clubId).flatMap { club ->
            afa.clubSessions.book(
                clubId = clubId,
                sessionId = eventId,
                userResource = BookUserResource(userId)
            )
                .map { session -> session.toModel(afa, club.timeZone) }
                .onSuccessSaveToStore(eventId)
        }
            .onSuccessClearAppointmentStore()
            .onErrorResumeNext(Function { err ->
                err.findHttpException()?.let { httpErr ->
                    val afaErr = httpErr.response()
                        ?.errorBody()
                        ?.string()
                        ?.let { runCatching { afa.gson.fromJson(it, AfaErrorResponse::class.java) }.getOrNull() }
                    if (afaErr != null) {
                        Single.error(afaErr.toSchedulingHttpException() ?: httpErr)
                    } else {
                        Single.error(err)
                    }
                } ?: Single.error(err)
            })
            .doOnSuccess {
                analytics.logEvent(
                    AnalyticsEvent.groupSchedule(
                        status = Analytics.ScheduleStatus.BOOKED,
                        clubId = clubId
                    )
                )
            }
            .doOnError {
                analytics.logEvent(
                    AnalyticsEvent.groupSchedule(
                        status = Analytics.ScheduleStatus.BOOKED,
                        clubId = clubId,
                        error = it
                    )
                )
            }

    /**
     * Returns the store's group publisher as it is.
     */
    fun publisher(): Observable<DataStoreEvent<ClubSession?>> {
        return store.groupPublisher
    }

    /**
     * Requests one page filtered to the single given session type. Every session in it is
     * converted with the club's zone.
     */
    private fun getPage(
        clubId: String,
        sessionType: SessionType,
        startDate: DateTime,
        endDate: DateTime,
        page: Int,
        pageSize: Int,
        clubTimeZone: TimeZone
    ): Single<List<ClubSession>> {
        return afa.clubSessions.groupSessionsList(
            clubId = clubId,
            startDate = startDate,
            endDate = endDate,
            page = page,
            pageSize = pageSize,
            sessionTypes = listOf(sessionType.toResource())
        )
            .map { sessionsList ->
                sessionsList.sessions.map { session ->
                    session.toModel(afa, clubTimeZone)
                }
            }
    }

    /**
     * Clears every stored appointment after a successful booking.
     */
    private fun Single<ClubSession>.onSuccessClearAppointmentStore(): Single<ClubSession> = doOnSuccess {
        appointmentStore.clear()
    }

    /**
     * The session is stored under both the requested id and the returned id, so a lookup by either
     * finds it.
     */
    private fun Single<ClubSession>.onSuccessSaveToStore(eventId: String): Single<ClubSession> =
        doOnSuccess { session ->
            updateAppointmentStore(eventId = eventId, session = session)
            store.set(eventId, session)
            store.set(session.id, session)
        }

    /**
     * When get emits an appointment, a copy is stored under both ids, with its id replaced by
     * session.id. The chain is handed to makeHot and nothing is returned, so callers do not wait
     * for this update.
     */
    private fun updateAppointmentStore(eventId: String, session: ClubSession) {
        appointmentStore.get(eventId)
            .doOnSuccess { appointment ->
                val status = when {
                    // A session canceled by the club also maps to a member-cancel status. The
                    // charged flag selects the charged variant.
                    session.isCanceled || !session.isCurrentUserAnAttendee -> when {
                        session.isCurrentUserCanceledCharged -> Appointment.Status.CANCELED_BY_MEMBER_WITH_CHARGE
                        else -> Appointment.Status.CANCELED_BY_MEMBER
                    }
                    else -> appointment.status
                }
                val updatedAppointment = appointment.copy(
                    id = session.id,
                    status = status
                )
                appointmentStore.set(eventId, updatedAppointment)
                appointmentStore.set(session.id, updatedAppointment)
            }
            .makeHot()
    }

    companion object {

        /**
         * 4 weeks of 7 days is used as the default end offset in clubSchedule.
         */
        private const val DEFAULT_PERIOD_DAYS = 28 // 4 weeks * 7 days
        /**
         * With PAGE_SIZE, this caps one schedule fetch at 12,500 sessions.
         */
        private const val PAGE_LIMIT = 50
        /**
         * A page shorter than this ends the paging.
         */
        private const val PAGE_SIZE = 250
    }

}
