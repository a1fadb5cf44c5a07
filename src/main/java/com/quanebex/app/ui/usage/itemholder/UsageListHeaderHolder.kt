/*
 * Drives a month header row in the usage list, showing the month, year and a visit and tan
 * summary, and letting the row be swiped or tapped open to reveal export tools. prepareItem resets
 * the header margin and the collapsed look, and wires the email and print buttons. bindItem fills
 * the texts and attaches a fresh RowSwipeSnappingTouchListener around UsageHeaderSnappable. State
 * changes from that listener flow into showCollapsed or showExpanded, which swap the arrow icons
 * and summary visibility and report COLLAPSE or EXPAND to registered ChunkExportActionListeners.
 * The swipe distance comes from the ActionsOffsetHolder passed in, which caches the header width
 * once it is known.
 */
package com.quanebex.app.ui.usage.itemholder

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.R
import com.quanebex.app.ui.usage.ChunkedUsage
import com.quanebex.app.utils.getAfFont
import com.quanebex.app.utils.kotlin.iconGlyph
import com.quanebex.app.utils.kotlin.refreshLayout
import com.quanebex.app.utils.ui.recycle.SelfBindingViewHolder
import com.quanebex.app.utils.ui.touch.RowSwipeSnappingTouchListener
import timber.log.Timber

