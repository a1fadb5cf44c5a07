/*
 * Bottom sheet dialog that inflates layout_bottom_dialog and dismisses itself when the cancel view
 * is tapped. The !! makes a missing cancel view throw when the view is created.
 */
package com.quanebex.app.ui.goworkouts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanebex.app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomDialog : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.layout_bottom_dialog, container)
        rootView.findViewById<View>(R.id.cancel)!!.setOnClickListener { dismiss() }
        return rootView
    }
}
