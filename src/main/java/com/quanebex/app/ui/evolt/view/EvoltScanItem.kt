/*
 * One list row, holding either a scan's body composition or a header date.
 */
package com.quanebex.app.ui.evolt.view

import com.quanebex.app.domain.BodyComposition
import org.joda.time.DateTime

data class EvoltScanItem(val bodyComposition: BodyComposition? = null, val header: DateTime? = null)
