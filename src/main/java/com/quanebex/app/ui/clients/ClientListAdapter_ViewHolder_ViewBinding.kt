/*
 * Fills each view field of a ClientListAdapter.ViewHolder from the row's view tree when it is
 * constructed. unbind clears those fields again, and it may run only once.
 */
package com.quanebex.app.ui.clients

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.UiThread
import butterknife.Unbinder
import butterknife.internal.Utils
import com.vi.datasdk.R
import com.quanebex.app.widget.CircleImageView

// ButterKnife looks this class up by the view holder's binary name plus "_ViewBinding"
class `ClientListAdapter$ViewHolder_ViewBinding` @UiThread constructor(
    target: ClientListAdapter.ViewHolder,
    source: View
) : Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private var target: ClientListAdapter.ViewHolder?

    init {
        this.target = target
        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted field name goes into that error message.
        target.scoreView = Utils.findRequiredViewAsType(
            source, R.id.score,
            "field 'scoreView'", TextView::class.java
        )
        target.nameView = Utils.findRequiredViewAsType(
            source, R.id.name,
            "field 'nameView'", TextView::class.java
        )
        target.detailsView = Utils.findRequiredViewAsType(
            source, R.id.details,
            "field 'detailsView'", TextView::class.java
        )
        target.checkBox = Utils.findRequiredViewAsType(
            source,
            com.vi.datasdk.R.id.checkbox,
            "field 'checkBox'",
            CheckBox::class.java
        )
        target.avatarView = Utils.findRequiredViewAsType(
            source, R.id.image,
            "field 'avatarView'", CircleImageView::class.java
        )
        // Only View is needed here, so there is no type check.
        target.clickableOverlay = Utils.findRequiredView(
            source, R.id.clickable_overlay,
            "field 'clickableOverlay'"
        )
    }

    override fun unbind() {
        // A second call throws because target has already been set to null.
        val target = this.target
            ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        // Kotlin can't assign null to lateinit properties, so their backing fields are cleared directly
        val holderClass = ClientListAdapter.ViewHolder::class.java
        // getField looks up public fields by exact name and throws NoSuchFieldException, so
        // renaming a holder property requires the same change to these strings.
        holderClass.getField("scoreView").set(target, null)
        holderClass.getField("nameView").set(target, null)
        holderClass.getField("detailsView").set(target, null)
        holderClass.getField("checkBox").set(target, null)
        holderClass.getField("avatarView").set(target, null)
        holderClass.getField("clickableOverlay").set(target, null)
    }
}
