/*
 * Binds the four BannerComponents view fields to views found under a source view as soon as the
 * binding is constructed, and clears them again in unbind. Each lookup uses
 * findRequiredViewAsType, so a missing id or a view of the wrong type makes construction fail
 * instead of leaving a field null. After unbind the holder's getters throw, and a second unbind
 * throws IllegalStateException.
 */
package com.quanebex.app.ui.workouts

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.UiThread
import butterknife.Unbinder
import butterknife.internal.Utils
import com.vi.datasdk.R

class `UpcomingFragment$BannerComponents_ViewBinding` @UiThread constructor(
    target: UpcomingFragment.BannerComponents,
    source: View

) : Unbinder {

    /**
     * Nullable so that unbind can mark the binding as used up.
     */
    private var target: UpcomingFragment.BannerComponents? = target


    init {
        target.title = Utils.findRequiredViewAsType(
            source,
            com.vi.datasdk.R.id.title,
            "field 'title'",
            TextView::class.java
        )
        target.subtitle = Utils.findRequiredViewAsType(
            source,
            R.id.subtitle,
            "field 'subtitle'",
            TextView::class.java
        )
        target.bannerImage = Utils.findRequiredViewAsType(
            source,
            R.id.banner_image,
            "field 'bannerImage'",
            ImageView::class.java
        )
        target.setUpButton = Utils.findRequiredViewAsType(
            source,
            R.id.set_up_button,
            "field 'setUpButton'",
            Button::class.java
        )
    }

    override fun unbind() {
        val target = this.target
            ?: throw IllegalStateException("Bindings already cleared.")
        // The reference is cleared before the fields, so any later unbind call hits the check
        // above.
        this.target = null

        target.title = null
        target.subtitle = null
        target.bannerImage = null
        target.setUpButton = null
    }

}
