/*
 * Loads the owner's appointments from the repository, sorts them with
 * AppointmentScheduleComparator, groups them with chunkEvents and hands the resulting list items
 * to an LCE view. It also routes item taps to either a keyfob display or an appointment detail.
 * While a view is attached, a subscription to the repository's group publisher reloads content on
 * each emission. onPause disposes that subscription, so change-driven reloads stop until
 * onAttachView runs again.
 */
package com.quanebex.app.ui.memberschedule

import com.quanebex.app.api.models.User
import com.quanebex.app.domain.Appointment
import com.quanebex.app.domain.AppointmentRepo
import com.quanebex.app.domain.CachePolicy
import com.quanebex.app.domain.utility.AppointmentScheduleComparator
import com.quanebex.app.domain.utility.chunkEvents
import com.quanebex.app.ui.framework.LcePresenter
import com.quanebex.app.ui.framework.LceView
import com.quanebex.app.ui.memberschedule.view.AppointmentChunkItem
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class MemberSchedulePresenter(private val appointmentRepo: AppointmentRepo, private val owner: User): LcePresenter<List<AppointmentChunkItem>, MemberSchedulePresenter.View>(true) {
    /**
     * Holds the publisher subscription from the most recent onAttachView. Each attach overwrites
     * it, and onPause disposes it.
     */
    private var subscription: Disposable? = null

    fun onItemClicked(item: AppointmentChunkItem) {
        when {
            // Club reservations open the keyfob rather than a detail screen. If the membership has
            // no keyfob, the tap does nothing.
            item.data?.type == Appointment.Type.CLUB_RESERVATION -> {
                val keyFob = owner.membership.keyfob

                if (keyFob != null) {
                    view?.showKeyfob(keyFob, owner.lastName)
                }
            }
            else -> view?.showAppointmentDetail(item.data!!)
        }
    }

    fun onEmptyActionClicked() {
        view?.showBookingScreen()
    }
    override fun onAttachView(view: MemberSchedulePresenter.View) {
        super.onAttachView(view)
        // Reload whenever the appointment store publishes a change
        subscription = appointmentRepo.groupPublisher()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { loadContent() }
    }

    fun refresh() {
        loadContent(true)
    }

    override fun onPause() {
        super.onPause()
        // Pausing stops change-driven reloads; only onAttachView subscribes again.
        subscription?.dispose()
    }

    /**
     * Content that has not loaded yet (null) also counts as empty.
     */
    override val isContentEmpty: Boolean get() = content?.isEmpty() ?: true

    /**
     * A refresh passes CACHED_NEVER to the repository, and any other load passes CACHED_PREFERRED.
     * Sorting runs before chunking, so the chunks follow the comparator's order.
     */
    override fun createObservable(refreshing: Boolean): Observable<List<AppointmentChunkItem>> {
        return appointmentRepo
                .get(owner.id, owner.clubId, cachePolicy = if(refreshing) CachePolicy.CACHED_NEVER else CachePolicy.CACHED_PREFERRED)
                .map{it.sortedWith(AppointmentScheduleComparator)}.map { it.chunkEvents() }
    }

    interface View: LceView<List<AppointmentChunkItem>> {
        fun showAppointmentDetail(appointment: Appointment)

        fun showBookingScreen()

        fun showKeyfob(keyFob: String, lastname: String)
    }
}
