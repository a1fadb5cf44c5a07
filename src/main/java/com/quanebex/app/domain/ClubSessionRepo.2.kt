package com.quanebex.app.domain

import com.quanebex.afasdk.AFA
import com.quanebex.afasdk.AfaErrorResponse
import com.quanebex.afasdk.BookUserResource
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
import org.joda.time.DateTime
import java.util.TimeZone

class ClubSessionRepo(
    private val afa: AFA,
    private val clubRepo: ClubRepo,
    private val store: ClubSessionStore,
    private val appointmentStore: AppointmentStore,
    private val analytics: Analytics
) {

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
                // Both bounds are moved into the club's zone and cut to midnight. The store key
                // and the request then share day boundaries whatever the device zone is. The upper
                // bound is midnight at the start of the end day.
                val lhd = startDate.withZoneOrDefault(club.timeZone).withTimeAtStartOfDay()
                val rhd = endDate.withZoneOrDefault(club.timeZone).withTimeAtStartOfDay()
                val dateRangeInterval = lhd..rhd
                val saved =
                    store.getMany(ClubSessionStore.Key(clubId, sessionType, lhd, rhd)).map { it.toList() }
                // Requests pages 1 to PAGE_LIMIT one after another and stops after the first page
                // shorter than PAGE_SIZE. That short page is still emitted. This caps a fetch at
                // 50 × 250 = 12,500 sessions. A last page of exactly 250 causes one more request,
                // which comes back empty.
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
                            findHttpException(err)?.let { httpErr ->
                                val afaErr = httpErr.response()
                                    ?.errorBody()
                                    ?.string()
                                    ?.let { afa.gson.fromJson(it, AfaErrorResponse::class.java) }
                                // A readable server error body is turned into a scheduling
                                // exception when it maps to one. Otherwise the raw HTTP error is
                                // kept.
                                if (afaErr != null) {
                                    Observable.error(afaErr.toSchedulingHttpException() ?: httpErr)
                                } else {
                                    Observable.error(err)
                                }
                            } ?: Observable.error(err)
                        })
                        .doOnComplete {
                            // This runs only on completion, so a failed or partial fetch never
                            // overwrites the cache. Each emission is a copy, so later pages added
                            // to fetched do not change lists already handed out.
                            store.setMany(ClubSessionStore.Key(clubId, sessionType, lhd, rhd), fetched)
                            fetched.forEach { session -> updateAppointmentStore(session.id, session) }
                        }
                // CACHED_PREFERRED goes to the network only when the saved lookup yields nothing.
                when (cachePolicy) {
                    CACHED_ONLY -> saved.toObservable()
                    CACHED_NEVER -> source
                    else -> saved.toObservable().switchIfEmpty(source)
                }
            }

    fun get(clubId: String, sessionId: String): Single<ClubSession> =
        clubRepo.get(clubId).flatMap { club ->
            afa.clubSessions.groupSession(clubId, sessionId)
                .map { session -> session.toModel(afa, club.timeZone) }
                .onSuccessSaveToStore(sessionId)
        }

    fun book(userId: String, eventId: String, clubId: String): Single<ClubSession> =
        clubRepo.get(clubId).flatMap { club ->
            afa.clubSessions.book(
                clubId = clubId,
                sessionId = eventId,
                bookUserResource = BookUserResource(userId)
            )
                .map { session -> session.toModel(afa, club.timeZone) }
                .onSuccessSaveToStore(eventId)
        }
            .onSuccessClearAppointmentStore()
            .onErrorResumeNext(Function { err ->
                findHttpException(err)?.let { httpErr ->
                    val afaErr = httpErr.response()
                        ?.errorBody()
                        ?.string()
                        ?.let { afa.gson.fromJson(it, AfaErrorResponse::class.java) }
                    if (afaErr != null) {
                        Single.error(afaErr.toSchedulingHttpException() ?: httpErr)
                    } else {
                        Single.error(err)
                    }
                } ?: Single.error(err)
            })
            .doOnSuccess {
                // Success and failure are both logged as BOOKED. The failure event carries the
                // error after it has been mapped.
                analytics.logEvent(
                    AnalyticsEvent.groupSchedule(
                        status = Analytics.ScheduleStatus.BOOKED,
                        context = clubId
                    )
                )
            }
            .doOnError {
                analytics.logEvent(
                    AnalyticsEvent.groupSchedule(
                        status = Analytics.ScheduleStatus.BOOKED,
                        context = clubId,
                        error = it
                    )
                )
            }

    fun publisher(): Observable<DataStoreEvent<ClubSession>> {
        return store.groupPublisher
    }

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
     * A successful booking empties the whole appointment store, not just this entry.
     */
    private fun Single<ClubSession>.onSuccessClearAppointmentStore(): Single<ClubSession> = doOnSuccess {
        appointmentStore.clear()
    }

    private fun Single<ClubSession>.onSuccessSaveToStore(eventId: String): Single<ClubSession> =
        doOnSuccess { session ->
            updateAppointmentStore(eventId = eventId, session = session)
            // The session is stored under the requested id and the returned id, so a lookup by
            // either one finds it.
            store.set(eventId, session)
            store.set(session.id, session)
        }

    private fun updateAppointmentStore(eventId: String, session: ClubSession) {
        // Nothing changes unless an appointment is already stored under eventId.
        appointmentStore.get(eventId)
            .doOnSuccess { appointment ->
                val status = when {
                    // A canceled session, or one the current user no longer attends, marks the
                    // appointment as canceled by the member. It is marked with a charge when that
                    // flag is set. Otherwise the status is kept.
                    session.isCanceled || !session.isCurrentUserAnAttendee -> when {
                        session.isCurrentUserCanceledCharged -> Appointment.Status.CANCELED_BY_MEMBER_WITH_CHARGE
                        else -> Appointment.Status.CANCELED_BY_MEMBER
                    }
                    else -> appointment.status
                }
                // The copy is re-keyed to the session id and stored under both ids.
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

        private const val DEFAULT_PERIOD_DAYS = 28 // 4 weeks * 7 days
        private const val PAGE_LIMIT = 50
        private const val PAGE_SIZE = 250
    }

}
