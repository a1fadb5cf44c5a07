/*
 * Fragment base class that binds its fields with ButterKnife once per view and releases the
 * binding when the view is destroyed.
 */
package com.quanebex.app.ui.framework

import android.view.View
import butterknife.ButterKnife
import butterknife.Unbinder

open class BindViewFragment : FragmentCompat() {

    private var unbinder: Unbinder? = null

    protected fun bindView(view: View): View {
        // Throws IllegalStateException if a view is already bound.
        check(unbinder == null) { "View must be bind just ones." }
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

        unbinder?.unbind()
        unbinder = null
    }
}
