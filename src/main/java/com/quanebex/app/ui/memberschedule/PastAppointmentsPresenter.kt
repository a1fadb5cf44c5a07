/*
 * Loads a member's past appointments for one calendar month and hands them to an LCE view as a
 * PastAppointmentVM. The selected month is the shared state. A month chosen in the picker loads at
 * once. Next and previous steps go through a debounced subject that reloads only while the
 * subscription made in onAttachView is live. createObservable reads the month each time it runs.
 */
package com.quanebex.app.ui.memberschedule

import com.quanebex.app.api.models.User
import com.quanebex.app.domain.AppointmentRepo
import com.quanebex.app.domain.CachePolicy
import com.quanebex.app.domain.utility.PastAppointmentsComparator
import com.quanebex.app.domain.utility.chunkEvents
import com.quanebex.app.ui.framework.LcePresenter
import com.quanebex.app.ui.framework.LceView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import org.joda.time.DateTime
import java.util.concurrent.TimeUnit

class PastAppointmentsPresenter(
    private val appointmentRepo: AppointmentRepo,
    private val user: User
) : LcePresenter<PastAppointmentVM, PastAppointmentsPresenter.View>(simultaneousMode = true) {

    private var disposable: Disposable? = null
    /**
     * Carries month steps from nextMonth and previousMonth; a PublishSubject does not replay, so
     * steps made while nothing is subscribed start no load.
     */
    private val selectedMonthSubject = PublishSubject.create<DateTime>()

    /**
     * Starts at midnight on the first day of the current month; later values come from month steps
     * or the picker.
     */
    private var selectedMonth: DateTime =
        DateTime().withDayOfMonth(1).withTimeAtStartOfDay()

    /**
     * Content that has not loaded yet also counts as empty.
     */
    override val isContentEmpty get() = content?.appointments?.isEmpty() ?: true

    fun showMonthPicker() {
        view?.showMonthPicker(selectedMonth)
    }

    /**
     * A month chosen in the picker reloads immediately instead of passing through the debounced
     * subject.
     */
    fun setSelectedMonth(selectedMonth: DateTime) {
        this.selectedMonth = selectedMonth
        loadContent(false, true)
        view?.setMonthTitle(selectedMonth)
    }

    /**
     * The title updates at once, but the fetch waits for 300 ms without further steps, so three
     * quick taps load only the final month.
     */
    fun nextMonth() {
        selectedMonth = selectedMonth.plusMonths(1)
        selectedMonthSubject.onNext(selectedMonth)
        view?.setMonthTitle(selectedMonth)
        view?.onMonthChanged(selectedMonth)
    }

    fun previousMonth() {
        selectedMonth = selectedMonth.minusMonths(1)
        selectedMonthSubject.onNext(selectedMonth)
        view?.setMonthTitle(selectedMonth)
        view?.onMonthChanged(selectedMonth)
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        view.setMonthTitle(selectedMonth)
        // Subscribed on each attach and disposed in onPause; the old month's content is cleared
        // before the reload.
        disposable = selectedMonthSubject
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    clearContent()
                    loadContent(false, true)
                }
    }

    fun reload() {
        loadContent(true)
    }

    override fun onPause() {
        super.onPause()
        disposable?.dispose()
    }

    override fun createObservable(refreshing: Boolean): Observable<PastAppointmentVM> {
        // A refresh the user asks for skips the cache; other loads prefer it.
        val cachePolicy = if (refreshing) CachePolicy.CACHED_NEVER else CachePolicy.CACHED_PREFERRED

        // For the current month the range ends now; any other month ends at the next month's first
        // midnight, so a past March ends at 1 April 00:00.
        val endDate = if (selectedMonth.monthOfYear == DateTime().monthOfYear && selectedMonth.year ==
            DateTime().year
        )
            DateTime()
        else selectedMonth.plusMonths(1).withDayOfMonth(1).withTimeAtStartOfDay()
        // Results are filtered again on the client: canceled appointments, unfinished ones and
        // those whose time-zone start falls outside the month are dropped before sorting and
        // chunking.
        return appointmentRepo.get(
            user.id,
            user.clubId,
            startDate = selectedMonth,
            endDate = endDate,
            cachePolicy = cachePolicy
        )
            .map { appointmentsList ->
                appointmentsList
                    .filter { !it.isCanceled }
                    .filter { it.startDateWithTimeZone.monthOfYear == selectedMonth.monthOfYear }
                    .filter { it.startDateWithTimeZone.year == selectedMonth.year }
                    .filter { !it.endDateWithTimeZone.isAfterNow }
                    .sortedWith(PastAppointmentsComparator).chunkEvents(false)
            }
            .map { list ->
                PastAppointmentVM(
                    list,
                    selectedMonth = selectedMonth
                )
            }
    }

    interface View : LceView<PastAppointmentVM> {
        fun showMonthPicker(selectedMonth: DateTime)
        fun onMonthChanged(selectedMonth: DateTime)
        fun setMonthTitle(selectedMonth: DateTime)
    }
}
