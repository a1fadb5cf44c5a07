/*
 * Loads a staff member's bookable availabilities for the next 28 days and turns them into one list
 * that mixes day items with availability items for an LCE view. createObservable fetches from
 * StaffAvailabilityRepo, filters by the model's selected duration when there is one, sorts the
 * results and passes them to buildAvailabilityChunks. While a view is attached, every emission
 * from the repo's publisher reloads the content, and onPause drops that subscription.
 */
package com.quanebex.app.ui.staffschedule

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.Availability
import com.quanebex.app.domain.CachePolicy
import com.quanebex.app.domain.StaffAvailabilityRepo
import com.quanebex.app.domain.filterByBookingDuration
import com.quanebex.app.domain.store.DataStoreEvent
import com.quanebex.app.ui.framework.LcePresenter
import com.quanebex.app.ui.framework.LceView
import com.quanebex.app.utils.kotlin.withZoneOrDefault
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import org.joda.time.DateTime

private val startDateComparator = Comparator<Availability> { o1, o2 -> compareByStartDate(o1, o2) }

/**
 * Uses each availability's zoned start; compareValues sorts a null availability or a null start
 * before any non-null one.
 */
private fun compareByStartDate(a1: Availability?, a2: Availability?): Int {
  return compareValues(a1?.startDateWithTimeZone, a2?.startDateWithTimeZone)
}

/**
 * Puts a day item (without availability) for every day from the start date up to the day of each
 * availability in front of it, then keeps adding day items until the end date.
 */
fun List<Availability>.buildAvailabilityChunks(
      minDate: DateTime?,
      maxDate: DateTime?
): List<AvailabilityChunkItem> {

  // With no availabilities there are no day items either, even when minDate and maxDate span
  // several days.
  if (isEmpty()) return emptyList()

  val chunkItems = mutableListOf<AvailabilityChunkItem>()

  val startDate = minDate ?: map { it.startDateWithTimeZone.withTimeAtStartOfDay() }
        .minOrNull()
        ?: DateTime()

  val endDate = maxDate ?: map { it.startDateWithTimeZone.withTimeAtStartOfDay() }
        .maxOrNull()
        ?: DateTime()

  var previousAvailabilityDate: DateTime? = null
  // The receiver must already be sorted by start. A later entry on an earlier day adds no day item
  // and is placed under the latest day.
  forEach { availability ->
    val currentDate = availability.startDateWithTimeZone.withTimeAtStartOfDay()

    // Adds day items until the cursor passes this availability's day, so empty days still get an
    // item. For example, starting Monday, slots on Monday 10:00 and Wednesday 9:00 give Monday,
    // the first slot, Tuesday, Wednesday, then the second slot.
    while (previousAvailabilityDate == null || !currentDate.isBefore(previousAvailabilityDate)) {
      val availabilityDate = previousAvailabilityDate ?: startDate
      chunkItems.add(AvailabilityChunkItem(null, availabilityDate))

      previousAvailabilityDate = availabilityDate.plusDays(1)
    }

    chunkItems.add(AvailabilityChunkItem(availability, null))
  }

  // Pads with day items up to endDate's day, which is left out: with the cursor on Thursday and
  // endDate at Saturday midnight, only Thursday and Friday are added.
  while (endDate.isAfter(previousAvailabilityDate) == true) {
    val availabilityDate = previousAvailabilityDate ?: startDate
    chunkItems.add(AvailabilityChunkItem(null, availabilityDate))

    previousAvailabilityDate = availabilityDate.plusDays(1)
  }

  return chunkItems
}

class StaffSchedulePresenter(
  private val availabilityRepo: StaffAvailabilityRepo,
  private val userSession: UserSession,
  private val scheduleModel: StaffScheduleModel
) : LcePresenter<List<AvailabilityChunkItem>, StaffSchedulePresenter.View>(true) {

  /**
   * clear() in onPause disposes the publisher subscription but keeps the container usable for the
   * next attach.
   */
  private val disposables = CompositeDisposable()

  override val isContentEmpty: Boolean
    get() = content?.isEmpty() ?: true

  fun onAvailabilitySelected(availability: Availability) {
    // A duration chosen earlier in the flow takes priority over the availability's own length.
    view?.showAvailabilityDetails(availability, scheduleModel.selectedDuration ?: availability.durationInMinutes)
  }

  fun refresh() {
    loadContent(true)
  }

  override fun onAttachView(view: View) {
    super.onAttachView(view)

    disposables += availabilityRepo.publisher()
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeBy {
            loadContent()
          }
  }

  override fun onPause() {
    super.onPause()

    disposables.clear()
  }

  override fun createObservable(refreshing: Boolean): Observable<List<AvailabilityChunkItem>> {
    // When refreshing is true the cache is bypassed with CACHED_NEVER; otherwise cached data is
    // preferred.
    val startDate = DateTime()
    val endDate = DateTime().plusDays(28)

    return availabilityRepo
          .schedule(
                userSession.clubId,
                scheduleModel.staff.id.toString(),
                startDate,
                endDate,
                if (refreshing) CachePolicy.CACHED_NEVER else CachePolicy.CACHED_PREFERRED
          )
          .map { availabilities ->
            scheduleModel.selectedDuration?.let {
              availabilities.filterByBookingDuration(it)
            } ?: availabilities
          }
          .map { availabilities ->
            val firstAvailability = availabilities.firstOrNull()
            val timeZone = firstAvailability?.timeZone
            val minDate = startDate.withZoneOrDefault(timeZone).withTimeAtStartOfDay()
            // Midnight 28 days ahead is excluded by the padding loop, so day items cover today
            // through day 27.
            val maxDate = endDate.withZoneOrDefault(timeZone).withTimeAtStartOfDay()

            availabilities
                  .sortedWith(startDateComparator)
                  .buildAvailabilityChunks(minDate, maxDate)
          }
  }

  interface View : LceView<List<AvailabilityChunkItem>> {
    fun showAvailabilityDetails(availability: Availability, selectedDuration: Int)
  }
}
