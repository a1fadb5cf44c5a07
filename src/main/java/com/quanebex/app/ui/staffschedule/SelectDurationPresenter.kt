/*
 * Presents the duration choices for one staff member as a loading, content and error list.
 * LcePresenter drives each load through createObservable, which seeds the first pass from the
 * model and fetches fresh totals on later passes. A tapped duration goes back to the view together
 * with the staff member held in the model.
 */
package com.quanebex.app.ui.staffschedule

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.ClubStaff
import com.quanebex.app.domain.InventoryDurationTotals
import com.quanebex.app.domain.InventoryRepo
import com.quanebex.app.domain.SessionType
import com.quanebex.app.ui.framework.LcePresenter
import com.quanebex.app.ui.framework.LceView
import io.reactivex.Observable

class SelectDurationPresenter(
    private val userSession: UserSession,
    private val model: SelectDurationModel,
    private val inventoryRepo: InventoryRepo
) : LcePresenter<List<InventoryDurationTotals>, SelectDurationPresenter.View>(true) {

    interface View : LceView<List<InventoryDurationTotals>> {
        fun showSelectedDuration(selectedStaff: ClubStaff, selectedDuration: Int)
    }

    // The first load uses the totals handed over in the model; later loads fetch them again.
    public override fun createObservable(
        refreshing: Boolean
    ): Observable<List<InventoryDurationTotals>> =
        if (content == null) {
            Observable.just(model.inventoryTotalsList)
        } else inventoryRepo.getInventoryDurationTotals(
            userSession.userId.toString(), listOf(SessionType.PERSONAL_TRAINING)
        ).toObservable()

    /**
     * No content yet (null) counts as empty, just like an empty list.
     */
    override val isContentEmpty get() = content?.isEmpty() ?: true

    fun onDurationSelected(inventory: InventoryDurationTotals) {
        // The staff member comes from the model, not from the tapped item; only the duration is
        // taken from the item.
        view?.showSelectedDuration(model.selectedStaff, inventory.duration)
    }

    /**
     * The load is flagged as refreshing, and content is already set by then, so it goes to the
     * repository.
     */
    fun refresh() = loadContent(true)
}
