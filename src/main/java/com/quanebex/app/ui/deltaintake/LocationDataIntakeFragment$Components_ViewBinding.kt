/*
 * Fills the three view fields of a LocationDataIntakeFragment.Components holder from an inflated
 * view, and clears them again on unbind. The constructor looks up each view by id and type. unbind
 * nulls the same fields, so the holder no longer references those views.
 */
package com.quanebex.app.ui.deltaintake

import android.view.View
import android.widget.ProgressBar
import androidx.annotation.UiThread
import butterknife.Unbinder
import butterknife.internal.Utils
import com.quanebex.app.R
import com.quanebex.app.widget.HeaderSubTextView

class `LocationDataIntakeFragment$Components_ViewBinding` @UiThread
constructor(target: LocationDataIntakeFragment.Components, source: View) : Unbinder {
    // This is nullable so unbind can drop the holder; null here means unbind has already run.
    private var target: LocationDataIntakeFragment.Components? = target

    init {
        this.target = target
        target.intakeProgress = Utils.findRequiredViewAsType<ProgressBar>(source, R.id.intake_progress, "field 'intakeProgress'", ProgressBar::class.java)
        target.quaneBex = Utils.findRequiredViewAsType<HeaderSubTextView>(source, R.id.anytime_fitness, "field 'quaneBex'", HeaderSubTextView::class.java)
        target.elsewhere = Utils.findRequiredViewAsType<HeaderSubTextView>(source, R.id.elsewhere, "field 'elsewhere'", HeaderSubTextView::class.java)
    }

    override fun unbind() {
        // A second call to unbind fails with an exception instead of passing silently.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.intakeProgress = null
        target.quaneBex = null
        target.elsewhere = null

    }
} // CONSTRUCTED BY BUTTERKNIFE
