/*
 * Linear layout manager that sizes every item so the visible run ends with half an item at the
 * edge. The width in a dimension resource only sets how many whole items fit. Each layout params
 * it creates or converts gets the computed width, and checkLayoutParams rejects any other width,
 * so RecyclerView converts those params again.
 */
package com.quanebex.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quanebex.app.R

class HalfEdgedLayoutManager @JvmOverloads constructor(context: Context, orientation: Int = LinearLayoutManager.HORIZONTAL, reverseLayout: Boolean = false, itemWidthResId: Int = R.dimen.default_half_edged_item_width): LinearLayoutManager(context, orientation, reverseLayout) {

  private val itemWidth = context.resources.getDimensionPixelSize(itemWidthResId)

  // Sizes items so that the last visible one is cut in half at the edge
  private fun computeItemWidth(): Int {
    val totalWidth = width.toFloat()
    // With width 1000 and itemWidth 300: 1000/300 - 0.5 = 2.83 truncates to 2, so items are
    // 1000/2.5 = 400 px and 2.5 show. While width is still 0 the result is 0.
    val p = (totalWidth / itemWidth - 0.5f).toInt()
    return (totalWidth / (p + 0.5f)).toInt()
  }

  override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
    val k = computeItemWidth()
    return super.checkLayoutParams(lp) && lp?.width == k
  }

  override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
    return super.generateDefaultLayoutParams().apply {
       width = computeItemWidth()
    }
  }

  override fun generateLayoutParams(c: Context, attrs: AttributeSet): RecyclerView.LayoutParams {
    return super.generateLayoutParams(c, attrs).apply {
       width = computeItemWidth()
    }
  }

  override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
    return super.generateLayoutParams(lp).apply {
       width = computeItemWidth()
    }
  }
}
