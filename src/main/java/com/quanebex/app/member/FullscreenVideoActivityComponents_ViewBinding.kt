/*
 * Binds the views of FullscreenVideoActivity.Components from a root view and clears them again on
 * unbind. The constructor assigns all five fields at once, and findRequiredView fails at bind time
 * if an id is missing from the layout.
 */
package com.quanebex.app.member

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.annotation.UiThread
import androidx.appcompat.widget.Toolbar

import butterknife.Unbinder
import butterknife.internal.Utils

import com.quanebex.app.R
import com.google.android.exoplayer2.ui.PlayerView

class `FullscreenVideoActivity$Components_ViewBinding` @UiThread constructor(target: FullscreenVideoActivity.Components?, view: View) : Unbinder {

    private var target: FullscreenVideoActivity.Components? = target

    init {
        target!!.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar::class.java)
        target.background = Utils.findRequiredView(view, R.id.background, "field 'background'")
        target.playerView = Utils.findRequiredViewAsType(view, R.id.playerView, "field 'playerView'", PlayerView::class.java)
        target.contentFrame = Utils.findRequiredViewAsType(view, R.id.contentFrame, "field 'contentFrame'", ViewGroup::class.java)
        target.thumbnailView = Utils.findRequiredViewAsType(view, R.id.thumbnailView, "field 'thumbnailView'", ImageView::class.java)
    }

    override fun unbind() {
        // Unbinding twice throws, because the first call nulls target. Nulling each field releases
        // the view references held by Components.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

        this.target = null

        target.toolbar = null
        target.background = null
        target.playerView = null
        target.contentFrame = null
        target.thumbnailView = null
    }
}
