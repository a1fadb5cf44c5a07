/*
 * Calls the fragment's refreshNextButton after each text edit; the before and during callbacks are
 * left empty.
 */
package com.quanebex.app.ui.login.healthy.account

import android.text.Editable
import android.text.TextWatcher

class ClearButtonTextWatcher1(private val fragment: VerifyNameOrDobFragment) : TextWatcher {
  override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

  }

  override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

  }

  override fun afterTextChanged(s: Editable?) {
    // A null Editable skips the refresh.
    if (null != s) {
      fragment.refreshNextButton()
    }
  }
}
