/*
 * Runs after view binding and completes the fragment's setup. It creates the adapter and attaches
 * it to the recycler, adds a retry button to the error view, and routes the toolbar's previous,
 * next and current-month clicks to the presenter.
 */
package com.quanebex.app.ui.memberschedule

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.quanebex.app.R
import com.quanebex.app.ui.memberschedule.view.AppointmentsAdapter
import com.quanebex.app.widget.ActionButtonVM
import com.quanebex.app.widget.SpaceItemDecoration

internal object PastAppointmentsFragmentSetup : (PastAppointmentsFragment, Bundle?) -> Unit {
    override fun invoke(fragment: PastAppointmentsFragment, savedInstanceState: Bundle?) {
        fragment.run {
            val linearLayoutManager = LinearLayoutManager(activity)
            // Assigns the fragment's lateinit adapter, which showContent, showError and
            // hideLoading all read later.
            this.adapter = AppointmentsAdapter()
            recycler.addItemDecoration(SpaceItemDecoration())
            recycler.layoutManager = linearLayoutManager
            recycler.adapter = adapter
            // The error view's retry button triggers the same reload as swipe-to-refresh and the
            // snackbar action.
            errorStateView.setPrimaryActionButton(
                ActionButtonVM(R.string.retry) {
                    presenter.reload()
                },
            )

            toolbarComponents.nextMonthButton.setOnClickListener {
                presenter.nextMonth()
            }

            toolbarComponents.prevMonthButton.setOnClickListener {
                presenter.previousMonth()
            }

            // Tapping the month label goes through the presenter instead of opening the picker
            // directly.
            toolbarComponents.currentMonth.setOnClickListener {
                presenter.showMonthPicker()
            }
        }
    }
}
