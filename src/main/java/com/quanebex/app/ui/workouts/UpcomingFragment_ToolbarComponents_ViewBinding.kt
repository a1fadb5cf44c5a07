/*
 * Binds the custom toolbar's container and tab layout into ToolbarComponents at construction and
 * clears both in unbind. If either view is missing from the source, construction throws, and
 * unbinding twice throws IllegalStateException.
 */
package com.quanebex.app.ui.workouts

import android.view.View
import android.view.ViewGroup
import androidx.annotation.UiThread
import butterknife.Unbinder
import butterknife.internal.Utils
import com.vi.datasdk.R
import com.google.android.material.tabs.TabLayout

class `UpcomingFragment$ToolbarComponents_ViewBinding` @UiThread constructor(
    target: UpcomingFragment.ToolbarComponents,
    source: View
) : Unbinder {

    /**
     * Set to null by the first unbind, which is how repeated calls are detected.
     */
    private var target: UpcomingFragment.ToolbarComponents? = target

    init {
        target.view = Utils.findRequiredViewAsType(
            source,
            R.id.view,
            "field 'view'",
            ViewGroup::class.java
        )
        target.workoutsFilterTabLayout = Utils.findRequiredViewAsType(
            source,
            R.id.tabLayout,
            "field 'workoutsFilterTabLayout'",
            TabLayout::class.java
        )
    }

    override fun unbind() {
        val target = this.target
            ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        target.view = null
        target.workoutsFilterTabLayout = null
    }

}
