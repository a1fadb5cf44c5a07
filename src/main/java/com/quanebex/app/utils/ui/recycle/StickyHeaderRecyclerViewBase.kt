/*
 * Pins a copy of the current section header above a RecyclerView and slides it up as the next
 * header arrives. On each scroll, updateStickyHeader walks back from the first visible position to
 * the nearest item whose view type is listed by getStickyViewTypes. It binds that position into a
 * holder kept per sticky type and shows it in the sticky container. It then shifts the container's
 * top margin by how close the next header has come. stickyHolders is filled only by setAdapter,
 * and the cast in findStickyIndex needs a LinearLayoutManager.
 */
package com.quanebex.app.utils.ui.recycle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.R

abstract class StickyHeaderRecyclerViewBase @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    @BindView(R.id.recycler)
    lateinit var recycler: RecyclerView

    @BindView(R.id.sticky_container)
    lateinit var stickyContainer: FrameLayout


    /**
     * Adapter position now shown in the sticky container, or -1 for none; init sets -1, so the 0
     * here never survives construction.
     */
    private var boundStickyIndex = 0

    /**
     * One holder per sticky view type, reused and rebound whenever the pinned position changes.
     */
    private lateinit var stickyHolders: Map<Int, RecyclerView.ViewHolder>


    // Walks backwards from the first visible item to find the header that should be pinned
    private fun findStickyIndex(): Int? {
        val recyclerLayoutManager = recycler.layoutManager as LinearLayoutManager
        val adapter = recycler.adapter ?: return null
        val adapterItemCount = adapter.itemCount

        // With headers at 0 and 5 and first visible 7, this checks 7, 6, 5 and returns 5; a first
        // visible of -1 makes the range empty, giving null.
        for (adapterIndex in recyclerLayoutManager
            .findFirstVisibleItemPosition()
            .downTo(0)) {

            if (adapterIndex < 0) {
                continue
            }

            if (adapterIndex > adapterItemCount - 1) {
                continue
            }

            val adapterItemViewType = adapter.getItemViewType(adapterIndex)

            if (!isStickyViewType(adapterItemViewType)) {
                continue
            }

            return adapterIndex
        }

        return null

    }

    private fun findNextStickyIndex(currentStickyIndex: Int?): Int? {
        if (currentStickyIndex == null) {
            return null
        }

        val adapter = recycler.adapter ?: return null
        val adapterItemCount = adapter.itemCount

        // Scans forward from just past the pinned header and returns the first sticky position, or
        // null if none follows.
        for (adapterIndex in (currentStickyIndex + 1).until(adapter.itemCount)) {

            if (adapterIndex < 0) {
                continue
            }

            if (adapterIndex > adapterItemCount - 1) {
                continue
            }

            val adapterItemViewType = adapter.getItemViewType(adapterIndex)

            if (!isStickyViewType(adapterItemViewType)) {
                continue
            }

            return adapterIndex

        }
        return null
    }

    // Pushes the pinned header up while the next header scrolls into its place
    private fun getStickyOffset(stickyIndex: Int?): Float {
        if (stickyIndex == null) {
            return 0.0f
        }

        val nextStickyIndex = findNextStickyIndex(stickyIndex) ?: return 0.0f

        // A next header that has no attached holder yields no offset.
        val nextStickyView = findViewAtPosition(nextStickyIndex) ?: return 0.0f

        // y is the next header's top within the recycler: with height 40 and y 25 the result is
        // -15, pushing the pinned header up 15px; at y 41 it stays at 0.
        return when {
            nextStickyView.y > nextStickyView.height -> {
                return 0.0f
            }

            else -> {
                nextStickyView.y - nextStickyView.height
            }
        }
    }

    private fun findViewAtPosition(position: Int): View? {
        val holder = recycler.findViewHolderForAdapterPosition(position)
        return holder?.itemView
    }

    private fun isStickyViewType(typeId: Int) = getStickyViewTypes().contains(typeId)

    /**
     * Full width, content height and zero margins, so the header sits at the container's top.
     */
    private fun createStickyLayoutParams(): LayoutParams {
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        params.setMargins(0, 0, 0, 0)
        return params
    }

    abstract fun getStickyViewTypes(): IntArray

    /**
     * forceBind rebinds even when the pinned position is unchanged, so new data at that position
     * shows.
     */
    internal fun updateStickyHeader(forceBind: Boolean = false) {

        val currentStickyIndex = findStickyIndex()

        if (currentStickyIndex == null) {
            // Clears only once; later calls with -1 skip removeAllViews.
            if (boundStickyIndex >= 0) {
                stickyContainer.removeAllViews()
                boundStickyIndex = -1
            }
            return
        }

        if (boundStickyIndex != currentStickyIndex || forceBind) {
            // Removing first detaches the shared itemView, so it has no parent when added again
            // below.
            stickyContainer.removeAllViews()

            val adapter = recycler.adapter
            // Null when the pinned item's view type has no holder in the map.
            val holder = adapter?.let { stickyHolders[it.getItemViewType(currentStickyIndex)] }

            if (adapter != null && holder != null) {
                @Suppress("UNCHECKED_CAST")
                val typedAdapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
                // The star-projected adapter must be cast to pass a holder to bindViewHolder.
                typedAdapter.bindViewHolder(holder, currentStickyIndex)
                stickyContainer.addView(holder.itemView, createStickyLayoutParams())
                boundStickyIndex = currentStickyIndex
            } else {
                // Kept at -1 so the next call tries to bind again.
                boundStickyIndex = -1
            }
        }

        // Runs on every call, not only on rebinds, so the push-up tracks each scroll step.
        val stickyOffset = getStickyOffset(currentStickyIndex)

        val layoutParams = stickyContainer.layoutParams as LayoutParams
        // Math.round turns an offset of -15.4 into -15.
        layoutParams.setMargins(0, Math.round(stickyOffset), 0, 0)
        stickyContainer.layoutParams = layoutParams
    }

    init {
        val view = LayoutInflater
            .from(this.context)
            .inflate(R.layout.col_sticky_header, this, true)

        ButterKnife.bind(this, view)
        recycler.isMotionEventSplittingEnabled = false
        recycler.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Every scroll step re-evaluates which header is pinned.
                updateStickyHeader()
            }
        })

        boundStickyIndex = -1


        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.StickyHeaderRecyclerViewBase,
                defStyleAttr,
                0
            )
            // Index 0 of the StickyHeaderRecyclerViewBase styleable sets clipToPadding, defaulting
            // to true.
            recycler.clipToPadding = typedArray.getBoolean(
                0,
                true
            )
            typedArray.recycle()
        }

        // Padding set on this view is moved onto the recycler
        recycler.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        // Zeroed so the padding is not applied twice and the sticky container sits at the very
        // top.
        this.setPadding(0, 0, 0, 0)
    }

    // Creates one reusable holder per sticky view type
    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        recycler.adapter = adapter
        // Each sticky type gets one holder from the adapter's onCreateViewHolder with the recycler
        // as parent; repeated types collapse to one entry.
        stickyHolders = getStickyViewTypes()
            .associateWith { it }
            .entries
            .associate { it.key to adapter.onCreateViewHolder(recycler, it.key) }
    }

    /**
     * findStickyIndex casts this to LinearLayoutManager.
     */
    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager) {
        recycler.layoutManager = layoutManager
    }

}
