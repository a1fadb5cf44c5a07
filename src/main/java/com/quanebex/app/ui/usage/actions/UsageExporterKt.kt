/*
 * Picks the row icon image URL for a usage: a sun icon for tanning entries and a barbell icon for
 * all others.
 */
@file:JvmName("UsageExporterKt")

package com.quanebex.app.ui.usage.actions

import com.quanebex.app.domain.Usage

fun Usage.iconUrl(): String {
    return (if (isTanning) {
        "https://cdn.example/shared-images/48x48/icon-sun-fill-orange.png"
    } else {
        "https://cdn.example/shared-images/48x48/icon-barbell-fill-purple.png"
    })
}
