/*
 * Drives a screen where the signed-in user picks a staff member and a personal training duration.
 * The presenter seeds its state from a passed-in model and loads staff and inventory totals
 * together on the first attach. It then derives default selections and stores them in an immutable
 * view state. The loading counter's start and end callbacks push that state to the view through
 * renderState, which calls at most one screen method.
 */
package com.quanebex.app.ui.staffschedule

import android.annotation.SuppressLint
import com.quanebex.app.api.models.User
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.CachePolicy
import com.quanebex.app.domain.ClubStaff
import com.quanebex.app.domain.InventoryDurationTotals
import com.quanebex.app.domain.InventoryRepo
import com.quanebex.app.domain.SessionType
import com.quanebex.app.domain.StaffAvailabilityRepo
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import com.quanebex.app.utils.kotlin.DO_NOTHING
import com.quanebex.app.utils.kotlin.isTrue
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.subscribeBy

class StaffScheduleProcessPresenter(
  private val userSession: UserSession,
  private val availabilityRepo: StaffAvailabilityRepo,
  private val inventoryRepo: InventoryRepo,
  private val model: StaffScheduleProcessModel
) : MvpPresenter<StaffScheduleProcessPresenter.View>() {

  /**
   * Seeded from the model, so its selections act as fallbacks when the fetched data does not force
   * a choice.
   */
  private var viewModel: StaffScheduleProcessVM = StaffScheduleProcessVM(
    staffList = model.staffList,
    inventoryTotalsList = model.inventoryTotalsList,
    selectedStaff = model.selectedStaff,
    selectedDuration = model.selectedDuration
  )

  /**
   * Start and end callbacks of the loading counter; they are the only callers of renderState here.
   */
  private val loadingCounter = ActionCounter(
    {
      viewModel = viewModel.copy(isLoading = true)
      view?.setLoading(true)
      renderState()
    },
    {
      viewModel = viewModel.copy(isLoading = false)
      view?.setLoading(false)
      renderState()
    }
  )

  private fun renderState() {
    val state = viewModel
    // Only totals with remaining > 0 count as bookable; a null totals list gives an empty list.
    val availableSessionTypes = state.inventoryTotalsList?.filter { it.remaining > 0 }.orEmpty()
    // Branch order sets priority: loading shows nothing, then error, then a complete selection,
    // and only then the picker, empty and totals screens.
    when {
      state.isLoading -> DO_NOTHING
      state.error != null -> view?.showError(state.error)
      state.selectedStaff != null && state.selectedDuration != null -> view?.showStaffWithDuration(
        state.selectedStaff, state.selectedDuration
      )
      // After a fetch a one-item list is auto-selected, so this picker serves lists of two or more
      // staff.
      state.staffList != null && state.staffList.isNotEmpty() && state.selectedStaff == null -> view?.showSelectStaff(
        StaffScheduleProcessModel(
          staffList = state.staffList,
          inventoryTotalsList = state.inventoryTotalsList,
          selectedStaff = state.selectedStaff,
          selectedDuration = state.selectedDuration
        )
      )
      state.staffList?.isEmpty().isTrue() -> view?.showNoStaff()
      // With nothing bookable the staff is still shown, and the duration may be null.
      availableSessionTypes.isEmpty() && state.selectedStaff != null -> view?.showStaffWithDuration(
        state.selectedStaff,
        state.selectedDuration
      )
      // Staff chosen but no duration yet, so the totals are offered for choosing.
      state.inventoryTotalsList != null && state.selectedStaff != null && state.selectedDuration == null -> view?.showStaffAndTotals(
        state.selectedStaff, state.inventoryTotalsList
      )
      else -> DO_NOTHING
    }
  }

  @SuppressLint("CheckResult")
  private fun fetchData() {

    // The model's data is reused without a request only when it already carries a selection;
    // otherwise staff is fetched with CACHED_NEVER.
    val staffSingle = if (model.staffList != null && model.selectedStaff != null) {
      Single.just(model.staffList)
    } else {
      availabilityRepo.getAssignedStaffForUser(
        userSession.userId.toString(),
        CachePolicy.CACHED_NEVER
      )
    }
    // Same rule for inventory totals, limited to personal training.
    val inventorySingle = if (model.inventoryTotalsList != null && model.selectedDuration != null) {
      Single.just(model.inventoryTotalsList)
    } else {
      inventoryRepo.getInventoryDurationTotals(
        userSession.userId.toString(),
        listOf(SessionType.PERSONAL_TRAINING)
      )
    }
    // Zip needs both sources to succeed; a failure from either lands in onError with loading
    // cleared.
    Singles.zip(staffSingle, inventorySingle)
      .observeOn(AndroidSchedulers.mainThread())
      .actionCounter(loadingCounter)
      .subscribeBy(
        onError = {
          viewModel = viewModel.copy(error = it, isLoading = false)
        },
        onSuccess = { (staffList, totalsList) ->
          val selectedStaff = if (staffList.size == 1) {
            // A single staff member is picked automatically; otherwise the earlier selection is
            // kept.
            staffList.first()
          } else {
            viewModel.selectedStaff
          }
          val availableList = totalsList.filter { it.remaining > 0 }

          val selectedDuration = if (availableList.size == 1 && selectedStaff != null) {
            // Example: totals of 30 (0 left) and 60 (2 left) leave one bookable entry, so 60 is
            // chosen once staff is known.
            availableList.first().duration
          } else if (availableList.isEmpty() && totalsList.isNotEmpty()) {
            // Nothing bookable but totals exist, so the first total's duration is used.
            totalsList.first().duration
          } else {
            viewModel.selectedDuration
          }

          viewModel = StaffScheduleProcessVM(
            staffList = staffList,
            inventoryTotalsList = totalsList,
            selectedStaff = selectedStaff,
            selectedDuration = selectedDuration,
            error = null,
            isLoading = false
          )
        }
      )
  }

  fun showCurrentUser() {
    view?.showUser(userSession.requireUser())
  }

  override fun onAttachView(view: View) {
    super.onAttachView(view)
    // Members whose user is flagged as a coach are blocked before any loading starts.
    val noAccess = userSession.isMember && userSession.getUser()?.isCoach.isTrue()
    if (noAccess) {
      view.showNoAccess()
    } else {
      // Only the first attach fetches; a reattached view goes through dispatchListener instead of
      // a new request.
      if (isFirstAttach()) {
        fetchData()
      } else {
        loadingCounter.dispatchListener()
      }
    }
  }


  interface View : MvpView {
    fun setLoading(isLoading: Boolean)
    fun showNoAccess()
    fun showStaffWithDuration(staff: ClubStaff, selectedDuration: Int?)
    fun showStaffAndTotals(
      staff: ClubStaff,
      inventoryTotalsList: List<InventoryDurationTotals>
    )
    fun showNoStaff()
    fun showError(error: Throwable)
    fun showSelectStaff(staffScheduleProcessModel: StaffScheduleProcessModel)
    fun showUser(user: User)
  }
}
