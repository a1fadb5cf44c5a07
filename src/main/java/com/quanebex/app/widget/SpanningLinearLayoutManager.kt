/*
 * Disables scrolling in both directions and rewrites every layout params it creates so that each
 * item gets an equal share of the padded width or height. All three generateLayoutParams paths go
 * through applyEqualSize, so XML-sized and default params are overridden alike.
 */
package com.quanebex.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView LayoutManager useful for laying out a fixed number of items in an equal proportion.
 */
class SpanningLinearLayoutManager(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) :
    LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

  override fun canScrollVertically(): Boolean {
    return false
  }

  override fun canScrollHorizontally(): Boolean {
    return false
  }

  override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
    val params = super.generateDefaultLayoutParams()
    return applyEqualSize(params)
  }

  override fun generateLayoutParams(c: Context, attrs: AttributeSet): RecyclerView.LayoutParams {
    val params = super.generateLayoutParams(c, attrs)
    return applyEqualSize(params)
  }

  override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
    val params = super.generateLayoutParams(lp)
    return applyEqualSize(params)
  }

  /**
   * The size is computed when params are generated, from the width, height and itemCount at that
   * moment.
   */
  private fun applyEqualSize(layoutParams: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
    return when (orientation) {
      RecyclerView.HORIZONTAL -> {
        // For example, a width of 1000 with 20px padding on each side gives 960, so 3 items get
        // 320 each. Results are rounded, so 1000 split over 3 items gives 333 each and 1 pixel is
        // left over.
        layoutParams.width = Math.round(contentWidth.toDouble() / itemCount).toInt()
        layoutParams
      }
      RecyclerView.VERTICAL -> {
        layoutParams.height = Math.round(contentHeight.toDouble() / itemCount).toInt()
        layoutParams
      }
      else -> {
        layoutParams
      }
    }
  }

  /**
   * The width minus both horizontal paddings, i.e. the space that is actually divided among the
   * items.
   */
  private val contentWidth: Int
    get() = width - paddingRight - paddingLeft

  private val contentHeight: Int
    get() = height - paddingBottom - paddingTop
}
