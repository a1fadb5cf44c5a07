/*
 * Fills the view fields of a Components holder from a root view and later clears them. The
 * constructor uses ButterKnife's required lookups, which throw if an id is missing from the layout
 * or has the wrong type. unbind sets every field back to null, and each binding can be cleared
 * only once.
 */
package com.quanebex.app.ui.chat

import android.view.View
import android.widget.TextView
import androidx.annotation.UiThread
import butterknife.Unbinder
import butterknife.internal.Utils
import com.quanebex.app.R
import com.quanebex.app.widget.EmptyRecyclerView
import com.quanebex.app.widget.ScreenStateView

class `ChatClientsFragment$Components_ViewBinding` : Unbinder {
  /**
   * Nullable so that unbind can tell whether the fields were already cleared.
   */
  private var target: ChatClientsFragment.Components?

  @UiThread
  constructor(target: ChatClientsFragment.Components, source: View) {
    this.target = target

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.client_list, "field 'recyclerView'", EmptyRecyclerView::class.java)
    target.emptyView = Utils.findRequiredView(source, R.id.suggest_select_trainer_layout, "field 'emptyView'")
    target.emptyMessage = Utils.findRequiredViewAsType(source, R.id.suggest_select_trainer_text, "field 'emptyMessage'", TextView::class.java)
    target.screenStateLayout = Utils.findRequiredView(source, R.id.screen_state_layout, "field 'screenStateLayout'")
    target.emptyFilteredView = Utils.findRequiredViewAsType(source, R.id.empty_state, "field 'emptyFilteredView'", ScreenStateView::class.java)
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_state, "field 'errorView'", ScreenStateView::class.java)
    target.progress = Utils.findRequiredView(source, R.id.progress_indicator, "field 'progress'")
  }

  override fun unbind() {
    // The target is dropped before the fields are reset, so a second unbind throws instead of
    // running again.
    val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
    this.target = null

    target.recyclerView = null
    target.emptyView = null
    target.emptyMessage = null
    target.screenStateLayout = null
    target.emptyFilteredView = null
    target.errorView = null
    target.progress = null
  }
}
