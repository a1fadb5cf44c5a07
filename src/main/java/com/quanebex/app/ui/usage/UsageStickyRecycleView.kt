/*
 * Recycler view that pins usage month headers, recognizing them by the header layout id, which the
 * adapter returns as their view type.
 */
package com.quanebex.app.ui.usage

import android.content.Context
import android.util.AttributeSet
import com.quanebex.app.R
import com.quanebex.app.utils.ui.recycle.StickyHeaderRecyclerViewBase

/**
 * @suppress
 */
class UsageStickyRecycleView(context: Context, attrs: AttributeSet?) : StickyHeaderRecyclerViewBase(context, attrs) {
    override fun getStickyViewTypes(): IntArray {
        return intArrayOf(R.layout.list_item_usage_header)
    }
}
