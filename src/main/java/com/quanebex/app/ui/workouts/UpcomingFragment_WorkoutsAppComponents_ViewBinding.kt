/*
 * Binds the workouts-app section's tappable view and its indicator button into
 * WorkoutsAppComponents at construction, and sets them back to null in unbind. getWorkouts may be
 * any View, while the indicator must be a Button or the lookup throws.
 */
package com.quanebex.app.ui.workouts

import android.view.View
import android.widget.Button
import androidx.annotation.UiThread
import butterknife.Unbinder
import butterknife.internal.Utils
import com.vi.datasdk.R

class `UpcomingFragment$WorkoutsAppComponents_ViewBinding` @UiThread constructor(
    target: UpcomingFragment.WorkoutsAppComponents,
    source: View
) : Unbinder {

    private var target: UpcomingFragment.WorkoutsAppComponents? = target


    init {
        target.getWorkouts = Utils.findRequiredView(
            source,
            R.id.getWorkouts,
            "field 'getWorkouts'"
        )
        target.getWorkoutsIndicator = Utils.findRequiredViewAsType(
            source,
            R.id.getWorkoutsIndicator,
            "field 'getWorkoutsIndicator'",
            Button::class.java
        )
    }

    override fun unbind() {
        // A second call throws, because the first call clears target.
        val target = this.target
            ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        target.getWorkouts = null
        target.getWorkoutsIndicator = null
    }

}
