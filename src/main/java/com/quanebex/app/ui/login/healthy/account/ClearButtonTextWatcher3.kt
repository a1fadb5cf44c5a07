/*
 * Only afterTextChanged does work here, calling the fragment's refreshNextButton once each edit is
 * applied.
 */
package com.quanebex.app.ui.login.healthy.account

import android.text.Editable
import android.text.TextWatcher

class ClearButtonTextWatcher3(private val fragment: VerifyNameOrDobFragment) :
    TextWatcher {
  override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

  }

  override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

  }

  override fun afterTextChanged(s: Editable?) {
    // Null input leaves the button untouched.
    if (null != s) {
      fragment.refreshNextButton()
    }
  }
}
