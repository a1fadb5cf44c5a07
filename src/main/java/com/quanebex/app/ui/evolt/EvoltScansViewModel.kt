/*
 * Holds the list's rows, with year headers and scans interleaved.
 */
package com.quanebex.app.ui.evolt

import com.quanebex.app.ui.evolt.view.EvoltScanItem

data class EvoltScansViewModel(
    val evoltScanItem: List<EvoltScanItem>? = null
)
