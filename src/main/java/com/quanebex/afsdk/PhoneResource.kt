/*
 * Holds a labeled phone number with an optional extension.
 */
package com.quanebex.afsdk

data class PhoneResource(val label: String,
                         val number: String,
                         val extension: String?) {

    /**
     * Expected label values; label is a plain String and is never checked against them.
     */
    companion object {
        const val TYPE_MOBILE = "Mobile"
        const val TYPE_HOME = "Home"
        const val TYPE_WORK = "Work"
        const val TYPE_EMERGENCY = "Emergency"
    }
}
