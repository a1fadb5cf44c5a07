/*
 * Looks up a LogsAdapter.ViewHolder's four views by id in its item view, then clears them again on
 * unbind.
 */
package com.quanebex.app.ui.developer

import android.view.View
import android.widget.TextView

import androidx.annotation.UiThread

import butterknife.Unbinder
import butterknife.internal.Utils

import com.vi.datasdk.R

class `LogsAdapter$ViewHolder_ViewBinding` @UiThread constructor(target: LogsAdapter.ViewHolder, source: View)
  : Unbinder {

  /**
   * Non-null only while the bindings are live; unbind sets it back to null.
   */
  private var target: LogsAdapter.ViewHolder? = null

  init {
    this.target = target

    // Each lookup throws if source lacks the id, and the message names the field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView::class.java)
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView::class.java)
    target.thumbnail = Utils.findRequiredView(source, com.vi.datasdk.R.id.thumbnail, "field 'thumbnail'")
    target.attach = Utils.findRequiredView(source, com.vi.datasdk.R.id.attach, "field 'attach'")
  }

  override fun unbind() {
    // A second unbind throws instead of doing nothing.
    val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

    this.target = null

    target.title = null
    target.message = null
    target.thumbnail = null
    target.attach = null
  }
}
