@file:JvmName("MembershipRepoKt")

package com.quanebex.app.domain

import android.text.TextUtils
import com.quanebex.afsdk.PhoneResource

/**
 * Convert a String telephone number to the PhoneResource which the AF API expects.
 * Returns null if the number is null or empty.
 *
 * @param label the phone type
 * @param extn the phone extension, can be null
 */
internal fun String?.phoneResource(label: String, extn: String? = null): PhoneResource? {
    // TextUtils.isEmpty is true for null and "", so the !! never throws. Whitespace-only numbers
    // still pass.
    return if (TextUtils.isEmpty(this)) null else PhoneResource(label, this!!, extn)
}
