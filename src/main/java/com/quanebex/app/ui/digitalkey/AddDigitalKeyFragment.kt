/*
 * Shows the fragment_add_digital_key layout in a BehaviorFragment and copies two optional string
 * arguments into fields when created.
 */
package com.quanebex.app.ui.digitalkey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanebex.app.R
import com.quanebex.app.ui.framework.BehaviorFragment

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class AddDigitalKeyFragment : BehaviorFragment() {
    // TODO: Rename and change types of parameters
    private var argumentOne: String? = null
    private var argumentTwo: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an arguments bundle both fields stay null, and a key missing from the bundle
        // also yields null.
        arguments?.let {
            argumentOne = it.getString(ARG_PARAM1)
            argumentTwo = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_add_digital_key, container, false)
    }

    companion object
}
