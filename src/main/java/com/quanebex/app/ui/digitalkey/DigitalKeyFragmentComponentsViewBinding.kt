/*
 * Binds and unbinds DigitalKeyFragment.Components. The constructor looks up skipButton and
 * open_wallet_btn in the source view and assigns them, failing at once if either is missing or of
 * the wrong type. unbind clears both fields and drops the held target.
 */
package com.quanebex.app.ui.digitalkey

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import androidx.annotation.UiThread
import butterknife.Unbinder
import butterknife.internal.Utils
import com.quanebex.app.R

class `DigitalKeyFragment$Components_ViewBinding` @UiThread constructor(target: DigitalKeyFragment.Components?, source: View) : Unbinder {
  private var target: DigitalKeyFragment.Components? = target
  override fun unbind() {
    val target = this.target
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw IllegalStateException("Bindings already cleared.")
    this.target = null
    target.skipButton = null
    target.openWalletButton = null
  }

  init {
    target!!.skipButton = Utils.findRequiredViewAsType(source, R.id.skipButton, "field 'skipButton'",
        Button::class.java)
    target.openWalletButton = Utils.findRequiredViewAsType(source, R.id.open_wallet_btn, "field 'openWalletButton'",
        ImageButton::class.java)
  }
}
