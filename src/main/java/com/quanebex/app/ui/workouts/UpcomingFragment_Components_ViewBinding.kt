/*
 * Fills the Components view fields from the fragment layout at construction and sets them back to
 * null in unbind. progress is found with findRequiredView because its field is a plain View, while
 * the other views are also checked against their declared type. After the first unbind the
 * holder's getters throw UninitializedPropertyAccessException, and a second unbind throws
 * IllegalStateException.
 */
package com.quanebex.app.ui.workouts

import android.view.View
import androidx.annotation.UiThread
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.vi.datasdk.R
import com.quanebex.app.widget.ScreenStateView

class `UpcomingFragment$Components_ViewBinding` @UiThread constructor(
    target: UpcomingFragment.Components,
    source: View
) : Unbinder {

    private var target: UpcomingFragment.Components? = target

    init {
        // A missing progress view makes construction throw, even though the field is nullable.
        target.progress = Utils.findRequiredView(
            source,
            R.id.progress,
            "field 'progress'"
        )
        target.nestedScroll = Utils.findRequiredViewAsType(
            source,
            R.id.nestedScroll,
            "field 'nestedScroll'",
            NestedScrollView::class.java
        )
        target.recycler = Utils.findRequiredViewAsType(
            source,
            R.id.recycler,
            "field 'recycler'",
            RecyclerView::class.java
        )
        target.errorScreenStateView = Utils.findRequiredViewAsType(
            source,
            R.id.errorScreenState,
            "field 'errorScreenStateView'",
            ScreenStateView::class.java
        )
        target.emptyScreenStateView = Utils.findRequiredViewAsType(
            source,
            R.id.emptyScreenState,
            "field 'emptyScreenStateView'",
            ScreenStateView::class.java
        )
    }

    override fun unbind() {
        val target = this.target
            ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        // Only view fields are cleared; the adapter and snackbar in Components keep their values.
        target.progress = null
        target.nestedScroll = null
        target.recycler = null
        target.errorScreenStateView = null
        target.emptyScreenStateView = null
    }

}
