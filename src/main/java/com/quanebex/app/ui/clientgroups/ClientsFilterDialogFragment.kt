/*
 * Shows a single-choice dialog of client filter types, labelled with preview counts, and reports
 * the pick to the parent fragment. newInstance puts the data in the arguments. onCreateDialog
 * reads it from saved state first, then from the arguments, then falls back to defaults.
 * onSaveInstanceState writes it back, so an unconfirmed choice survives recreation. Picking an
 * item changes the filter in place, and only OK hands it on.
 */
package com.quanebex.app.ui.clientgroups

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.quanebex.app.R
import com.quanebex.app.ui.clientgroups.ClientsFilter.Type
import com.quanebex.app.ui.framework.BehaviorDialogFragment
import com.quanebex.app.utils.kotlin.findFromBundle
import com.quanebex.app.utils.kotlin.putObject
import com.quanebex.app.utils.kotlin.requiredContext

class ClientsFilterDialogFragment : BehaviorDialogFragment() {

    interface OnClientsFilterSelectedListener {
        fun onClientsFilterSelected(filter: ClientsFilter)
    }

    private lateinit var data: ClientsFilterDialogData

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        // Saved state is read before the arguments, so a choice made before the dialog is
        // recreated wins over the initial filter.
        data = savedInstanceState?.findFromBundle(ClientsFilterDialogData::class.java) ?: arguments?.findFromBundle(ClientsFilterDialogData::class.java) ?: ClientsFilterDialogData()
        // An index of -1 leaves no item checked when no type is set.
        val index = data.filter.filterType?.ordinal ?: -1
        // The parent fragment must implement OnClientsFilterSelectedListener, or the cast on OK
        // throws. Cancel only closes the dialog.
        return AlertDialog.Builder(requiredContext())
            .setTitle(R.string.filter_by)
            .setSingleChoiceItems(Type.dialogLabels(requiredContext(), data.previewFilteredGroupsSizes), index) { _, which: Int -> data.filter.filterType = Type.values()[which] }
            .setPositiveButton(R.string.okay) { _, _ -> (parentFragment as OnClientsFilterSelectedListener).onClientsFilterSelected(data.filter) }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putObject(data)
    }

    companion object {
        fun newInstance(filter: ClientsFilter, previewFilteredGroupsSizes: List<Pair<Type, Int>>): ClientsFilterDialogFragment {
            val args = Bundle()
            args.putObject(ClientsFilterDialogData(filter, previewFilteredGroupsSizes))

            val fragment = ClientsFilterDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