class UsageListHeaderHolder(view: View,
                            private val actionsOffsetHolder: ActionsOffsetHolder)
    : SelfBindingViewHolder<ChunkedUsage>(view) {

    @BindView(R.id.emailAction) lateinit var emailAction: TextView
    @BindView(R.id.printAction) lateinit var printAction: TextView
    @BindView(R.id.tools) lateinit var tools: LinearLayout
    @BindView(R.id.optionsExpand) lateinit var optionsExpand: TextView
    @BindView(R.id.optionsCollapse) lateinit var optionsCollapse: TextView
    @BindView(R.id.header) lateinit var header: LinearLayout
    @BindView(R.id.monthYearView) lateinit var monthYearView: TextView
    @BindView(R.id.monthYearCountView) lateinit var monthYearCountView: TextView

    /**
     * Listeners are only ever added, never removed or deduplicated, so registering the same
     * listener twice makes it receive each action twice.
     */
    private val listeners = arrayListOf<ChunkExportActionListener>()

    init {
        ButterKnife.bind(this, view)
    }

    public override fun bindItem(position: Int, context: Context, usage: ChunkedUsage) {
        monthYearView.text = usage.monthName + ' ' + usage.yearName
        // Builds the summary from up to two parts: with 3 visits and 0 tans only the visits text
        // appears, with 0 visits and 2 tans only the tans text appears with no leading comma, both
        // nonzero joins them with ", ", and both zero leaves an empty summary.
        var usageText = ""
        usageText += if (usage.visitCount != 0) {
            val visitsFormat = context.resources.getQuantityString(R.plurals.usage_number_of_visits, usage.visitCount)
            String.format(visitsFormat, usage.visitCount)
        } else {
            ""
        }
        if (usage.tanningCount != 0) {
            if (usageText != "") {
                usageText += ", "
            }

            val tansFormat =  context.resources.getQuantityString(R.plurals.tans, usage.tanningCount)
            usageText += String.format(tansFormat, usage.tanningCount)
        }
        monthYearCountView.text = usageText

        // A new touch listener is built on every bind, wrapping the header as the part that moves
        // and the tools row as the part revealed behind it.
        val snappable = RowSwipeSnappingTouchListener(
                UsageHeaderSnappable(header, tools),
                RowSwipeSnappingTouchListener.Orientation.HORIZONTAL)

        // Only the COLLAPSED and EXPANDED states update the view, and passing false here means
        // these changes are reported to listeners, unlike the silent reset in prepareItem.
        snappable.addListener { newState ->
            when (newState) {
                RowSwipeSnappingTouchListener.State.COLLAPSED ->
                    this.showCollapsed(position, false)
                RowSwipeSnappingTouchListener.State.EXPANDED ->
                    this.showExpanded(position, false)
                else -> {
                    /* No op for other states */
                }
            }
        }

        optionsExpand.setOnClickListener { snappable.expand(false) }
        optionsExpand.typeface = context.getAfFont()
        optionsExpand.text = context.iconGlyph(R.string.af_keyboard_arrow_down_thick)
        optionsCollapse.setOnClickListener {
            snappable.collapse(false)

            /* Refresh the view after a 500 ms delay */
            optionsExpand.postDelayed({ optionsExpand.refreshLayout() }, 500)
        }
        optionsCollapse.typeface = context.getAfFont()
        optionsCollapse.text = context.iconGlyph(R.string.af_keyboard_arrow_up_thick)

        // Applies the chunk's own isCollapsed flag as the starting state of the new touch
        // listener.
        if (!usage.isCollapsed) {
            snappable.expand(true)
        } else {
            snappable.collapse(true)
        }
    }

    public override fun prepareItem(position: Int, context: Context) {
        // Clears any leftover swipe offset from a previously bound row; the cast requires the
        // header to sit in a RelativeLayout and throws otherwise.
        val marginLp = header.layoutParams as RelativeLayout.LayoutParams
        marginLp.setMargins(0, 0, 0, 0)
        header.layoutParams = marginLp

        // Passing true resets the icons and summary without firing a COLLAPSE event to listeners.
        this.showCollapsed(position, true)

        // The position is captured when these click listeners are set, so listeners receive the
        // position this holder was prepared for.
        emailAction.setOnClickListener { this.notifyListeners(position, Action.EMAIL) }
        printAction.setOnClickListener { this.notifyListeners(position, Action.PRINT) }
    }

    fun addListener(listener: ChunkExportActionListener) {
        listeners.add(listener)
    }

    private fun showCollapsed(position: Int, skipListeners: Boolean) {
        optionsExpand.visibility = View.VISIBLE
        optionsCollapse.visibility = View.GONE
        monthYearCountView.visibility = View.VISIBLE

        if (!skipListeners) {
            this.notifyListeners(position, Action.COLLAPSE)
        }
    }

    private fun showExpanded(position: Int, skipListeners: Boolean) {
        optionsExpand.visibility = View.GONE
        optionsCollapse.visibility = View.VISIBLE
        monthYearCountView.visibility = View.GONE

        if (!skipListeners) {
            this.notifyListeners(position, Action.EXPAND)
        }

        /* Refresh the view after a 500 ms delay */
        emailAction.postDelayed({ emailAction.refreshLayout() }, 500)
    }

    /**
     * Each listener runs in its own try block catching Throwable, so a failing listener is logged
     * through Timber and the remaining listeners are still called.
     */
    private fun notifyListeners(position: Int, action: Action) {
        listeners.forEach {
            try {
                it.onAction(position, action)
            } catch (e: Throwable) {
                Timber.e(e, "Caught exception on UsageHeaderHolder events")
            }
        }
    }

    /**
     * Maps the generic snapping behaviour onto this row: the touch listener goes on the top view,
     * and the offset moves that view through its left margin.
     */
    private inner class UsageHeaderSnappable(private val topView: View,
                                             private val bottomView: View)
        : RowSwipeSnappingTouchListener.SnappableView {

        override fun setTouchListener(listener: View.OnTouchListener) {
            topView.setOnTouchListener(listener)
        }

        override fun setOffset(offset: Float) {
            val marginLp = topView.layoutParams as RelativeLayout.LayoutParams
            // Offsets are rounded to whole pixels, so 120.6 becomes a 121 px left margin.
            marginLp.setMargins(Math.round(offset), 0, 0, 0)
            topView.layoutParams = marginLp

            // The tools row is shown whenever the header is moved at all and hidden only at an
            // exact zero offset.
            bottomView.visibility = if (offset == 0f) View.GONE else View.VISIBLE
        }

        /**
         * A nonzero cached value is reused as is, while a zero cache is filled from topView's
         * width; if that width is still 0 because the view has no size yet, the next call tries
         * again.
         */
        override fun getSize() =
            if (actionsOffsetHolder.offset == 0) {
                actionsOffsetHolder.offset = topView.width
                actionsOffsetHolder.offset
            } else {
                actionsOffsetHolder.offset
            }
    }

    /**
     * Mutable box for the swipe distance; passing one instance to several holders lets them share
     * a single measured width.
     */
    class ActionsOffsetHolder(var offset: Int = 0)

    interface ChunkExportActionListener {
        fun onAction(position: Int, action: Action)
    }

    enum class Action {
        EMAIL,
        PRINT,
        COLLAPSE,
        EXPAND
    }
}
