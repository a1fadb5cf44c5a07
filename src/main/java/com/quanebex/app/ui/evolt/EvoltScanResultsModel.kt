/*
 * Holds the scan the results screen opens on, used as the current scan.
 */
package com.quanebex.app.ui.evolt

import com.quanebex.app.domain.BodyComposition

data class EvoltScanResultsModel(val bodyComposition: BodyComposition)
