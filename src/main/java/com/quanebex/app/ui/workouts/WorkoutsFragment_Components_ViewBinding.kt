/*
 * Binds WorkoutsFragment.Components to a view tree. The constructor finds R.id.pager under source
 * as a required ViewPager2 and stores it in workoutsPager. unbind clears the field and forgets the
 * target.
 */
package com.quanebex.app.ui.workouts

import android.view.View
import androidx.annotation.UiThread
import androidx.viewpager2.widget.ViewPager2
import butterknife.Unbinder
import butterknife.internal.Utils
import com.quanebex.app.R

class `WorkoutsFragment$Components_ViewBinding` : Unbinder {
    private var target: WorkoutsFragment.Components? = null

    @UiThread
    constructor(target: WorkoutsFragment.Components, source: View) {
        this.target = target
        target.workoutsPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'workoutsPager'", ViewPager2::class.java)
    }

    /**
     * Works once per binding; a second call finds the target null and throws.
     */
    override fun unbind() {
        val boundTarget = target
        if (boundTarget != null) {
            target = null
            boundTarget.workoutsPager = null
            return
        }
        throw IllegalStateException("Bindings already cleared.")
    }
}
