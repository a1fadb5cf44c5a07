/*
 * Binder for CheckableItemView.Components. The constructor finds each view under the given root
 * and stores it in the target's field. unbind only drops the target reference and leaves those
 * fields set.
 */
package com.quanebex.app.widget

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.UiThread
import butterknife.Unbinder
import butterknife.internal.Utils
import com.quanebex.app.R

/**
 * Each Components field is looked up by id in v_item_checkable. findRequired* throws if a view is
 * missing or has the wrong type.
 */
class `CheckableItemView$Components_ViewBinding` @UiThread constructor(target: CheckableItemView.Components, view: View) : Unbinder {

    /**
     * Nullable so that unbind can mark the binding as cleared. A non-null value means the binding
     * is still live.
     */
    private var target: CheckableItemView.Components? = target

    init {
        target.image = Utils.findRequiredViewAsType(view, R.id.image, "field 'image'", ImageView::class.java)
        target.header = Utils.findRequiredViewAsType(view, R.id.header, "field 'header'", TextView::class.java)
        target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView::class.java)
        target.footer = Utils.findRequiredViewAsType(view, R.id.footer, "field 'footer'", TextView::class.java)
        target.rightImage = Utils.findRequiredViewAsType(view, R.id.rightImage, "field 'rightImage'", ImageView::class.java)
        // The divider is looked up as a plain View, so a view of any type with that id fits.
        target.divider = Utils.findRequiredView(view, R.id.divider, "field 'divider'")
    }

    override fun unbind() {
        // A second unbind finds null here and throws.
        target ?: throw IllegalStateException("Bindings already cleared.")

        target = null
    }
}
