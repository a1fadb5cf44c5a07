/*
 * Groups a segment's repetitions with its type and optional name resource; only rowState is
 * mutable, holding a Parcelable.
 */
package com.quanebex.app.ui.aiworkouts.player

import android.os.Parcelable
import com.quanebex.app.domain.AiSegmentType

data class SegmentVM(
    val id: Int,
    val index: Int,
    val repetitions: List<RepetitionsVM>,
    val segmentType: AiSegmentType,
    val segmentNameResource: Int?,
    var rowState: Parcelable? = null,
)
