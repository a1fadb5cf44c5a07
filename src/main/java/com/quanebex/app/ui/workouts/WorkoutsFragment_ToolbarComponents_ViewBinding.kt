/*
 * Binds WorkoutsFragment.ToolbarComponents to a view tree by looking up the toolbar container and
 * tab layout under source. unbind nulls both fields and drops the target, so a second call throws.
 */
package com.quanebex.app.ui.workouts

import android.view.View
import android.view.ViewGroup
import androidx.annotation.UiThread
import butterknife.Unbinder
import butterknife.internal.Utils
import com.quanebex.app.R
import com.google.android.material.tabs.TabLayout

class `WorkoutsFragment$ToolbarComponents_ViewBinding` : Unbinder {
    @UiThread
    constructor(target: WorkoutsFragment.ToolbarComponents, source: View) {
        this.target = target
        // Each lookup fails if the id is missing or has the wrong type, so the source layout must
        // contain both views.
        target.view = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'view'", ViewGroup::class.java)
        target.workoutsFilterTabLayout = Utils.findRequiredViewAsType(source, R.id.workoutsFilterTabLayout, "field 'workoutsFilterTabLayout'", TabLayout::class.java)
    }

    override fun unbind() {
        val boundTarget = target
        if (boundTarget != null) {
            target = null
            boundTarget.view = null
            boundTarget.workoutsFilterTabLayout = null
            return
        }
        throw IllegalStateException("Bindings already cleared.")
    }

    /**
     * Although it is declared below the constructor, this initializer runs before the constructor
     * body, so the target assigned there is kept.
     */
    private var target: WorkoutsFragment.ToolbarComponents? = null
}
