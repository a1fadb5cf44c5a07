/*
 * Reacts only after an edit completes, asking the fragment to refreshNextButton; the other two
 * TextWatcher callbacks do nothing.
 */
package com.quanebex.app.ui.login.healthy.account

import android.text.Editable
import android.text.TextWatcher

class ClearButtonTextWatcher2(private val fragment: VerifyNameOrDobFragment) :
    TextWatcher {
  override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

  }

  override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

  }

  override fun afterTextChanged(s: Editable?) {
    // Nothing is refreshed when the Editable is null.
    if (null != s) {
      fragment.refreshNextButton()
    }
  }
}
