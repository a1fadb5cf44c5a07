/*
 * Looks up six child views of a PartnerAppItem by id and stores them in the Components holder it
 * is given, failing as soon as any id is missing; unbind only drops the reference to that holder
 * and leaves the assigned views in place.
 */
package com.quanebex.app.widget

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.UiThread
import butterknife.Unbinder
import butterknife.internal.Utils
import com.quanebex.app.R
import com.google.android.material.button.MaterialButton

class `PartnerAppItem$Components_ViewBinding` @UiThread constructor(target: PartnerAppItem.Components, view: View) : Unbinder {

    /**
     * Nullable so that unbind can clear it; the null value is what makes a second unbind throw.
     */
    private var target: PartnerAppItem.Components? = target

    init {
        target.image = Utils.findRequiredViewAsType(view, R.id.iv_logo, "field 'image'", ImageView::class.java)
        target.title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'title'", TextView::class.java)
        target.subTitle = Utils.findRequiredViewAsType(view, R.id.tv_sub_title, "field 'subTitle'", TextView::class.java)
        target.button = Utils.findRequiredViewAsType(view, R.id.btn_view, "field 'button'", MaterialButton::class.java)
        target.rightImage = Utils.findRequiredViewAsType(view, R.id.iv_view, "field 'rightImage'", ImageView::class.java)
        // Kept as a plain View with no type check, so any view type with this id is accepted.
        target.item = Utils.findRequiredView(view, R.id.cl_item, "field 'item'")
    }

    override fun unbind() {
        // A second unbind on the same binding lands here and throws.
        target ?: throw IllegalStateException("Bindings already cleared.")

        target = null
    }
}
