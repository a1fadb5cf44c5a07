/*
 * A pull-to-refresh layout that moves its progress spinner to a fixed end offset and keeps refresh
 * callbacks from reaching a fragment that no longer has a view. Its constructor sets the spinner
 * offset, and setOnRefreshListener wraps any listener that is a Fragment before handing it to the
 * base class.
 */
package com.quanebex.app.widget

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

open class SwipeRefreshInsideFragmentLayout(
    context: Context,
    attrs: AttributeSet?
) : SwipeRefreshLayout(context, attrs) {

    private val progressOffsetDp = 64

    /**
     * The end offset is 64 dp minus the size of the original top offset; e.g. with density 2.0 and
     * an original offset of -80, it is 128 - 80 = 48 px.
     */
    init {
        val metrics = resources.displayMetrics
        setProgressViewOffset(
            false,
            mOriginalOffsetTop,
            (progressOffsetDp * metrics.density - abs(
                mOriginalOffsetTop
            )).toInt()
        )
    }

    /**
     * A null listener stays null, and a listener that is not a Fragment is passed through
     * unchanged.
     */
    override fun setOnRefreshListener(originalListener: SwipeRefreshLayout.OnRefreshListener?) {
        val wrapper = originalListener?.let {
            (originalListener as? Fragment)?.let { fragment ->
                SwipeRefreshLayout.OnRefreshListener {
                    notifyRefreshIfAttached(fragment, originalListener)
                }
            } ?: originalListener
        }
        super.setOnRefreshListener(wrapper)
    }

    private companion object {
        private fun notifyRefreshIfAttached(fragment: Fragment, listener: SwipeRefreshLayout.OnRefreshListener) {
            // A fragment whose view is null is not notified.
            if (fragment.view != null) {
                listener.onRefresh()
            }
        }
    }
}
