/*
 * Holds the per-weight counts for one equipment type, loaded once from the DeltaIntakeRepo cache
 * for the current user and units. Toggle and adjust calls edit that list in place and redraw the
 * attached view; save writes it back under the same user key and closes, while cancel only closes
 * and discards edits.
 */
package com.quanebex.app.ui.deltaintake.dialog

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.DeltaIntakeRepo
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import com.quanebex.app.utils.kotlin.boolToInt

class EquipmentDialogPresenter(private val userSession: UserSession,
                               private val deltaIntakeRepo: DeltaIntakeRepo,
                               private val model: EquipmentDialogModel) : MvpPresenter<EquipmentDialogPresenter.View>() {

  interface View : MvpView {
    fun close()
    fun showViewModel(viewModel: EquipmentVM)
  }

  private var viewModel: EquipmentVM = EquipmentVM(deltaIntakeRepo.getEquipmentFromCache(userSession.userId.toString(), model.weightUnits), model.equipmentType)

  fun cancel() {
    view?.close()
  }

  fun save() {
    deltaIntakeRepo.putEquipmentToCache(userSession.userId.toString(), viewModel.buildEquipment())
    view?.close()
  }

  fun toggleSelection(position: Int) {
    // A zero count and a non-zero count map to different boolToInt results, so a tap flips the row
    // between unselected and selected.
    viewModel.equipmentAmount[position] = viewModel.equipmentAmount[position].copy(second = (viewModel.equipmentAmount[position].second == 0).boolToInt())
    refreshView()
  }

  fun adjustWeight(position: Int, isUpDirection: Boolean) {

    val newWeight = (viewModel.equipmentAmount[position].second + (if (isUpDirection) 1 else -1))
    // Counts stay within 0 to 20: at 20 an up press gives 21 and is ignored, as is a down press at
    // 0, with no redraw.
    if (newWeight in 0..20) {
      viewModel.equipmentAmount[position] = viewModel.equipmentAmount[position].copy(second = newWeight)
      refreshView()
    }
  }

  /**
   * Redraws on every attach so a recreated view shows the edits kept in this presenter.
   */
  override fun onAttachView(view: EquipmentDialogPresenter.View) {
    super.onAttachView(view)
    refreshView()
  }

  fun refreshView() {
    // With no view attached the call does nothing; the state stays for the next attach.
    view?.showViewModel(viewModel)
  }
}
