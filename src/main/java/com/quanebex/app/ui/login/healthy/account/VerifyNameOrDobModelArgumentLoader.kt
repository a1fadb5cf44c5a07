/*
 * Each invocation, as a no-argument function, reads a VerifyNameOrDobModel from the given
 * fragment's arguments bundle.
 */
package com.quanebex.app.ui.login.healthy.account

import androidx.fragment.app.Fragment

import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.requireFromBundle

class VerifyNameOrDobModelArgumentLoader(private val fragment: Fragment) : () -> VerifyNameOrDobModel {
  override fun invoke(): VerifyNameOrDobModel {
    // Null arguments are reported first; if reportCrashMessage returns, the !! below throws a
    // NullPointerException.
    if (null == fragment.arguments) Exceptions.reportCrashMessage(
        "Arguments were null. Did you try to access them in the Fragment's constructor?")
    return fragment.arguments!!.requireFromBundle(VerifyNameOrDobModel::class.java)
  }
}
